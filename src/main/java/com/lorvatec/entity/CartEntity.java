/*
 * Models a cart snapshot as mutable data: cart-level totals and discounts, plus four lists of
 * nested beans for items, promotions, vouchers and extra fees. Every field goes through plain
 * accessors, and no total is computed from the lists. As a result Sum, Sum0, SumWithP and the
 * WithoutOtherFee figures hold only what a caller stores and can disagree with the items. Getters
 * return the stored list references, so callers share and can mutate the bean's lists. The outer
 * class and all four nested classes implement Serializable.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so new CartEntity() starts with every amount at 0.0, Weight at 0 and
 * every list null.
 */
public class CartEntity implements Serializable {

    /**
     * Nothing here subtracts OtherFeeList fees from the totals. With Sum 30.0 and a single 5.0
     * fee, SumWithoutOtherFee stays at whatever was set, not 25.0.
     */
    private double Sum0WithoutOtherFee;
    private double SumWithoutOtherFee;

    public double getSum0WithoutOtherFee() {
        return Sum0WithoutOtherFee;
    }

    public void setSum0WithoutOtherFee(double sum0WithoutOtherFee) {
        Sum0WithoutOtherFee = sum0WithoutOtherFee;
    }

    public double getSumWithoutOtherFee() {
        return SumWithoutOtherFee;
    }

