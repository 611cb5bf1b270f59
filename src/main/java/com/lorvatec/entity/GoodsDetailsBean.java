/*
 * Holds the full detail of one goods item as a mutable bean: scalar fields for identity, pricing,
 * sales and display text, plus three lists that nest further records. ComboDetailsBean entries
 * describe the parts of a combo item and ConnComsBean entries describe linked items, and the outer
 * bean reaches them only through List references. No method computes or validates anything, so
 * keeping fields consistent (for example Price, menPrice and SumPrice) is up to the code that
 * fills the bean.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID means the JVM derives one from the class shape,
 * so adding, removing or retyping a field breaks reading of instances written earlier. The whole
 * graph serializes only if the list objects passed to the setters are serializable too.
 */
public class GoodsDetailsBean implements Serializable {

    private int ID;
    private int Com_ID;
    private String Brand;
    private String MainDiagram;
    private String SmallDiagram;
    private int Sales;
    private boolean OnMarket;
    private String Comment;
    private String SupplierName;
    private double Price;
    private double menPrice;
    private String PerUnit;
    private String Label;
    private boolean IsCombo;
    private String Name;
    /**
     * Pics, ComboDetails and connComs start as null rather than empty, so callers must check for
     * null before iterating a bean whose setters were not called.
     */
    private List<String> Pics;
    private List<ComboDetailsBean> ComboDetails;
    private List<ConnComsBean> connComs;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    /**
     * SumPrice is stored on its own: nothing in this class derives it from Price or menPrice, so
     * changing a price leaves it at its old value until setSumPrice is called.
     */
    private double SumPrice;
    public double getMenPrice() {
        return menPrice;
    }

    public void setMenPrice(double menPrice) {
        this.menPrice = menPrice;
    }

    public double getSumPrice() {
        return SumPrice;
    }

    public void setSumPrice(double sumPrice) {
        SumPrice = sumPrice;
    }

    /**
     * Returns the same List object the setter stored, not a copy, so adding to or clearing the
     * returned list changes this bean's contents too.
     */
    public List<ConnComsBean> getConnComs() {
        return connComs;
    }

    public void setConnComs(List<ConnComsBean> connComs) {
        this.connComs = connComs;
    }

    public List<String> getPics() {
        return Pics;
    }

    public void setPics(List<String> pics) {
        Pics = pics;
    }

    public String getSmallDiagram() {
        return SmallDiagram;
    }

    public void setSmallDiagram(String smallDiagram) {
        SmallDiagram = smallDiagram;
    }

    public int getID() {
        return ID;
    }

    /**
     * The parameter has the field's name, so the this. prefix is what makes the assignment reach
     * the field; without it the parameter is assigned to itself and ID stays 0.
     */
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

    /**
     * Uses a get prefix where isOnMarket uses is; JavaBeans introspection accepts either for
     * booleans and pairs this with setIsCombo as a property named isCombo.
     */
    public boolean getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(boolean IsCombo) {
        this.IsCombo = IsCombo;
    }

    public List<ComboDetailsBean> getComboDetails() {
        return ComboDetails;
    }

    public void setComboDetails(List<ComboDetailsBean> ComboDetails) {
        this.ComboDetails = ComboDetails;
    }

    public static class ComboDetailsBean implements Serializable {

        private int ID;
        private int Com_ID;
        private String Brand;
        private String MainDiagram;
        private String SmallDiagram;
        private int Sales;
        private String Comment;
        private String SupplierName;
        private double Price;
        private String PerUnit;
        private String Name;
        private int Count;
        private List<String> Pics;

        /**
         * PricePerUnit and CountWithUnit are ready-made strings kept beside the numeric Price,
         * Count and PerUnit; nothing here builds one from the others, so they can disagree if only
         * one side is updated.
         */
        private String PricePerUnit;
        private String CountWithUnit;

        public String getPricePerUnit() {
            return PricePerUnit;
        }

        public void setPricePerUnit(String pricePerUnit) {
            PricePerUnit = pricePerUnit;
        }

        public String getCountWithUnit() {
            return CountWithUnit;
        }

        public void setCountWithUnit(String countWithUnit) {
            CountWithUnit = countWithUnit;
        }

        /**
         * The only constructor, so all six values must be supplied; every other field keeps its
         * default. After new ComboDetailsBean("a", "b", 2, 3.5, "c", "d"), ID and Sales are 0 and
         * Brand, SmallDiagram and Pics are null.
         */
        public ComboDetailsBean(String name, String mainDiagram, int count, double price,String pricePerUnit, String countWithUnit){
            this.Name = name;
            this.MainDiagram = mainDiagram;
            this.Count = count;
            this.Price = price;
            this.PricePerUnit = pricePerUnit;
            this.CountWithUnit = countWithUnit;
        }

        public List<String> getPics() {
            return Pics;
        }

        public void setPics(List<String> pics) {
            Pics = pics;
        }

        public String getSmallDiagram() {
            return SmallDiagram;
        }

        public void setSmallDiagram(String smallDiagram) {
            SmallDiagram = smallDiagram;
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

        public int getCount() {
            return Count;
        }

        /**
         * Replacing Count does not touch CountWithUnit, which still holds whatever string came
         * from the constructor or setCountWithUnit.
         */
        public void setCount(int Count) {
            this.Count = Count;
        }

    }
    /**
     * Declares no constructor, so the implicit no-argument one applies and every field starts at 0
     * or null.
     */
    public static class ConnComsBean implements Serializable{

        private int ID;
        private String Name;
        private String Label;
        private String PerUnit;
        private double Price;
        private int Sales;
        /**
         * No method multiplies Price by count: with Price 2.5 and count 4, SumPrice stays 0 until
         * setSumPrice(10.0) or another value is given.
         */
        private double SumPrice;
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

        public String getLabel() {
            return Label;
        }

        public void setLabel(String label) {
            Label = label;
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

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPerUnit() {
            return PerUnit;
        }

        public void setPerUnit(String PerUnit) {
            this.PerUnit = PerUnit;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public int getSales() {
            return Sales;
        }

        public void setSales(int Sales) {
            this.Sales = Sales;
        }
    }
}
