package com.lorvatec.entity;

/**
 * One entry of FAQ/GetFAQ: {"ID":..,"Q":..,"A":..}. type (0 a parent row, 1 its child row) and
 * expand are set by the list on screen.
 */
public class FAQBean {

    private int ID;
    private String Q;
    private String A;
    private int type;
    private boolean expand;

    public int getID() {
        return ID;
    }

    public String getQ() {
        return Q;
    }

    public void setQ(String q) {
        Q = q;
    }

    public String getA() {
        return A;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
