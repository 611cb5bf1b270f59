/*
 * Models a paged result of orders as plain mutable data. The outer bean carries four paging
 * counters and a list of ListBean orders, and each order carries its own lists of
 * UsedVouchersBean, PromotionListBean and DetailsBean entries. No method computes, validates or
 * copies anything: each getter returns the stored field and each setter overwrites it, so the
 * object graph is exactly what the caller assembled. Every class here implements Serializable, so
 * list elements never block Java serialization of the outer bean, provided the list objects
 * themselves are serializable too.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg constructor yields a bean with all four
 * counters at 0 and List null.
 */
public class CancelledOrderBean implements Serializable {

    /**
     * The field is named List, like the java.util.List type. Java keeps field and type names
     * apart, so List<ListBean> in a signature still means the interface while a bare List
     * expression means this field. It stays null until setList is called.
     */
    private List<ListBean> List;

    /**
     * Returns Total as last set, 0 by default. Nothing recounts it from the list, so it can differ
     * from getList().size().
     */
    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    /**
     * Stored, not derived: with Total 45 and PageSize 10 this still returns whatever setTotalPage
     * gave, even 0, rather than 5.
     */
    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    /**
     * Accepts any int, including 0 or negatives. Nothing here guards a later division of Total by
     * PageSize.
     */
    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    /**
     * The four paging counters are independent ints, so changing one never updates another.
     */
    private int Total;
    private int Page;
    private int TotalPage;
    private int PageSize;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean; the result may be null.
     */
    public List<ListBean> getList() {
        return List;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show through getList; null is
     * accepted.
     */
    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * A separate type from CartEntity.PromotionListBean despite the same simple name, and the two
     * are not assignable to each other. This one has Pro_ID, Ord_ID, Sequence and
     * PromotionTypeName and lacks an ID field.
     */
    public static class PromotionListBean implements Serializable {
        private int Pro_ID;
        private int Ord_ID;
        /**
         * Stored as given; nothing in this class sorts a PromotionList by it.
         */
        private int Sequence;
        /**
         * A double with no range check, so a negative or fractional value is kept unchanged.
         */
        private double Discount;
        private String PromotionTag;
        private String PromotionName;
        private String PromotionTypeName;

        public int getPro_ID() {
            return Pro_ID;
        }

        public void setPro_ID(int pro_ID) {
            Pro_ID = pro_ID;
        }

        public int getOrd_ID() {
            return Ord_ID;
        }

        public void setOrd_ID(int ord_ID) {
            Ord_ID = ord_ID;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int sequence) {
            Sequence = sequence;
        }

        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double discount) {
            Discount = discount;
        }

        public String getPromotionTag() {
            return PromotionTag;
        }

        public void setPromotionTag(String promotionTag) {
            PromotionTag = promotionTag;
        }

        public String getPromotionName() {
            return PromotionName;
        }

        public void setPromotionName(String promotionName) {
            PromotionName = promotionName;
        }

        public String getPromotionTypeName() {
            return PromotionTypeName;
        }

        public void setPromotionTypeName(String promotionTypeName) {
            PromotionTypeName = promotionTypeName;
        }
    }

    /**
     * One order row. Scalar fields default to 0, 0.0, false or null, and its three list fields
     * stay null until their setters run, so readers must handle a null Details, UsedVouchers or
     * PromotionList.
     */
    public static class ListBean implements Serializable {

        private int ID;

        public String getAppointedTime() {
            return AppointedTime;
        }

        public void setAppointedTime(String appointedTime) {
            AppointedTime = appointedTime;
        }

        /**
         * All six time fields are plain Strings, stored without parsing, so any format is kept
         * verbatim and an unset one reads as null.
         */
        private String AppointedTime;
        private String OrderTime;
        private String AcceptTime;
        private String OutOfNodeTime;
        private String ReceiptTime;
        private String CancelTime;
        /**
         * A raw int code: no constants or checks in this class limit its values.
         */
        private int Status;
        private String OrderNumber;
        /**
         * Sum here and Sum0 below are independent doubles; neither is computed from Details,
         * vouchers or promotions.
         */
        private double Sum;
        private String Emp1Name;
        private String Emp1Phone;
        private String EmpNodeName;
        private String ShopperName;
        private String ShopperPhone;
        private String ExactAddress;
        private String ContactName;
        /**
         * Defaults to false, so an unset value reads the same as an explicit false.
         */
        private boolean ContactSex;
        private String ContacPhone;
        private String CellName;

