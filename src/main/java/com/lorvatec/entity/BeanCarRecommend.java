/*
 * Carries one recommended product as plain data: ids, name, brand, image reference, sales count,
 * on-market flag, comment, supplier, price, unit and memPrice, each reached through a getter and
 * setter with no checks. Unlike the cart beans it does not implement Serializable, so Java
 * serialization of any object holding one fails with NotSerializableException.
 */
package com.lorvatec.entity;

public class BeanCarRecommend {

    private int ID;
    private int Com_ID;
    private String Name;
    private String Brand;
    private String MainDiagram;
    private int Sales;
    private boolean OnMarket;
    private String Comment;
    /**
     * Typed as Object, so any value or null is accepted, and callers must check its type or call
     * toString before treating it as text.
     */
    private Object SupplierName;
    private double Price;
    private String PerUnit;
    /**
     * Kept apart from Price, and neither is derived from the other. Setting Price to 10.0 leaves
     * memPrice at 0.0 until it is set too.
     */
    private double memPrice;

    public double getMemPrice() {
        return memPrice;
    }

    public void setMemPrice(double memPrice) {
        this.memPrice = memPrice;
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

    public Object getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(Object SupplierName) {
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
