package com.lorvatec.entity;

/**
 * One row of the evaluation list: the icon resource it shows.
 */
public class EvaluateBean {

    private int img;

    public EvaluateBean(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