    public void setSumWithoutOtherFee(double sumWithoutOtherFee) {
        SumWithoutOtherFee = sumWithoutOtherFee;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    /**
     * Held as an int, so any fractional weight must be dropped or scaled before it is stored.
     */
    private int Weight;
    /**
     * Null until set; the getter and setter pass the same list reference in and out.
     */
    private List<OtherFeeBean> OtherFeeList;

    public List<OtherFeeBean> getOtherFeeList() {
        return OtherFeeList;
    }

    public void setOtherFeeList(List<OtherFeeBean> otherFeeList) {
        OtherFeeList = otherFeeList;
    }

    public double getTotalDiscountP() {
        return TotalDiscountP;
    }

    public void setTotalDiscountP(double TotalDiscountP) {
        this.TotalDiscountP = TotalDiscountP;
    }

    /**
     * TotalDiscountP and TotalDiscount are independent; setting one leaves the other as it was.
     */
    private double TotalDiscountP;

    public double getTotalDiscount() {
        return TotalDiscount;
    }

    public void setTotalDiscount(double TotalDiscount) {
        this.TotalDiscount = TotalDiscount;
    }

    private double TotalDiscount;

    public double getSum() {
        return Sum;
    }

    public void setSum(double Sum) {
        this.Sum = Sum;
    }

    public double getSum0() {
        return Sum0;
    }

    public void setSum0(double Sum0) {
        this.Sum0 = Sum0;
    }

    public double getSumWithP() {
        return SumWithP;
    }

    public void setSumWithP(double SumWithP) {
        this.SumWithP = SumWithP;
    }

    /**
     * These are doubles, so totals built by adding them follow binary floating point: 0.1 + 0.2
     * gives 0.30000000000000004, and equality checks need a tolerance.
     */
    private double Sum;
    private double Sum0;
    private double SumWithP;
    /**
     * The element type is CartEntity.PromotionListBean, which is distinct from and not
     * interchangeable with CancelledOrderBean.PromotionListBean.
     */
    private List<PromotionListBean> PromotionList;
    private List<VouchersListBean> VouchersList;

    private List<CartListBean> CartList;

    /**
     * Returns the live list; adding items through it changes this cart without any total being
     * updated.
     */
    public List<CartListBean> getCartList() {
        return CartList;
    }

    public void setCartList(List<CartListBean> CartList) {
        this.CartList = CartList;
    }

    public List<PromotionListBean> getPromotionList() {
        return PromotionList;
    }

    public void setPromotionList(List<PromotionListBean> PromotionList) {
        this.PromotionList = PromotionList;
    }

    public List<VouchersListBean> getVouchersList() {
        return VouchersList;
    }

    public void setVouchersList(List<VouchersListBean> VouchersList) {
        this.VouchersList = VouchersList;
    }

    /**
     * One extra charge. Fee and Sum0 are stored side by side, and neither is derived from the
     * other.
     */
    public static class OtherFeeBean implements Serializable {

        private String Explain;
        private String Name;
        private int CostId;
        private int CalId;
        private double Fee;
        private double Sum0;
        /**
         * Null until set, and kept by reference like the other list fields.
         */
        private List<String> PromotionTags;

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String explain) {
            Explain = explain;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getCostId() {
            return CostId;
        }

        public void setCostId(int costId) {
            CostId = costId;
        }

        public int getCalId() {
            return CalId;
        }

        public void setCalId(int calId) {
            CalId = calId;
        }

        public double getFee() {
            return Fee;
        }

        public void setFee(double fee) {
            Fee = fee;
        }

        public double getSum0() {
            return Sum0;
        }

        public void setSum0(double sum0) {
            Sum0 = sum0;
        }

        public List<String> getPromotionTags() {
            return PromotionTags;
        }

        public void setPromotionTags(List<String> promotionTags) {
            PromotionTags = promotionTags;
        }
    }

    /**
     * One voucher offer. UsefulCount, HasCount and PlanUseCout are independent ints, so nothing
     * here stops PlanUseCout being 3 while HasCount is 1.
     */
    public static class VouchersListBean implements Serializable {
        private int VId;
        private String Name;
        private String Comment;
        private double Denomination;
        private String PicUl;
        /**
         * Strings stored verbatim: this class never parses them or checks that StartTime comes
         * before EndTime.
         */
        private String EndTime;
        private String StartTime;
        private int UsefulCount;
        /**
         * A plain double, not recomputed from Denomination or any count.
         */
        private double CurrentSum;
        private int HasCount;
        private int PlanUseCout;

        public int getVId() {
            return VId;
        }

        public void setVId(int VId) {
            this.VId = VId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public double getDenomination() {
            return Denomination;
        }

        public void setDenomination(double Denomination) {
            this.Denomination = Denomination;
        }

        public String getPicUl() {
            return PicUl;
        }

        public void setPicUl(String PicUl) {
            this.PicUl = PicUl;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getUsefulCount() {
            return UsefulCount;
        }

        public void setUsefulCount(int UsefulCount) {
            this.UsefulCount = UsefulCount;
        }

        public double getCurrentSum() {
            return CurrentSum;
        }

        public void setCurrentSum(double CurrentSum) {
            this.CurrentSum = CurrentSum;
        }

        public int getHasCount() {
            return HasCount;
        }

        public void setHasCount(int HasCount) {
            this.HasCount = HasCount;
        }

        public int getPlanUseCout() {
            return PlanUseCout;
        }

        public void setPlanUseCout(int PlanUseCout) {
            this.PlanUseCout = PlanUseCout;
        }
    }

    /**
     * Holds only tag, name, discount and ID. CartListBean refers to promotions through
     * PromotionIDList integers rather than holding these beans.
     */
    public static class PromotionListBean implements Serializable {
        private String PromotionTag;
        private String PromotionName;
        private double Discount;
        private int ID;

        public String getPromotionTag() {
            return PromotionTag;
        }

        public void setPromotionTag(String promotionTag) {
            PromotionTag = promotionTag;
        }

        public String getPromotionName() {
            return PromotionName;
        }

        public void setPromotionName(String PromotionName) {
            this.PromotionName = PromotionName;
        }

        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double Discount) {
            this.Discount = Discount;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }


    /**
     * One cart line. Count, Price, Sum and Sum0 are separate fields, so with Count 3 and Price 4.0
     * getSum returns the stored value rather than 12.0.
     */
    public static class CartListBean implements Serializable {
        private int Count;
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

        public void setCom_ID(int com_ID) {
            Com_ID = com_ID;
        }

        public int getSho_ID() {
            return Sho_ID;
        }

        public void setSho_ID(int sho_ID) {
            Sho_ID = sho_ID;
        }

        private int Com_ID;
        private int Sho_ID;

        public int getCit_id() {
            return Cit_id;
        }

        public void setCit_id(int cit_id) {
            Cit_id = cit_id;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public int getCat_ID() {
            return Cat_ID;
        }

        public void setCat_ID(int cat_ID) {
            Cat_ID = cat_ID;
        }

        /**
         * Both ids are ints that default to 0 when never set.
         */
        private int Cit_id;
        private int Cat_ID;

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

        /**
         * JavaBeans introspection reports this as the boolean property onMarket; it defaults to
         * false.
         */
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

        private String Name;
        private String Brand;
        private String MainDiagram;
        private boolean OnMarket;
        private String Comment;
        private String SupplierName;
        private String PerUnit;

        public String getPerUnit() {
            return PerUnit;
        }

        public void setPerUnit(String perUnit) {
            PerUnit = perUnit;
        }

        private double Price;

        public int getSales() {
            return Sales;
        }

        public void setSales(int sales) {
            Sales = sales;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public double getSum() {
            return Sum;
        }

        public void setSum(double sum) {
            Sum = sum;
        }

        public double getSum0() {
            return Sum0;
        }

        public void setSum0(double sum0) {
            Sum0 = sum0;
        }

        private int Sales;
        private String CityName;
        private double Sum;
        private double Sum0;

        /**
         * Two separate lists: nothing keeps PromotionTags and PromotionIDList the same length or
         * order.
         */
        private List<String> PromotionTags;
        /**
         * Holds boxed Integers, so an element may be null, and unboxing a null element into an int
         * throws NullPointerException.
         */
        private List<Integer> PromotionIDList;

        public List<String> getPromotionTags() {
            return PromotionTags;
        }

        public void setPromotionTags(List<String> promotionTags) {
            PromotionTags = promotionTags;
        }

        public List<Integer> getPromotionIDList() {
            return PromotionIDList;
        }

        public void setPromotionIDList(List<Integer> promotionIDList) {
            PromotionIDList = promotionIDList;
        }
    }

}
