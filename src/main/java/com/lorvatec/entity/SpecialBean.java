/*
 * Holds one item record with the same fields as QiangEntity.CommodityListBean except Weight, but
 * as a separate type with no conversion between the two. Fields are filled through setters after
 * the no-argument constructor, and none of them are validated.
 */
package com.lorvatec.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class structure. Adding or
 * removing fields therefore makes previously serialized copies fail to load.
 */
public class SpecialBean implements Serializable {
    private int ID;
    private int Com_ID;
    private String Name;
    private String Brand;
    private String MainDiagram;
    private int Sales;
    /**
     * OnMarket is false until setOnMarket is called.
     */
    private boolean OnMarket;
    private String Comment;
    private String SupplierName;
    /**
     * Price and SumPrice are independent doubles; setting one leaves the other unchanged.
     */
    private double Price;
    private double SumPrice;
    /**
     * PerUnit is free text, stored exactly as given.
     */
    private String PerUnit;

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

    public double getSumPrice() {
        return SumPrice;
    }

    public void setSumPrice(double SumPrice) {
        this.SumPrice = SumPrice;
    }

    public String getPerUnit() {
        return PerUnit;
    }

    public void setPerUnit(String PerUnit) {
        this.PerUnit = PerUnit;
    }
}
