/*
 * Pairs a header (ID, Title, PicUrl) with a list of ComListBean items as mutable Serializable
 * data. ComListBean can only be created through its one-argument constructor, which seeds Name;
 * every other item field starts at 0, false or null and is filled by setters. getComList returns
 * the stored list reference, so edits through it change this bean.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one leaves ComList null until setComList
 * runs.
 */
public class FeatureBean implements Serializable {

    private int ID;
    private String Title;
    private String PicUrl;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    /**
     * Returns the live list, not a copy, or null if it was never set.
     */
    public List<ComListBean> getComList() {
        return ComList;
    }

    public void setComList(List<ComListBean> ComList) {
        this.ComList = ComList;
    }

    private List<ComListBean> ComList;

    public static class ComListBean implements Serializable {
        /**
         * Declaring this constructor removes the implicit no-arg one, so new ComListBean() does
         * not compile and reflective creation must pass a String. A null name is stored as is.
         */
        public ComListBean(String name) {
            this.Name = name;
        }

        private int ID;
        private int Com_ID;
        private String Name;
        private String Brand;
        private String MainDiagram;
        private int Sales;
        private boolean OnMarket;
        private String Comment;
        private String SupplierName;
        /**
         * Price and costPrice are independent doubles; nothing here computes a margin or checks
         * one against the other.
         */
        private double Price;
        private String PerUnit;
        private double costPrice;

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getCom_ID() {
            return Com_ID;
        }

        public void setCom_ID(int Com_ID) {
            this.Com_ID = Com_ID;
        }

        public String getName() {
            return Name;
        }

        /**
         * Overwrites the name given to the constructor, so the constructor value is only the
         * initial one.
         */
        public void setName(String Name) {
            this.Name = Name;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getMainDiagram() {
            return MainDiagram;
        }

        public void setMainDiagram(String MainDiagram) {
            this.MainDiagram = MainDiagram;
        }

        public int getSales() {
            return Sales;
        }

        public void setSales(int Sales) {
            this.Sales = Sales;
        }

        public boolean isOnMarket() {
            return OnMarket;
        }

        public void setOnMarket(boolean OnMarket) {
            this.OnMarket = OnMarket;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String SupplierName) {
            this.SupplierName = SupplierName;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getPerUnit() {
            return PerUnit;
        }

        public void setPerUnit(String PerUnit) {
            this.PerUnit = PerUnit;
        }
    }
}
