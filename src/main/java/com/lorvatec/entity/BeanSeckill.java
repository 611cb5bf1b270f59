/*
 * Holds a titled group of commodities whose fields copy the sample JSON keys, plus a local
 * isSelect flag that the sample lacks. BeanSeckill owns a list of CommodityListBean entries, and
 * every method only reads or writes one field, so no totals, filtering or checks happen here. Both
 * classes implement Serializable so an instance and its entries can pass through Java
 * serialization together. That works only if the stored List object is itself serializable.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing fields makes instances serialized earlier fail with InvalidClassException.
 */
public class BeanSeckill implements Serializable{

    /**
     * ID : 0
     * Title : string
     * CommodityList : [{"ID":0,"Com_ID":0,"Name":"string","Brand":"string","MainDiagram":"string","Sales":0,"OnMarket":true,"Comment":"string","SupplierName":"string","Price":0,"SumPrice":0,"PerUnit":"string","Weight":"string"}]
     */

    private int ID;
    private String Title;
    /**
     * Not among the sample's keys; it starts false, changes only through setSelect, and is
     * serialized with the rest because it is not transient.
     */
    private boolean isSelect = false;
    /**
     * Null until set; getCommodityList returns this same list, not a copy.
     */
    private List<CommodityListBean> CommodityList;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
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

    public List<CommodityListBean> getCommodityList() {
        return CommodityList;
    }

    public void setCommodityList(List<CommodityListBean> CommodityList) {
        this.CommodityList = CommodityList;
    }

    /**
     * Must stay Serializable: serializing a BeanSeckill whose list holds non-serializable entries
     * throws NotSerializableException.
     */
    public static class CommodityListBean implements Serializable{
        /**
         * ID : 0
         * Com_ID : 0
         * Name : string
         * Brand : string
         * MainDiagram : string
         * Sales : 0
         * OnMarket : true
         * Comment : string
         * SupplierName : string
         * Price : 0
         * SumPrice : 0
         * PerUnit : string
         * Weight : string
         */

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
         * Price and SumPrice are doubles, so decimal amounts are binary approximations; for
         * example, 0.1 + 0.2 evaluates to 0.30000000000000004, so round or format them before
         * showing or comparing.
         */
        private double Price;
        /**
         * Stored as given; nothing here computes it from Price, Sales or any other field.
         */
        private double SumPrice;
        private String PerUnit;
        /**
         * Weight and PerUnit are free text, so no arithmetic can be done on them here.
         */
        private String Weight;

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

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }
    }
}