        public int getNod_ID() {
            return Nod_ID;
        }

        public void setNod_ID(int nod_ID) {
            Nod_ID = nod_ID;
        }

        /**
         * These ids are ints, so an absent reference reads as 0, which cannot be told apart from a
         * real id of 0.
         */
        private int ShoAddr_ID;
        private int Sho_ID;
        private int Emp_ID;
        private int EmpNode_ID;
        private int Nod_ID;

        /**
         * Under JavaBeans naming the pair isDiscuss/setDiscuss forms the property discuss, so
         * introspection-based tools see that name while the field keeps the IsDiscuss spelling;
         * isOffline below works the same way.
         */
        public boolean isDiscuss() {
            return IsDiscuss;
        }

        public void setDiscuss(boolean discuss) {
            IsDiscuss = discuss;
        }

        public boolean isOffline() {
            return IsOffline;
        }

        public void setOffline(boolean offline) {
            IsOffline = offline;
        }

        private boolean IsDiscuss;
        private boolean IsOffline;

        /**
         * Returns the live list, not a copy, or null if never set.
         */
        public List<UsedVouchersBean> getUsedVouchers() {
            return UsedVouchers;
        }

        public void setUsedVouchers(List<UsedVouchersBean> usedVouchers) {
            UsedVouchers = usedVouchers;
        }

        private List<UsedVouchersBean> UsedVouchers;

        public double getSum0() {
            return Sum0;
        }

        public void setSum0(double sum0) {
            Sum0 = sum0;
        }

        private double Sum0;

        /**
         * Inside ListBean the simple name PromotionListBean resolves to
         * CancelledOrderBean.PromotionListBean, so CartEntity promotion beans cannot be stored
         * here.
         */
        private List<PromotionListBean> PromotionList;

        public int getReceivingCode() {
            return ReceivingCode;
        }

        public void setReceivingCode(int receivingCode) {
            ReceivingCode = receivingCode;
        }

        /**
         * Held as an int, so a code written with leading zeros such as 0123 reads back as 123.
         */
        private int ReceivingCode;

        private List<DetailsBean> Details;

        public int getID() {
            return ID;
        }

        /**
         * The parameter shadows the field, hence this.ID; setDetails below relies on the same
         * qualifier.
         */
        public void setID(int ID) {
            this.ID = ID;
        }


        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String orderTime) {
            OrderTime = orderTime;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }

        public String getOutOfNodeTime() {
            return OutOfNodeTime;
        }

        public void setOutOfNodeTime(String outOfNodeTime) {
            OutOfNodeTime = outOfNodeTime;
        }

        public String getReceiptTime() {
            return ReceiptTime;
        }

        public void setReceiptTime(String receiptTime) {
            ReceiptTime = receiptTime;
        }

        public String getCancelTime() {
            return CancelTime;
        }

