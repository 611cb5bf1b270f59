package com.lorvatec.lib.database.utils;

/**
 * 主键
 */
public class Id extends Property{
}
