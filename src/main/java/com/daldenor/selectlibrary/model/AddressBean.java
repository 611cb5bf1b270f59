package com.daldenor.selectlibrary.model;

/** A place by id and name, such as a province. */
public class AddressBean {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
