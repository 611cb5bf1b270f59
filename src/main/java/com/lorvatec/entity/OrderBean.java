/*
 * Holds one order as a serializable bean. It carries ids of related records, a status code,
 * timestamps kept as Strings, amounts as doubles, and contact and delivery text. Line items,
 * promotions, fees and used vouchers are held in lists typed by the four nested static classes.
 * Every member is a plain field with a getter and setter, and nothing is validated or computed.
 * Unset int and double fields read 0, unset boolean false, and unset String, Boolean and List
 * fields null, so callers must handle null before use.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and byte streams written before the change no longer
 * read back. Serializing an instance also needs every list and its elements to be serializable;
 * the nested classes are.
 */
public class OrderBean implements Serializable{

    private int ID;//订单id
    /**
     * These id fields are primitive ints, so a link that was never set reads 0 rather than null.
     */
    private int ShoAddr_ID;
    private int Sho_ID;
    private int Emp_ID;
    private int EmpNode_ID;
    private int Nod_ID;

    /**
     * The time fields are plain Strings with no parsing or format check; the getter returns the
     * set text unchanged, or null if none was set.
     */
    private String OrderTime;//订单时间
    private String AcceptTime;//接单时间
    private String OutOfNodeTime;//出库时间
    private String ReceiptTime;//收货时间
    private String CancelTime;//取消时间
    /**
     * Any int is accepted; no status values are defined or checked in this class.
     */
    private int Status;//状态
    /**
     * Set directly by callers and never computed from Details, Sum0, FeeList or the discounts, so
     * it agrees with them only if callers keep it so. As a double it can carry binary rounding:
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Sum;//总价（不含优惠卷等）
    private String Emp1Name;//配送员名字
    private String Emp1Phone;//配送员电话
    private String EmpNodeName;//自提点名字
    private String ShopperName;//购物人名字
    private String ShopperPhone;//购物人电话
    private String ExactAddress;//收获地址
    private String Comment;//备注

    private String ContactName;//订单联系人姓名
    /**
     * A primitive boolean, so it is false until set, and its getter uses the is- prefix. Which
     * value stands for which sex is not fixed in this class.
     */
    private boolean ContactSex;//订单联系人性别
    private String ContacPhone;//订单联系人电话
    private String CellName;//小区名字
    private String ReceivingCode;//收货码

    /**
     * Values other than 0 and 1 are stored as given; nothing here rejects them.
     */
    private int ReceivingMethod;// 收货方式（0=配送员，1=自提点）

    /**
     * A Boolean wrapper, so it is null when never set. Unboxing getIsElectronicInvoice() into a
     * boolean then throws NullPointerException.
     */
    private Boolean IsElectronicInvoice;//是否电子发票

    private List<FeeListBean> FeeList;//配送费组成（配送费 服务费等）

    public int getReceivingMethod() {
        return ReceivingMethod;
    }

    public void setReceivingMethod(int receivingMethod) {
        ReceivingMethod = receivingMethod;
    }

    public Boolean getIsElectronicInvoice() {
        return IsElectronicInvoice;
    }

    public void setIsElectronicInvoice(Boolean isElectronicInvoice) {
        IsElectronicInvoice = isElectronicInvoice;
    }

    public List<FeeListBean> getFeeList() {
        return FeeList;
    }

    /**
     * Keeps the caller's list reference itself, and the getter hands back that same reference, so
     * changes made on either side show on the other. The other list setters here work the same
     * way, and null is stored as given.
     */
    public void setFeeList(List<FeeListBean> feeList) {
        FeeList = feeList;
    }

    /**
     * Reads IsReturned, which is declared further down; Java lets a method use a field declared
     * later in the class body.
     */
    public int getIsReturned() {
        return IsReturned;
    }

    public void setIsReturned(int isReturned) {
        IsReturned = isReturned;
    }

    /**
     * The default 0 lies in the not-returned range of the note, so a new bean counts as not
     * returned until a value of 2 or more is set.
     */
    private int IsReturned;// （-1｜0｜1=未退货，（>=2）退货成功）

    /**
     * The element type is this class's own UsedVouchersBean, not the like-named class inside
     * OrderFinishBean.ListBean, so a list of one cannot be assigned to the other.
     */
    private List<UsedVouchersBean> UsedVouchers;//已用优惠卷

    public List<UsedVouchersBean> getUsedVouchers() {
        return UsedVouchers;
    }

    public void setUsedVouchers(List<UsedVouchersBean> usedVouchers) {
        UsedVouchers = usedVouchers;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }


    public String getAppointedTime() {
        return AppointedTime;
    }

    public void setAppointedTime(String appointedTime) {
        AppointedTime = appointedTime;
    }

    private String AppointedTime;//预约时间


