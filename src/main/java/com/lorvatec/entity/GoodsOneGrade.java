package com.lorvatec.entity;

/**
 * A first-level category of Commodity/GetCategories1, the same item as the home data's getCategories1 entries.
 */
public class GoodsOneGrade extends BeanHomeAllData.GetCategories1Bean {

    public GoodsOneGrade(int ID, String name) {
        super(ID, name);
    }
}
