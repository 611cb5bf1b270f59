package com.lorvatec.entity;

/**
 * A second-level category of Commodity/GetCategories3, the same category row as BeanCategory.
 */
public class GoodsTwoGrade extends BeanCategory {
}
