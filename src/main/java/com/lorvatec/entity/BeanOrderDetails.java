/*
 * Carries one order's data as a Serializable bean: identifiers, timestamps held as strings, money
 * amounts as doubles, flags as booleans, lists of nested per-line, promotion, voucher, fee and
 * partial-removal records, and one nested other-fee record. Every nested type is a static class
 * that also implements Serializable, so the whole graph can pass through Java serialization if the
 * list objects placed in it are serializable too. No method computes, validates or cross-checks
 * anything: each setter stores its argument and each getter returns it, so totals, counts and
 * flags agree only if the filler makes them agree.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and bytes written with the old shape then fail to
 * deserialize.
 */
public class BeanOrderDetails implements Serializable {

    private int ID;
    private int ShoAddr_ID;
    private int Sho_ID;
    private int Emp_ID;
    private int EmpNode_ID;
    private int Nod_ID;
    /**
     * Time fields are plain strings with no parsing or format check; they are compared or ordered
     * nowhere in this class, and an unset one reads as null.
     */
    private String OrderTime;
    private String AcceptTime;
    private String OutOfNodeTime;
    private String ReceiptTime;
    private String CancelTime;
    /**
     * Stored as a raw int with no range check; an unset bean reads 0, so 0 cannot be told apart
     * from never having been set.
     */
    private int Status;
    private String OrderNumber;
    /**
     * Amounts are doubles, so arithmetic on them elsewhere carries binary rounding, for example
     * 0.1 + 0.2 gives 0.30000000000000004; this class never sums Details into Sum, so the two
     * agree only if the caller set them so.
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
     * A primitive boolean, so an unset bean reads false and no absent value can be recorded.
     */
    private boolean ContactSex;
    private String ContacPhone;
    private String CellName;
    private String ReceivingCode;
    private double Sum0;
    private String AppointedTime;
    /**
     * 留言
     */
    private String Comment;
    /**
     * Boolean flags all default to false; their getters add the is prefix to the field name,
     * giving isIsDiscuss and the like, which JavaBeans introspection reads as properties named
     * isDiscuss, isOffline and so on.
     */
    private boolean IsDiscuss;
    private boolean IsOffline;
    /**
     * A raw int code with no named constants or checks here; an unset bean reads 0.
     */
    private int ReceivingMethod;
    private boolean IsElectronicInvoice;
    private boolean IsReturned;
    private boolean IsPartDelete;
    private double OrderPay;
    /**
     * The IsPartDelete flag and this amount are stored separately; setting either leaves the other
     * unchanged, so a true flag with a 0.0 amount can be held.
     */
    private double PartDelete;
    private double DeliveryFeeDiscount;
    private double CommodityDiscount;
    /**
     * Lists are null until set and are held by reference: each getter returns the very list passed
     * to its setter, so edits through either reference are visible through both.
     */
    private List<DetailsBean> Details;
    private List<PromotionListBean> PromotionList;
    private List<UsedVouchersBean> UsedVouchers;
    private List<FeeListBean> FeeList;
    private List<OrderDetailPartDeletesBean> orderDetailPartDeletes;

    public List<OrderDetailPartDeletesBean> getOrderDetailPartDeletes() {
        return orderDetailPartDeletes;
    }

    /**
     * Stores the caller's list reference as is; passing null clears it, and
     * getOrderDetailPartDeletes then returns null.
     */
    public void setOrderDetailPartDeletes(List<OrderDetailPartDeletesBean> orderDetailPartDeletes) {
        this.orderDetailPartDeletes = orderDetailPartDeletes;
    }

    public PartDeleteOtherFeeBean getPartDeleteOtherFee() {
        return partDeleteOtherFee;
    }

    public void setPartDeleteOtherFee(PartDeleteOtherFeeBean partDeleteOtherFee) {
        this.partDeleteOtherFee = partDeleteOtherFee;
    }

    /**
     * Declared after its accessors, which Java allows because a field's position in the class body
     * does not affect access from methods.
     */
    private PartDeleteOtherFeeBean partDeleteOtherFee;
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getShoAddr_ID() {
        return ShoAddr_ID;
    }

    public void setShoAddr_ID(int ShoAddr_ID) {
        this.ShoAddr_ID = ShoAddr_ID;
    }

    public int getSho_ID() {
        return Sho_ID;
    }

    public void setSho_ID(int Sho_ID) {
        this.Sho_ID = Sho_ID;
    }

    public int getEmp_ID() {
        return Emp_ID;
    }

