/*
 * Holds one product list entry as serializable data, built either with the full fourteen-argument
 * constructor or empty and then filled through setters. Accessors read and write fields directly,
 * with no checks and no derived values.
 */
package com.lorvatec.entity;

import java.io.Serializable;

public class BeanComList implements Serializable {
    private int ID;
    private int Com_ID;
    private String Name;
    private String Brand;
    private String MainDiagram;
    private int Sales;
    private boolean OnMarket;
    private String Comment;
    private String SupplierName;
    private double Price;
    private double memPrice;
    private String PerUnit;
    private boolean IsComBo;//是否组合商品
    /**
     * An int that defaults to 0 and is only stored; nothing here compares it with Sales or Price.
     */
    private int CompareSum;

    /**
     * Arguments bind by position, so swapping price and memPrice (both double), or two String
     * arguments, compiles but stores values in the wrong fields. Most assignments drop this.
     * because the lowercase parameters do not shadow the capitalized fields. ID and memPrice keep
     * this. because there the names match; without it the parameter would be assigned to itself.
     */
    public BeanComList(int ID, int com_ID, String name, String brand, String mainDiagram, int sales, boolean onMarket, String comment, String supplierName, double price, double memPrice, String perUnit, boolean isComBo, int compareSum) {
        this.ID = ID;
        Com_ID = com_ID;
        Name = name;
        Brand = brand;
        MainDiagram = mainDiagram;
        Sales = sales;
        OnMarket = onMarket;
        Comment = comment;
        SupplierName = supplierName;
        Price = price;
        this.memPrice = memPrice;
        PerUnit = perUnit;
        IsComBo = isComBo;
        CompareSum = compareSum;
    }

    /**
     * Leaves every field at its Java default (0, 0.0, false or null) until setters fill it.
     */
    public BeanComList() {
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

    public void setCom_ID(int com_ID) {
        Com_ID = com_ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getMainDiagram() {
        return MainDiagram;
    }

    public void setMainDiagram(String mainDiagram) {
        MainDiagram = mainDiagram;
    }

    public int getSales() {
        return Sales;
    }

    public void setSales(int sales) {
        Sales = sales;
    }

    public boolean isOnMarket() {
        return OnMarket;
    }

    public void setOnMarket(boolean onMarket) {
        OnMarket = onMarket;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getMemPrice() {
        return memPrice;
    }

    public void setMemPrice(double memPrice) {
        this.memPrice = memPrice;
    }

    public String getPerUnit() {
        return PerUnit;
    }

    public void setPerUnit(String perUnit) {
        PerUnit = perUnit;
    }

    /**
     * The field is IsComBo but the accessors are isComBo() and setComBo(), so under JavaBeans
     * naming the property is comBo, while field-based binding uses IsComBo.
     */
    public boolean isComBo() {
        return IsComBo;
    }

    public void setComBo(boolean comBo) {
        IsComBo = comBo;
    }

    public int getCompareSum() {
        return CompareSum;
    }

    public void setCompareSum(int compareSum) {
        CompareSum = compareSum;
    }
}
