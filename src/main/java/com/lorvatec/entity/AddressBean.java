package com.lorvatec.entity;

/**
 * A cell picked from the local address tree: its id and name.
 */
public class AddressBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