    /**
     * Kept apart from Sum. FeeList holds its own cost entries, and nothing here checks that their
     * Cost values add up to Sum0.
     */
    private double Sum0;//运费
    private List<PromotionListBean> PromotionList;//参与的优惠活动详情

    public double getSum0() {
        return Sum0;
    }

    public void setSum0(double sum0) {
        Sum0 = sum0;
    }

    public List<PromotionListBean> getPromotionList() {
        return PromotionList;
    }

    public void setPromotionList(List<PromotionListBean> promotionList) {
        PromotionList = promotionList;
    }


    private String OrderNumber;//订单编号
    private List<DetailsBean> Details;//订单子项目集合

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

    public String getReceivingCode() {
        return ReceivingCode;
    }

    public void setReceivingCode(String receivingCode) {
        ReceivingCode = receivingCode;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    /**
     * One line item. Only constructors with arguments are declared, so there is no implicit no-arg
     * constructor and new DetailsBean() does not compile. Java's own serialization does not need
     * one: it calls the no-arg constructor of Object, the first non-serializable superclass.
     */
    public static class DetailsBean implements Serializable {

        private int ID;
        private int Ord_ID;
        private int Com_ID;
        private int Count;//购买数量
        private double Price;//购买商品的单价
        /**
         * Not derived from Count and Price, and no constructor sets it. A line of count 3 at price
         * 2.5 still reads Sum 0.0 until setSum(7.5) is called.
         */
        private double Sum;//  购买商品的总价
        private String PerUnit;//购买商品的单位

        private int Category_ID;// 分类Id
        private String Brand;// 品牌
        private String MainDiagram;// 主图
        private String SupplierName;// 供应商名称
        private String CommodityName;// 商品名称
        private String PromotionTags;// 优惠活动的标签
        private String CountVsPerUnit;// 购买数量和购买商品的单位

        /**
         * PerUnit, PromotionTags, CountVsPerUnit, Sum and every id stay at their defaults of null
         * or 0.
         */
        public DetailsBean(int count, double price, String mainDiagram, String commodityName) {
            Count = count;
            Price = price;
            MainDiagram = mainDiagram;
            CommodityName = commodityName;
        }

        /**
         * The PromotionTags parameter shares the field's name, hence this.; the lower-case
         * parameters assign directly.
         */
        public DetailsBean(int count, double price, String mainDiagram, String commodityName, String PromotionTags, String perUnit) {
            Count = count;
            Price = price;
            MainDiagram = mainDiagram;
            CommodityName = commodityName;
            this.PromotionTags = PromotionTags;
            PerUnit = perUnit;
        }

        /**
         * Takes the quantity as preformatted text instead of an int, so Count stays 0. getCount()
         * returns 0 after this constructor even when the text shows a quantity.
         */
        public DetailsBean(String countVsPerUnit, double price, String mainDiagram, String commodityName, String PromotionTags, String perUnit) {

            CountVsPerUnit = countVsPerUnit;
            MainDiagram = mainDiagram;
            CommodityName = commodityName;
            this.PromotionTags = PromotionTags;
            Price = price;
            PerUnit = perUnit;

        }

        /**
         * Only the count and name are set, so Price reads 0.0 and MainDiagram null; code showing a
         * price or image must allow for both.
         */
        public DetailsBean(int count, String commodityName) {

            Count = count;
            CommodityName = commodityName;
        }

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
     * One promotion applied to the order. Discount is only stored and is never subtracted from Sum
     * in this class.
     */
    public static class PromotionListBean implements Serializable {

        private int Pro_ID;//活动id
        private int Ord_ID;//订单id
        /**
         * Stored as given. PromotionList is not sorted by it here, so list order is whatever the
         * setter received.
         */
        private int Sequence;//序列号
        private double Discount;//减多少钱
        private String PromotionTag;//活动标签名字
        private String PromotionName;//活动名字
        private String PromotionTypeName;//活动类型名字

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
     * Each entry stands alone, and two entries with the same CostName are kept as separate items.
     */
    public static class FeeListBean implements Serializable {

        private String CostName;//费用名称
        private double Cost;//费用金额

        public String getCostName() {
            return CostName;
        }

        public void setCostName(String costName) {
            CostName = costName;
        }

        public double getCost() {
            return Cost;
        }

        public void setCost(double cost) {
            Cost = cost;
        }
    }

    /**
     * No constructor is declared, so the implicit no-arg one applies and every field starts at 0
     * or null.
     */
    public static class UsedVouchersBean implements Serializable {

        private int VId;

        private String Name;//优惠卷名字
        private String Comment;//说明
        private double Denomination;//面额
        private String PicUl;//图片
        /**
         * Not multiplied by Denomination anywhere here; two vouchers of 5.0 need the caller to
         * compute the 10.0 total.
         */
        private int UsedCout;//使用数量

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
}
