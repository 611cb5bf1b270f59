/*
 * Holds a titled group with an integer ID and a list of CommodityListBean items, plus a selection
 * flag that starts false. All state is set through setters after the no-argument constructor.
 * Nothing validates or links the fields, and the list is stored and returned by reference. Both
 * the outer class and the nested item class implement Serializable.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

public class QiangEntity implements Serializable {
    /**
     * Starts false for every new instance. Because it is not transient, it is written along with
     * the other fields when the object is serialized.
     */
    private boolean isSelect=false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private int ID;
    private String Title;
    private List<CommodityListBean> CommodityList;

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

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * contents. It is null until setCommodityList is called.
     */
    public List<CommodityListBean> getCommodityList() {
        return CommodityList;
    }

    public void setCommodityList(List<CommodityListBean> CommodityList) {
        this.CommodityList = CommodityList;
    }

    /**
     * Serializing the outer object also writes every element of CommodityList, so this nested type
     * must stay Serializable too.
     */
    public static class CommodityListBean implements Serializable {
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
        /**
         * Held separately from Price; nothing in this class computes one from the other.
         */
        private double SumPrice;
        /**
         * PerUnit and Weight are plain strings, so no unit conversion or numeric check happens
         * here.
         */
        private String PerUnit;
        private String Weight;

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String weight) {
            Weight = weight;
        }

        public double getSumPrice() {
            return SumPrice;
        }

        public void setSumPrice(double sumPrice) {
            SumPrice = sumPrice;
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
