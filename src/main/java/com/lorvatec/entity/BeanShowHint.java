package com.lorvatec.entity;

/**
 * Reply of Initialize/ShowHint, the same {"Status":..,"Msg":..} result; Status 100 means Msg is to be shown.
 */
public class BeanShowHint extends BeanRequestSuccess {
}
