/*
 * Holds a read-only best-seller reply: data is a list of DataBean rows, one per goods item. Each
 * row holds an id, a name, a comment text, a main picture and two prices.
 */
package com.lorvatec.entity;

import java.util.List;

/**
 * Best sellers of Commodity/FindTopBestsellerList: {"data":[{"ID":..,"Name":..,"Comment":..,
 * "MainDiagram":..,"Price":..,"OriginalPrice":..}]}.
 */
public class BeanHotDteails {

    /**
     * Stays null if the reply carries no data key, because nothing else sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int ID;
        private String Name;
        private String Comment;
        private String MainDiagram;
        /**
         * Price and OriginalPrice are both doubles, so any sum built from them is in floating
         * point.
         */
        private double Price;
        private double OriginalPrice;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getComment() {
            return Comment;
        }

        public String getMainDiagram() {
            return MainDiagram;
        }

        public double getPrice() {
            return Price;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }
    }
}
