/*
 * Holds checkout data as a plain serializable bean: order-level money totals, points, weight and a
 * node id, plus lists of cart lines, promotions, vouchers, other fees, selected promotions and
 * gifts, each list typed by one of the static nested classes below. Each getter returns its field
 * and each setter assigns it as given, with no checks, copying or derived computation, so any
 * totals must be worked out and kept consistent by the code that fills the bean. Because the outer
 * class and every nested class implement Serializable, a whole instance can go through Java
 * serialization, provided the List objects placed in it are serializable too.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every number at
 * zero, every boolean false and every String and List null until a setter runs.
 */
public class BeanSubmitOrder implements Serializable {

    /**
     * Plain text; getSelfDeliveryTips returns null until the setter runs, so display code must
     * handle null.
     */
    private String SelfDeliveryTips;
    /**
     * 积分
     */
    private int Integral;
    /**
     * 积分抵消金额
     */
    private double IntegralMoney;
    /**
     * 优惠总额
     */
    private double TotalDiscount;
    /**
     * 优惠总额明显
     */
    private double TotalDiscountP;
    /**
     * 商品总价
     */
    private double Sum;
    /**
     * Sum0, SumWithP and the two WithoutOtherFee totals are independent doubles beside Sum:
     * nothing here derives one from another, so each must be filled on its own.
     */
    private double Sum0;
    private double SumWithP;
    /**
     * 总重量
     */
    private double Weight;
    /**
     * Nothing here subtracts the OtherFeeList entries from any total; if that list changes, this
     * value stays as last set.
     */
    private double SumWithoutOtherFee;
    /**
     * Independent of Sum0 and of SumWithoutOtherFee; set separately.
     */
    private double Sum0WithoutOtherFee;
    /**
     * Plain int with default 0, so an unset id and an id set to 0 look the same to readers.
     */
    private int NodeId;
    /**
     * 购物车
     */
    private List<CartListBean> CartList;
    /**
     * 满减信息
     */
    private List<PromotionListBean> PromotionList;
    /**
     * 优惠卷信息
     */
    private List<VouchersListBean> VouchersList;
    /**
     * Null until set; the setter keeps the caller's list, so entries that caller adds to it later
     * also appear here.
     */
    private List<OtherFeeListBean> OtherFeeList;
    //自定义参数  是否勾选满减
    private List<SelectPromotionsBean> selectPromotions;
    /**
     * Carried beside the totals without affecting them; null until setReturnMsg runs.
     */
    private String ReturnMsg;
    //free gifts赠品
    private List<GiftsBeanX> gifts;

    public String getSelfDeliveryTips() {
        return SelfDeliveryTips;
    }

