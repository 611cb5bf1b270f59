package com.lorvatec.entity;

/**
 * Result of a check-in or award claim, the same {"Status":..,"Msg":..} result; Status 200 is success.
 */
public class BeanPunchClockSuccess extends BeanRequestSuccess {
}
