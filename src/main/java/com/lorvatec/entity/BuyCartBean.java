/*
 * Holds one cart line as a serializable value object. The constructor fills the selected count,
 * name, image link, unit price and selected total, and every other field is reached only through
 * its own getter and setter. No method reads one field to work out another, so each value stays
 * exactly as last stored.
 */
package com.lorvatec.entity;

import java.io.Serializable;

public class BuyCartBean implements Serializable {

    /**
     * 已选数量
     */
    private int Count;
    /**
     * 商品名称
     */
    private String Name;
    /**
     * 图片链接
     */
    private String MainDiagram;
    /**
     * 商品购买单价
     */
    private double Price;
    /**
     * 商品已选总价
     */
    private double Sum;

    /**
     * Copies each argument straight into its field without checking or deriving anything, so the
     * caller must supply a sum that matches count and price. For example, count 3 and price 2.5
     * with sum 0 leaves getSum() at 0, not 7.5. Fields not listed here start at Java defaults: 0
     * for ints, null for strings and false for OnMarket.
     */
    public BuyCartBean(int count, String name, String mainDiagram, double price, double sum) {
        Count = count;
        Name = name;
        MainDiagram = mainDiagram;
        Price = price;
        Sum = sum;
    }

    /**
     * Sales is declared near the end of the class, which Java allows. It stays 0 unless setSales
     * is called, since the constructor never sets it.
     */
    public int getSales() {
        return Sales;
    }

    public void setSales(int sales) {
        Sales = sales;
    }

    public double getSum() {
        return Sum;
    }

    public void setSum(double sum) {
        Sum = sum;
    }

    /**
     * ID is not a constructor argument, so it reads 0 until setID assigns it.
     */
    private int ID;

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

    public int getSho_ID() {
        return Sho_ID;
    }

    public void setSho_ID(int Sho_ID) {
        this.Sho_ID = Sho_ID;
    }

    public int getCit_id() {
        return Cit_id;
    }

    public void setCit_id(int Cit_id) {
        this.Cit_id = Cit_id;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getCat_ID() {
        return Cat_ID;
    }

    public void setCat_ID(int Cat_ID) {
        this.Cat_ID = Cat_ID;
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

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    /**
     * These fields are declared after the accessors that use them, and their position has no
     * effect on initialization. None of them is filled by the constructor.
     */
    private int Com_ID;
    private int Sho_ID;
    private int Cit_id;
    private int Cat_ID;
    private String Brand;
    private boolean OnMarket;
    private String Comment;
    private String SupplierName;
    private String PerUnit;
    private int Sales;
    private String CityName;
}