    /**
     * Assigns through the bare field name because the parameter differs only in letter case, and
     * Java names are case sensitive, so the two never clash.
     */
    public void setSelfDeliveryTips(String selfDeliveryTips) {
        SelfDeliveryTips = selfDeliveryTips;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public double getIntegralMoney() {
        return IntegralMoney;
    }

    public void setIntegralMoney(double integralMoney) {
        IntegralMoney = integralMoney;
    }

    /**
     * TotalDiscountP and TotalDiscount are separate fields; setting one never changes the other.
     */
    public double getTotalDiscountP() {
        return TotalDiscountP;
    }

    public void setTotalDiscountP(double totalDiscountP) {
        TotalDiscountP = totalDiscountP;
    }

    public double getTotalDiscount() {
        return TotalDiscount;
    }

    /**
     * Here the parameter has exactly the field's name, so the this. prefix is required; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setTotalDiscount(double TotalDiscount) {
        this.TotalDiscount = TotalDiscount;
    }

    public double getSum() {
        return Sum;
    }

    /**
     * Changes only Sum; for example, after construction and setSum(50.0), getSum0 and getSumWithP
     * still return 0.0.
     */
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


    public double getWeight() {
        return Weight;
    }

    /**
     * Accepts any double, including zero and negatives, and applies no unit conversion.
     */
    public void setWeight(double Weight) {
        this.Weight = Weight;
    }

    public double getSumWithoutOtherFee() {
        return SumWithoutOtherFee;
    }

    public void setSumWithoutOtherFee(double SumWithoutOtherFee) {
        this.SumWithoutOtherFee = SumWithoutOtherFee;
    }

    public double getSum0WithoutOtherFee() {
        return Sum0WithoutOtherFee;
    }

    public void setSum0WithoutOtherFee(double Sum0WithoutOtherFee) {
        this.Sum0WithoutOtherFee = Sum0WithoutOtherFee;
    }

    public int getNodeId() {
        return NodeId;
    }

    public void setNodeId(int NodeId) {
        this.NodeId = NodeId;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean's cart.
     */
    public List<CartListBean> getCartList() {
        return CartList;
    }

    /**
     * Keeps the given reference as is; passing null clears the cart, and getCartList then returns
     * null.
     */
    public void setCartList(List<CartListBean> CartList) {
        this.CartList = CartList;
    }

    public List<PromotionListBean> getPromotionList() {
        return PromotionList;
    }

    public void setPromotionList(List<PromotionListBean> PromotionList) {
        this.PromotionList = PromotionList;
    }

    /**
     * Whether a voucher is chosen is held per element in VouchersListBean.isSelect, not by its
     * presence in this list.
     */
    public List<VouchersListBean> getVouchersList() {
        return VouchersList;
    }

    public void setVouchersList(List<VouchersListBean> VouchersList) {
        this.VouchersList = VouchersList;
    }

    public List<OtherFeeListBean> getOtherFeeList() {
        return OtherFeeList;
    }

    public void setOtherFeeList(List<OtherFeeListBean> OtherFeeList) {
        this.OtherFeeList = OtherFeeList;
    }

    /**
     * This list is separate from PromotionList; toggling a SelectPromotionsBean changes nothing in
     * PromotionList.
     */
    public List<SelectPromotionsBean> getSelectPromotions() {
        return selectPromotions;
    }

    public void setSelectPromotions(List<SelectPromotionsBean> selectPromotions) {
        this.selectPromotions = selectPromotions;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        ReturnMsg = returnMsg;
    }

    /**
     * Order-level gifts, typed GiftsBeanX; the per-line gifts on CartListBean use the different
     * type CartListBean.GiftsBean.
     */
    public List<GiftsBeanX> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftsBeanX> gifts) {
        this.gifts = gifts;
    }

    /**
     * Pairs a promotion id and name with a selection flag; the one constructor requires both
     * values, so the class has no no-argument constructor, and new SelectPromotionsBean(3, "A")
     * gives PID 3, PName "A" and isSelect false.
     */
    public static class SelectPromotionsBean implements Serializable {

        public SelectPromotionsBean(int PID, String PName) {
            this.PID = PID;
            this.PName = PName;
        }

        /**
         * Has no initializer, so every new instance starts with false even though the field is
         * declared after the constructor.
         */
        private boolean isSelect;

        /**
         * With the isSelect/setSelect pair, JavaBeans introspection reports the property as
         * select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Declared below the constructor, but fields belong to the whole class, so the
         * constructor's assignments still reach them.
         */
        private int PID;
        private String PName;

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
        }

        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }
    }

    /**
     * 其他收费信息(运费)
     */
    public static class OtherFeeListBean implements Serializable {
        private String Name;
        private int CostId;
        private int CalId;
        /**
         * Fee and ExceedFee are stored separately; nothing here adds one to the other.
         */
        private double Fee;
        /**
         * A separate field from the outer class's Sum0; setting one leaves the other unchanged.
         */
        private double Sum0;
        private String Explain;
        /**
         * Any double is accepted; it defaults to 0.0 when never set.
         */
        private double ExceedFee;
        /**
         * Null until set; the list reference is kept as given.
         */
        private List<String> PromotionTags;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getCostId() {
            return CostId;
        }

        public void setCostId(int CostId) {
            this.CostId = CostId;
        }

        public int getCalId() {
            return CalId;
        }

        public void setCalId(int CalId) {
            this.CalId = CalId;
        }

        public double getFee() {
            return Fee;
        }

        public void setFee(double Fee) {
            this.Fee = Fee;
        }

        public double getSum0() {
            return Sum0;
        }

        public void setSum0(double Sum0) {
            this.Sum0 = Sum0;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public double getExceedFee() {
            return ExceedFee;
        }

        public void setExceedFee(double ExceedFee) {
            this.ExceedFee = ExceedFee;
        }

        public List<String> getPromotionTags() {
            return PromotionTags;
        }

        public void setPromotionTags(List<String> PromotionTags) {
            this.PromotionTags = PromotionTags;
        }
    }

    /**
     * 优惠卷信息
     */
    public static class VouchersListBean implements Serializable {

        /**
         * 优惠券卡标识
         */
        private int VId;

        private String Name;
        private String Comment;
        /**
         * Stored as given with no bound against any order total.
         */
        private double Denomination;
        private String PicUl;
        /**
         * Both times are kept as text with no parsing, so nothing checks that EndTime comes after
         * StartTime.
         */
        private String EndTime;
        private String StartTime;
        /**
         * UsefulCount, HasCount and PlanUseCout are independent ints; nothing here bounds one by
         * another or rejects negatives.
         */
        private int UsefulCount;
        private double CurrentSum;
        private int HasCount;
        /**
         * 是否使用
         */
        private boolean isSelect;
        private int PlanUseCout;

        /**
         * JavaBeans introspection sees this boolean property as select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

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
     * 满减信息
     */
    public static class PromotionListBean implements Serializable {

        private String PromotionTag;
        private String PromotionName;
        /**
         * Stored independently of the outer TotalDiscount; the outer total is not recomputed when
         * this changes.
         */
        private double Discount;
        private int ID;
        /**
         * The three Output fields are independent and default to false, 0 and 0.0 until set.
         */
        private boolean Output_b;
        private int Output_i;
        private double Output_d;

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

        public boolean isOutput_b() {
            return Output_b;
        }

        public void setOutput_b(boolean Output_b) {
            this.Output_b = Output_b;
        }

        public int getOutput_i() {
            return Output_i;
        }

        public void setOutput_i(int Output_i) {
            this.Output_i = Output_i;
        }

        public double getOutput_d() {
            return Output_d;
        }

        public void setOutput_d(double Output_d) {
            this.Output_d = Output_d;
        }
    }

    /**
     * 购物车信息
     */
    public static class CartListBean implements Serializable {

        private int ID;
        private int Com_ID;
        private int Sho_ID;
        private int Cit_id;
        /**
         * Nothing here multiplies Count by Price into Sum: with Count 3 and Price 2.5 set, getSum
         * still returns 0.0 unless setSum was called.
         */
        private int Count;
        private int Cat_ID;
        private String Name;
        private String Brand;
        private String MainDiagram;
        private boolean OnMarket;
        private String Comment;
        private String SupplierName;
        private double Price;
        private String PerUnit;
        private int Sales;
        private String CityName;
        private double Sum;
        private double Sum0;
        private int Bul_ID;
        /**
         * A double, unlike the int Count, so it can hold fractional amounts; the two are not
         * linked.
         */
        private double Amount;
        /**
         * The Bulk unit, price and sum form a second set beside PerUnit, Price and Sum; neither
         * set is computed from the other.
         */
        private String PerUnit_Bulk;
        private double Price_Bulk;
        private double Sum_Bulk;
        private int Multple;
        private String BarCode;
        private String Label;
        private List<String> PromotionTags;
        /**
         * Nothing ties these ids to PromotionTags or to the outer PromotionList; elements are
         * boxed Integers, so a null element throws NullPointerException when unboxed to int.
         */
        private List<Integer> PromotionIDList;
        //free gifts赠品
        private List<GiftsBean> gifts;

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

        public double getPrice() { return Price; }

        public void setPrice(double Price) { this.Price = Price;}

        public String getPerUnit() {
            return PerUnit;
        }

        public void setPerUnit(String PerUnit) {
            this.PerUnit = PerUnit;
        }

        public int getSales() {
            return Sales;
        }

        public void setSales(int Sales) {
            this.Sales = Sales;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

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

        public int getBul_ID() {
            return Bul_ID;
        }

        public void setBul_ID(int Bul_ID) {
            this.Bul_ID = Bul_ID;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public String getPerUnit_Bulk() {
            return PerUnit_Bulk;
        }

        public void setPerUnit_Bulk(String PerUnit_Bulk) {
            this.PerUnit_Bulk = PerUnit_Bulk;
        }

        public double getPrice_Bulk() {
            return Price_Bulk;
        }

        public void setPrice_Bulk(double Price_Bulk) {
            this.Price_Bulk = Price_Bulk;
        }

        public double getSum_Bulk() {
            return Sum_Bulk;
        }

        public void setSum_Bulk(double Sum_Bulk) {
            this.Sum_Bulk = Sum_Bulk;
        }

        public int getMultple() {
            return Multple;
        }

        public void setMultple(int Multple) {
            this.Multple = Multple;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String BarCode) {
            this.BarCode = BarCode;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public List<String> getPromotionTags() {
            return PromotionTags;
        }

        public void setPromotionTags(List<String> PromotionTags) {
            this.PromotionTags = PromotionTags;
        }

        public List<Integer> getPromotionIDList() {
            return PromotionIDList;
        }

        public void setPromotionIDList(List<Integer> PromotionIDList) {
            this.PromotionIDList = PromotionIDList;
        }

        public List<GiftsBean> getGifts() {
            return gifts;
        }

        public void setGifts(List<GiftsBean> gifts) {
            this.gifts = gifts;
        }

        /**
         * Per-line gift with the same eight fields as GiftsBeanX but a different type, so a list
         * of one cannot be assigned to the other and values must be copied field by field.
         */
        public static class GiftsBean implements Serializable {

            private int ComGiftId;
            private int Com_ID;
            private String Name;
            private String MainDiagram;
            private String Label;
            private double Price;
            /**
             * count and unit are lowercase, unlike the capitalized fields beside them; code that
             * reads fields by name must use them as written.
             */
            private int count;
            private String unit;

            public int getComGiftId() {
                return ComGiftId;
            }

            public void setComGiftId(int ComGiftId) {
                this.ComGiftId = ComGiftId;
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

            public String getMainDiagram() {
                return MainDiagram;
            }

            public void setMainDiagram(String MainDiagram) {
                this.MainDiagram = MainDiagram;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }

            public double getPrice() {
                return Price;
            }

            /**
             * The lowercase parameter differs from the field Price, and the this. prefix makes the
             * target explicit.
             */
            public void setPrice(double price) {
                this.Price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }

    /**
     * Order-level gift used by the outer gifts list; it has the same fields as
     * CartListBean.GiftsBean but is a separate type.
     */
    public static class GiftsBeanX implements Serializable {

        private int ComGiftId;
        private int Com_ID;
        private String Name;
        private String MainDiagram;
        private String Label;
        private double Price;
        private int count;
        private String unit;

        public int getComGiftId() {
            return ComGiftId;
        }

        public void setComGiftId(int ComGiftId) {
            this.ComGiftId = ComGiftId;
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

        public String getMainDiagram() {
            return MainDiagram;
        }

        public void setMainDiagram(String MainDiagram) {
            this.MainDiagram = MainDiagram;
        }

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }

}