        public void setCancelTime(String cancelTime) {
            CancelTime = cancelTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public double getSum() {
            return Sum;
        }

        public void setSum(double sum) {
            Sum = sum;
        }


        public String getEmp1Name() {
            return Emp1Name;
        }

        public void setEmp1Name(String emp1Name) {
            Emp1Name = emp1Name;
        }

        public String getEmp1Phone() {
            return Emp1Phone;
        }

        public void setEmp1Phone(String emp1Phone) {
            Emp1Phone = emp1Phone;
        }

        public String getEmpNodeName() {
            return EmpNodeName;
        }

        public void setEmpNodeName(String empNodeName) {
            EmpNodeName = empNodeName;
        }

        public String getShopperName() {
            return ShopperName;
        }

        public void setShopperName(String shopperName) {
            ShopperName = shopperName;
        }

        public String getShopperPhone() {
            return ShopperPhone;
        }

        public void setShopperPhone(String shopperPhone) {
            ShopperPhone = shopperPhone;
        }

        public String getExactAddress() {
            return ExactAddress;
        }

        public void setExactAddress(String exactAddress) {
            ExactAddress = exactAddress;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String contactName) {
            ContactName = contactName;
        }

        public boolean isContactSex() {
            return ContactSex;
        }

        public void setContactSex(boolean contactSex) {
            ContactSex = contactSex;
        }

        public String getContacPhone() {
            return ContacPhone;
        }

        public void setContacPhone(String contacPhone) {
            ContacPhone = contacPhone;
        }

        public String getCellName() {
            return CellName;
        }

        public void setCellName(String cellName) {
            CellName = cellName;
        }


        public List<PromotionListBean> getPromotionList() {
            return PromotionList;
        }

        public void setPromotionList(List<PromotionListBean> promotionList) {
            PromotionList = promotionList;
        }

        public List<DetailsBean> getDetails() {
            return Details;
        }

        /**
         * Without this. the assignment would set the parameter to itself and leave the field
         * unchanged.
         */
        public void setDetails(List<DetailsBean> Details) {
            this.Details = Details;
        }

        public int getShoAddr_ID() {
            return ShoAddr_ID;
        }

        public void setShoAddr_ID(int shoAddr_ID) {
            ShoAddr_ID = shoAddr_ID;
        }

        public int getSho_ID() {
            return Sho_ID;
        }

        public void setSho_ID(int sho_ID) {
            Sho_ID = sho_ID;
        }

        public int getEmp_ID() {
            return Emp_ID;
        }

        public void setEmp_ID(int emp_ID) {
            Emp_ID = emp_ID;
        }

        public int getEmpNode_ID() {
            return EmpNode_ID;
        }

        public void setEmpNode_ID(int empNode_ID) {
            EmpNode_ID = empNode_ID;
        }


        /**
         * Nested inside ListBean, so from outside it is named
         * CancelledOrderBean.ListBean.UsedVouchersBean. Being static, it holds no reference to a
         * ListBean and serializes on its own.
         */
        public static class UsedVouchersBean implements Serializable {

            private int VId;
            private String Name;
            private String Comment;
            /**
             * A double with no bounds; zero or negative values are stored unchanged.
             */
            private double Denomination;
            private String PicUl;
            /**
             * A plain int with no lower bound and default 0.
             */
            private int UsedCout;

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

            public int getUsedCout() {
                return UsedCout;
            }

            public void setUsedCout(int UsedCout) {
                this.UsedCout = UsedCout;
            }
        }

        /**
         * One line item. Sum is stored apart from Price and Count and is not recomputed, so with
         * Price 2.5 and Count 4 getSum returns whatever setSum stored, not 10.0.
         */
        public static class DetailsBean implements Serializable {
            private int ID;

            /**
             * Stored as one String, unlike CartEntity.CartListBean where PromotionTags is a
             * List<String>.
             */
            public String getCountVsPerUnit() {
                return CountVsPerUnit;
            }

            public void setCountVsPerUnit(String countVsPerUnit) {
                CountVsPerUnit = countVsPerUnit;
            }

            public String getPromotionTags() {
                return PromotionTags;
            }

            public void setPromotionTags(String promotionTags) {
                PromotionTags = promotionTags;
            }

            private String CountVsPerUnit;
            private String PromotionTags;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getOrd_ID() {
                return Ord_ID;
            }

            public void setOrd_ID(int Ord_ID) {
                this.Ord_ID = Ord_ID;
            }

            public int getCom_ID() {
                return Com_ID;
            }

            public void setCom_ID(int Com_ID) {
                this.Com_ID = Com_ID;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public double getSum() {
                return Sum;
            }

            public void setSum(double Sum) {
                this.Sum = Sum;
            }

            public String getPerUnit() {
                return PerUnit;
            }

            public void setPerUnit(String PerUnit) {
                this.PerUnit = PerUnit;
            }

            public int getCategory_ID() {
                return Category_ID;
            }

            public void setCategory_ID(int Category_ID) {
                this.Category_ID = Category_ID;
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

            public String getSupplierName() {
                return SupplierName;
            }

            public void setSupplierName(String SupplierName) {
                this.SupplierName = SupplierName;
            }

            public String getCommodityName() {
                return CommodityName;
            }

            public void setCommodityName(String CommodityName) {
                this.CommodityName = CommodityName;
            }

            /**
             * Each detail carries its own Ord_ID, and nothing checks that it matches the ID of the
             * ListBean holding it.
             */
            private int Ord_ID;
            private int Com_ID;
            private int Count;
            private double Price;
            private double Sum;
            private String PerUnit;
            private int Category_ID;
            private String Brand;
            private String MainDiagram;
            private String SupplierName;
            private String CommodityName;
        }
    }
}