    public void setEmp_ID(int Emp_ID) {
        this.Emp_ID = Emp_ID;
    }

    public int getEmpNode_ID() {
        return EmpNode_ID;
    }

    public void setEmpNode_ID(int EmpNode_ID) {
        this.EmpNode_ID = EmpNode_ID;
    }

    public int getNod_ID() {
        return Nod_ID;
    }

    public void setNod_ID(int Nod_ID) {
        this.Nod_ID = Nod_ID;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }

    public String getOutOfNodeTime() {
        return OutOfNodeTime;
    }

    public void setOutOfNodeTime(String OutOfNodeTime) {
        this.OutOfNodeTime = OutOfNodeTime;
    }

    public String getReceiptTime() {
        return ReceiptTime;
    }

    public void setReceiptTime(String ReceiptTime) {
        this.ReceiptTime = ReceiptTime;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String CancelTime) {
        this.CancelTime = CancelTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public double getSum() {
        return Sum;
    }

    /**
     * The parameter is lowercase sum, so the unqualified Sum on the left names the field; renaming
     * the parameter to Sum would turn this into a self-assignment that leaves the field unchanged.
     */
    public void setSum(double sum) {
        Sum = sum;
    }

    public String getEmp1Name() {
        return Emp1Name;
    }

    public void setEmp1Name(String Emp1Name) {
        this.Emp1Name = Emp1Name;
    }

    public String getEmp1Phone() {
        return Emp1Phone;
    }

    public void setEmp1Phone(String Emp1Phone) {
        this.Emp1Phone = Emp1Phone;
    }

    public String getEmpNodeName() {
        return EmpNodeName;
    }

    public void setEmpNodeName(String EmpNodeName) {
        this.EmpNodeName = EmpNodeName;
    }

    public String getShopperName() {
        return ShopperName;
    }

    public void setShopperName(String ShopperName) {
        this.ShopperName = ShopperName;
    }

    public String getShopperPhone() {
        return ShopperPhone;
    }

    public void setShopperPhone(String ShopperPhone) {
        this.ShopperPhone = ShopperPhone;
    }

    public String getExactAddress() {
        return ExactAddress;
    }

    public void setExactAddress(String ExactAddress) {
        this.ExactAddress = ExactAddress;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public boolean isContactSex() {
        return ContactSex;
    }

    public void setContactSex(boolean ContactSex) {
        this.ContactSex = ContactSex;
    }

    public String getContacPhone() {
        return ContacPhone;
    }

    public void setContacPhone(String ContacPhone) {
        this.ContacPhone = ContacPhone;
    }

    public String getCellName() {
        return CellName;
    }

    public void setCellName(String CellName) {
        this.CellName = CellName;
    }

    public String getReceivingCode() {
        return ReceivingCode;
    }

    public void setReceivingCode(String ReceivingCode) {
        this.ReceivingCode = ReceivingCode;
    }

    public double getSum0() {
        return Sum0;
    }

    public void setSum0(double Sum0) {
        this.Sum0 = Sum0;
    }

    public String getAppointedTime() {
        return AppointedTime;
    }

    public void setAppointedTime(String AppointedTime) {
        this.AppointedTime = AppointedTime;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public boolean isIsDiscuss() {
        return IsDiscuss;
    }

    public void setIsDiscuss(boolean IsDiscuss) {
        this.IsDiscuss = IsDiscuss;
    }

    public boolean isIsOffline() {
        return IsOffline;
    }

    public void setIsOffline(boolean IsOffline) {
        this.IsOffline = IsOffline;
    }

    public int getReceivingMethod() {
        return ReceivingMethod;
    }

    public void setReceivingMethod(int ReceivingMethod) {
        this.ReceivingMethod = ReceivingMethod;
    }

    public boolean isIsElectronicInvoice() {
        return IsElectronicInvoice;
    }

    public void setIsElectronicInvoice(boolean IsElectronicInvoice) {
        this.IsElectronicInvoice = IsElectronicInvoice;
    }

    public boolean isIsReturned() {
        return IsReturned;
    }

    public void setIsReturned(boolean IsReturned) {
        this.IsReturned = IsReturned;
    }

    public boolean isIsPartDelete() {
        return IsPartDelete;
    }

    public void setIsPartDelete(boolean IsPartDelete) {
        this.IsPartDelete = IsPartDelete;
    }

    public double getOrderPay() {
        return OrderPay;
    }

    public void setOrderPay(double OrderPay) {
        this.OrderPay = OrderPay;
    }

    public double getPartDelete() {
        return PartDelete;
    }

    public void setPartDelete(double PartDelete) {
        this.PartDelete = PartDelete;
    }

    public double getDeliveryFeeDiscount() {
        return DeliveryFeeDiscount;
    }

    public void setDeliveryFeeDiscount(double DeliveryFeeDiscount) {
        this.DeliveryFeeDiscount = DeliveryFeeDiscount;
    }

    public double getCommodityDiscount() {
        return CommodityDiscount;
    }

    public void setCommodityDiscount(double CommodityDiscount) {
        this.CommodityDiscount = CommodityDiscount;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public List<PromotionListBean> getPromotionList() {
        return PromotionList;
    }

    public void setPromotionList(List<PromotionListBean> PromotionList) {
        this.PromotionList = PromotionList;
    }

    public List<UsedVouchersBean> getUsedVouchers() {
        return UsedVouchers;
    }

    public void setUsedVouchers(List<UsedVouchersBean> UsedVouchers) {
        this.UsedVouchers = UsedVouchers;
    }

    public List<FeeListBean> getFeeList() {
        return FeeList;
    }

    public void setFeeList(List<FeeListBean> FeeList) {
        this.FeeList = FeeList;
    }

    /**
     * One order line built only through the fourteen-argument constructor; once a constructor is
     * declared Java adds no no-argument one, so every instance needs all fields supplied at once,
     * and the setters can change them afterwards.
     */
    public static class DetailsBean implements Serializable {

        private int ID;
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
        private String PromotionTags;
        /**
         * A separate string from Count and PerUnit and not built from them here, so changing Count
         * leaves it as it was.
         */
        private String CountVsPerUnit;

        /**
         * Copies each argument into its field in parameter order with no checks; Sum is stored as
         * passed rather than derived, so Count 3 and Price 2.5 with sum 9.0 keep 9.0. Only ID
         * needs this-qualification because its parameter has the same name; the others differ in
         * case, such as ord_ID versus Ord_ID.
         */
        public DetailsBean(int ID, int ord_ID, int com_ID, int count, double price, double sum, String perUnit, int category_ID, String brand, String mainDiagram, String supplierName, String commodityName, String promotionTags, String countVsPerUnit) {
            this.ID = ID;
            Ord_ID = ord_ID;
            Com_ID = com_ID;
            Count = count;
            Price = price;
            Sum = sum;
            PerUnit = perUnit;
            Category_ID = category_ID;
            Brand = brand;
            MainDiagram = mainDiagram;
            SupplierName = supplierName;
            CommodityName = commodityName;
            PromotionTags = promotionTags;
            CountVsPerUnit = countVsPerUnit;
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

        public void setPrice(double price) {
            Price = price;
        }

        public double getSum() {
            return Sum;
        }

        public void setSum(double sum) {
            Sum = sum;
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

        public String getPromotionTags() {
            return PromotionTags;
        }

        public void setPromotionTags(String PromotionTags) {
            this.PromotionTags = PromotionTags;
        }

        public String getCountVsPerUnit() {
            return CountVsPerUnit;
        }

        public void setCountVsPerUnit(String CountVsPerUnit) {
            this.CountVsPerUnit = CountVsPerUnit;
        }
    }

    public static class PromotionListBean implements Serializable {

        /**
         * Sequence carries no enforced ordering; a list of these beans keeps whatever order it was
         * built in, and nothing here sorts by Sequence.
         */
        private int Pro_ID;
        private int Ord_ID;
        private int Sequence;
        /**
         * Held as an int, so a fractional value cannot be stored; a cast from double truncates, so
         * (int) 2.9 becomes 2.
         */
        private int Discount;
        private String PromotionTag;
        private String PromotionName;
        private String PromotionTypeName;

        public int getPro_ID() {
            return Pro_ID;
        }

        public void setPro_ID(int Pro_ID) {
            this.Pro_ID = Pro_ID;
        }

        public int getOrd_ID() {
            return Ord_ID;
        }

        public void setOrd_ID(int Ord_ID) {
            this.Ord_ID = Ord_ID;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }

        public int getDiscount() {
            return Discount;
        }

        public void setDiscount(int Discount) {
            this.Discount = Discount;
        }

        public String getPromotionTag() {
            return PromotionTag;
        }

        public void setPromotionTag(String PromotionTag) {
            this.PromotionTag = PromotionTag;
        }

        public String getPromotionName() {
            return PromotionName;
        }

        public void setPromotionName(String PromotionName) {
            this.PromotionName = PromotionName;
        }

        public String getPromotionTypeName() {
            return PromotionTypeName;
        }

        public void setPromotionTypeName(String PromotionTypeName) {
            this.PromotionTypeName = PromotionTypeName;
        }
    }

    public static class UsedVouchersBean implements Serializable {

        private int VId;
        private String Name;
        private String Comment;
        /**
         * Denomination and UsedCout are ints defaulting to 0; nothing multiplies them or links
         * them to the order's discount fields.
         */
        private int Denomination;
        private String PicUl;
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

        public int getDenomination() {
            return Denomination;
        }

        public void setDenomination(int Denomination) {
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

    public static class FeeListBean implements Serializable {

        private String Name;
        /**
         * An int beside the double Sum0; the two are set independently and neither is computed
         * from the other.
         */
        private int Fee;
        private String PromotionTags;
        private double Sum0;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getFee() {
            return Fee;
        }

        public void setFee(int Fee) {
            this.Fee = Fee;
        }

        public String getPromotionTags() {
            return PromotionTags;
        }

        public void setPromotionTags(String PromotionTags) {
            this.PromotionTags = PromotionTags;
        }

        public double getSum0() {
            return Sum0;
        }

        public void setSum0(double Sum0) {
            this.Sum0 = Sum0;
        }
    }

    /**
     * Per-commodity record of a partial removal: each setter stores its value alone and no method
     * relates the counts and amounts, so Price 4.0 with DeleteCount 2 leaves RefundSum at whatever
     * was set, or 0.0 if never set.
     */
    public static class OrderDetailPartDeletesBean implements Serializable {
        private int Com_ID;
        private String Name;
        private String MainDiagram;
        private int Count;//点单数量
        private String PerUnit;//点单单位

        public int getRefunCount() {
            return RefunCount;
        }

        public void setRefunCount(int refunCount) {
            RefunCount = refunCount;
        }

        /**
         * Declared after its accessors, which Java allows; reads 0 until setRefunCount is called.
         */
        private int RefunCount;
        /**
         * Price and Sum are doubles independent of Count; Sum is not recomputed when Count or
         * Price changes.
         */
        private double Price;
        private double Sum;
        private int DeleteCount;
        private double RefundSum;


        public String getPerUnit() {
            return PerUnit;
        }

        public void setPerUnit(String perUnit) {
            PerUnit = perUnit;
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

        public String getMainDiagram() {
            return MainDiagram;
        }

        public void setMainDiagram(String mainDiagram) {
            MainDiagram = mainDiagram;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public double getSum() {
            return Sum;
        }

        public void setSum(double sum) {
            Sum = sum;
        }

        public int getDeleteCount() {
            return DeleteCount;
        }

        public void setDeleteCount(int deleteCount) {
            DeleteCount = deleteCount;
        }

        public double getRefundSum() {
            return RefundSum;
        }

        public void setRefundSum(double refundSum) {
            RefundSum = refundSum;
        }
    }

    /**
     * A single nested record rather than a list, held in partDeleteOtherFee and null until set;
     * Sum, Sum0 and RefundSum are independent doubles, and Promotions is an unparsed string.
     */
    public static class PartDeleteOtherFeeBean implements Serializable {
        private int ID;
        private int Ord_ID;
        private int Cos_ID;
        private int Cal_ID;
        private double Sum;
        private String CostName;
        private String Promotions;
        private double Sum0;
        private double RefundSum;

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

        public int getCos_ID() {
            return Cos_ID;
        }

        public void setCos_ID(int Cos_ID) {
            this.Cos_ID = Cos_ID;
        }

        public int getCal_ID() {
            return Cal_ID;
        }

        public void setCal_ID(int Cal_ID) {
            this.Cal_ID = Cal_ID;
        }

        public double getSum() {
            return Sum;
        }

        /**
         * The parameter shadows the field, so the this qualifier is what makes the assignment
         * reach the field.
         */
        public void setSum(double Sum) {
            this.Sum = Sum;
        }

        public String getCostName() {
            return CostName;
        }

        public void setCostName(String CostName) {
            this.CostName = CostName;
        }

        public String getPromotions() {
            return Promotions;
        }

        public void setPromotions(String Promotions) {
            this.Promotions = Promotions;
        }

        public double getSum0() {
            return Sum0;
        }

        public void setSum0(double Sum0) {
            this.Sum0 = Sum0;
        }

        public double getRefundSum() {
            return RefundSum;
        }

        public void setRefundSum(double RefundSum) {
            this.RefundSum = RefundSum;
        }
    }
}
