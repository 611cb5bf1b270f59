/*
 * Holds one page of goods: a total count and a list of RowsBean rows, each carrying item fields
 * plus a count and a memPrice. The outer class only stores what its setters are given. total and
 * rows are independent, so a total of 40 beside a 10-row list is kept as is. Only RowsBean
 * implements Serializable, so a single row can be serialized but a whole GoodListDTO cannot.
 */
package com.lorvatec.entity.good;

import java.io.Serializable;
import java.util.List;

public class GoodListDTO {
    /**
     * Not derived from rows; nothing here keeps total equal to rows.size().
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, which is null until setRows is called.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable{
        private int ID;
        private int Com_ID;
        private String Name;
        private String Brand;
        private String MainDiagram;
        private int Sales;
        /**
         * OnMarket starts false until setOnMarket is called.
         */
        private boolean OnMarket;
        private String Comment;
        private String SupplierName;
        /**
         * Price and memPrice are doubles, so a value such as 0.1 is held only approximately in
         * binary.
         */
        private double Price;
        private String PerUnit;

        /**
         * count and memPrice are lowercase, unlike the other fields, and both start at 0. memPrice
         * is stored apart from Price, and no calculation links the two.
         */
        private int count;
        private double memPrice;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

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
