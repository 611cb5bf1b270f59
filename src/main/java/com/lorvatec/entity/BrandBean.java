package com.lorvatec.entity;

import java.util.List;

/**
 * Brand names of a category, Commodity/BrandList1: {"List":["brand",..]}.
 */
public class BrandBean {

    private List<String> List;

    public List<String> getList() {
        return List;
    }
}
