/*
 * Holds one page of order results. Total, Page, TotalPage and PageSize sit beside a list of
 * ListBean entries, each a serializable order record with its own nested line-item and voucher
 * types. All members are plain fields with getters and setters. The paging numbers are stored
 * independently, so TotalPage is not computed from Total and PageSize, and nothing checks the list
 * length against PageSize.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields of this class or of its nested classes
 * changes the derived one, and older serialized pages fail to read back. Serializing also needs
 * the list and every element in it to be serializable.
 */
public class OrderFinishBean implements Serializable{
    /**
     * Four independent ints that no arithmetic links. Setting Total to 45, for example, leaves
     * TotalPage at its old value until setTotalPage is called too. Whether Page counts from 0 or 1
     * is not fixed here.
     */
    private int Total;
    private int Page;
    private int TotalPage;
    private int PageSize;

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

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    /**
     * The field, setList's parameter and the imported java.util.List all share the name List. Java
     * resolves each by context: List<ListBean> names the type, and return List reads the field.
     */
    public List<ListBean> getList() {
        return List;
    }

    /**
     * this.List is needed because the parameter hides the field. The list reference is stored as
     * given, not copied, and null is accepted.
     */
    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until setList is called.
     */
    private List<ListBean> List;

    /**
     * Has the same fields as OrderBean.PromotionListBean but is a separate type. Moving data
     * between the two beans means copying each field, since neither instance can be assigned to
     * the other.
     */
    public static class PromotionListBean implements Serializable{

        private int Pro_ID;
        private int Ord_ID;
        private int Sequence;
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
     * One order on the page. Unlike OrderBean it has no FeeList, Comment, AppointedTime,
     * IsReturned, ReceivingMethod or IsElectronicInvoice, and it adds IsOffline, IsDiscuss and
     * Alllist.
     */
    public static class ListBean implements Serializable{

        private boolean IsOffline;// 是否是线下单

        /**
         * The accessors drop the Is of the field name. Under the JavaBeans naming rules, isOffline
         * and setOffline form a boolean property named offline, not isOffline.
         */
        public boolean isOffline() {
            return IsOffline;
        }

        public void setOffline(boolean offline) {
            IsOffline = offline;
        }

        /**
         * A primitive boolean, false until set. Its accessors isDiscuss and setDiscuss follow the
         * same Is-dropping pattern, giving a property named discuss.
         */
        private boolean IsDiscuss;
        private int ID;
        private int ShoAddr_ID;
        private int Sho_ID;
        private int Emp_ID;
        private int EmpNode_ID;
        private int Nod_ID;
        private String OrderTime;
        private String AcceptTime;
        private String OutOfNodeTime;
        private String ReceiptTime;
        private String CancelTime;
        private int Status;
        private double Sum;
        private double Sum0;
        private String Emp1Name;
        private String Emp1Phone;
        private String EmpNodeName;
        private String OrderNumber;
        private String ShopperName;
        private String ShopperPhone;
        private String ExactAddress;
        private String ContactName;
        private boolean ContactSex;
        private String ContacPhone;
        private String CellName;
        /**
         * An int whose meaning is not fixed in this class; it reads 0 until setAlllist is called.
         */
        private int Alllist;
        /**
         * An int here, while OrderBean keeps a field of the same name as a String, so moving a
         * value between them needs a conversion. An int cannot hold leading zeros: the text 0123
         * parsed as an int becomes 123.
         */
        private int ReceivingCode;
        /**
         * PromotionList uses OrderFinishBean.PromotionListBean, while Details and UsedVouchers use
         * the classes nested in ListBean itself.
         */
        private List<PromotionListBean> PromotionList;
        private List<DetailsBean> Details;
        private List<UsedVouchersBean> UsedVouchers;

        public boolean isDiscuss() {
            return IsDiscuss;
        }

        public void setDiscuss(boolean discuss) {
            IsDiscuss = discuss;
        }

        public List<UsedVouchersBean> getUsedVouchers() {
            return UsedVouchers;
        }

        public void setUsedVouchers(List<UsedVouchersBean> usedVouchers) {
            UsedVouchers = usedVouchers;
        }

        public List<PromotionListBean> getPromotionList() {
            return PromotionList;
        }

        public void setPromotionList(List<PromotionListBean> promotionList) {
            PromotionList = promotionList;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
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

        public int getNod_ID() {
            return Nod_ID;
        }

        public void setNod_ID(int nod_ID) {
            Nod_ID = nod_ID;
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

        /**
         * Sum and Sum0 are stored separately. Neither setter touches the other field, and neither
         * value is derived from Details or the promotions.
         */
        public double getSum0() {
            return Sum0;
        }

        public void setSum0(double sum0) {
            Sum0 = sum0;
        }

        public List<DetailsBean> getDetails() {
            return Details;
        }

        public void setDetails(List<DetailsBean> details) {
            Details = details;
        }

        /**
         * Kept apart from getSum in the file; the order of members in a class has no effect in
         * Java.
         */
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

        public int getReceivingCode() {
            return ReceivingCode;
        }

        public void setReceivingCode(int receivingCode) {
            ReceivingCode = receivingCode;
        }

        public int getAlllist() {
            return Alllist;
        }

        public void setAlllist(int alllist) {
            Alllist = alllist;
        }

        /**
         * No constructor is declared, unlike OrderBean.DetailsBean, so the implicit no-arg
         * constructor exists and every field is filled through setters.
         */
        public static class DetailsBean implements Serializable{

            private int ID;
            private int Ord_ID;
            private int Com_ID;
            private int Count;
            /**
             * Unlike the like-named class in OrderBean, these fields start at 0 or null, since no
             * constructor assigns them.
             */
            private String PromotionTags;

            private String CountVsPerUnit;// 购买数量和购买商品的单位
            private double Price;
            /**
             * Not computed from Count and Price; it stays 0.0 unless setSum is called.
             */
            private double Sum;
            private String PerUnit;
            private int Category_ID;
            private String Brand;
            private String MainDiagram;
            private String SupplierName;
            private String CommodityName;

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
        }

        /**
         * Has the same fields as OrderBean.UsedVouchersBean but is a distinct type nested in
         * ListBean. The VId accessors come before the other field declarations, which Java allows.
         */
        public static class UsedVouchersBean implements Serializable{
            private int VId;

            public int getVId() {
                return VId;
            }

            public void setVId(int VId) {
                this.VId = VId;
            }

            private String Name;
            private String Comment;
            private double Denomination;
            private String PicUl;
            /**
             * Reads 0 until set, and nothing here multiplies it by Denomination to give a voucher
             * total.
             */
            private int UsedCout;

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

            /**
             * Returns the stored count unchanged; a negative value set by a caller is kept, as the
             * setter does no range check.
             */
            public int getUsedCout() {
                return UsedCout;
            }

            public void setUsedCout(int UsedCout) {
                this.UsedCout = UsedCout;
            }
        }
    }
}
