/*
 * A mutable bean holding an int img, a long sales count and a float start. Unlike the other beans
 * here, it does not implement Serializable.
 */
package com.lorvatec.entity;

public class CollectionBean {
    private int img;
    private long sales;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    private float start;


}
