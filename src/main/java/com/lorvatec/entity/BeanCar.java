/*
 * Holds one shopping-cart result as plain data: a message and status, price totals, a node id and
 * name, a store block, the cart lines, the promotions and two separate gift lists, each read and
 * written through its own getter and setter. Nested static classes model those parts. Every nested
 * class, like the outer class, implements Serializable, so the whole tree can go through Java
 * serialization as long as the List instances put in it are serializable too. No method computes
 * or checks anything: values stay exactly as a caller sets them, and no field is kept in step with
 * another.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

public class BeanCar implements Serializable {

    /**
     * Field names start with a capital letter while the accessors use bean style (getMessage). A
     * serializer that binds by field name therefore sees Message, and one that binds by property
     * sees message. Renaming a field or an accessor can change the name the data must carry.
     */
    private String Message;
    /**
     * Defaults to 0 until set, so a status that was never filled in cannot be told apart from a
     * real 0.
     */
    private int MessageStatus;
    /**
     * TotalDiscount, Sum and Sum0 are stored side by side and never derived from CartList or
     * PromotionList. For example, setting Sum to 100.0 leaves TotalDiscount and Sum0 untouched, so
     * any relation between them must come from whoever fills the bean.
     */
    private double TotalDiscount;
    private double Sum;
    private double Sum0;
    /**
     * NodeName here and NodeName inside StoreBean are separate fields. Setting one never copies it
     * into the other, so callers must pick which one they read.
     */
    private String NodeName;
    private int NodeId;
    private StoreBean store;
    /**
     * The getter hands back the same list reference the setter stored, so changes made through
     * either are shared. The field is null until setCartList is called.
     */
    private List<CartListBean> CartList;
    private List<PromotionListBean> PromotionList;
    /**
     * Set on its own and never computed from CartList, so it can differ from CartList.size()
     * unless the caller keeps the two equal.
     */
    private int count;//加车的商品种类
    /**
     * Holds GiftStorage entries, the only nested type with an explicit constructor. This list is
     * kept apart from OrderAmountGifts and is null until setGiftStorages is called.
     */
    private List<GiftStorage> giftStorages;
    private List<OrderAmountGiftsBean> OrderAmountGifts;

    public List<GiftStorage> getGiftStorages() {
        return giftStorages;
    }

    public void setGiftStorages(List<GiftStorage> giftStorages) {
        this.giftStorages = giftStorages;
    }

    /**
     * Ties a goods id to one gift with its id, title, unit price, image url and total. It declares
     * only the six-argument constructor, so every new instance must supply all six values. Java
     * deserialization still works, because its first non-serializable superclass, Object, has a
     * no-argument constructor.
     */
    public static class GiftStorage implements Serializable{

        /**
         * Copies the six arguments straight into fields with no check. The total is taken as
         * given, not computed: new GiftStorage(7, 3, t, 5.0, u, 15.0) keeps giftPrice 5.0 and
         * gitfSumPrice 15.0 whatever the quantity behind them.
         */
        public GiftStorage(int goodsId, int giftId, String giftTitle, double giftPrice, String giftImgUrl, double gitfSumPrice) {
            this.goodsId = goodsId;
            this.giftId = giftId;
            this.giftTitle = giftTitle;
            this.giftPrice = giftPrice;
            this.giftImgUrl = giftImgUrl;
            this.gitfSumPrice = gitfSumPrice;
        }

        /**
         * 礼品总价
         */
        public double getGitfSumPrice() {
            return gitfSumPrice;
        }

        /**
         * Replaces the stored total only; giftPrice is not consulted, so the two can disagree
         * after this call.
         */
        public void setGitfSumPrice(double gitfSumPrice) {
            this.gitfSumPrice = gitfSumPrice;
        }

        /**
         * 商品id
         */
        private int goodsId;
        /**
         * 礼品id
         */
        private int giftId;
        /**
         * 礼品名字
         */
        private String giftTitle;
        /**
         * 礼品价格
         */
        private double giftPrice;
        /**
         * 礼品图片url
         */
        private String giftImgUrl;
        /**
         * 礼品总价
         */
        private double gitfSumPrice;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        /**
         * Changing the unit price leaves gitfSumPrice untouched, so callers that keep a total must
         * update both.
         */
        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }

        public void setGiftImgUrl(String giftImgUrl) {
            this.giftImgUrl = giftImgUrl;
        }
    }

    /**
     * Holds a label, an amount, instruction text and a list of its own GiftsBeanX. Nothing here
     * compares amount with the cart's Sum or TotalDiscount.
     */
    public static class OrderAmountGiftsBean implements Serializable{

        private String Label;
        private double amount;
        private String instructions;
        /**
         * Resolves to OrderAmountGiftsBean.GiftsBeanX, a different class from
         * CartListBean.GiftsBeanX even though the simple name is the same, so elements of the two
         * lists are not interchangeable.
         */
        private List<GiftsBeanX> gifts;

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public List<GiftsBeanX> getGifts() {
            return gifts;
        }

        public void setGifts(List<GiftsBeanX> gifts) {
            this.gifts = gifts;
        }

        /**
         * Carries the same gift fields as CartListBean.GiftsBeanX but without the isSelect flag.
         * Because the two are separate classes, moving a gift between the lists means copying
         * fields rather than casting.
         */
        public static class GiftsBeanX implements Serializable{

            private int ComGiftId;
            private int Com_ID;
            private String Name;
            private String MainDiagram;
            private String Label;
            private double Price;
            /**
             * Count and unit are stored next to Price but no total is kept. With Price 2.5 and
             * count 4, nothing here holds 10.0; that product is left to the caller.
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

    public List<OrderAmountGiftsBean> getOrderAmountGifts() {
        return OrderAmountGifts;
    }

    /**
     * Assigns without this. because the lowercase parameter does not shadow the capitalized field.
     */
    public void setOrderAmountGifts(List<OrderAmountGiftsBean> orderAmountGifts) {
        OrderAmountGifts = orderAmountGifts;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getMessageStatus() {
        return MessageStatus;
    }

    public void setMessageStatus(int MessageStatus) {
        this.MessageStatus = MessageStatus;
    }

    public double getTotalDiscount() {
        return TotalDiscount;
    }

    public void setTotalDiscount(double TotalDiscount) {
        this.TotalDiscount = TotalDiscount;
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

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    public int getNodeId() {
        return NodeId;
    }

    public void setNodeId(int NodeId) {
        this.NodeId = NodeId;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public List<CartListBean> getCartList() {
        return CartList;
    }

    /**
     * Replaces the list reference only; count is not updated to match the new list's size.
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
     * Holds a node name, explain text and an activity name as three plain strings that start as
     * null. Its NodeName is independent of the outer BeanCar's NodeName.
     */
    public static class StoreBean implements Serializable{

        private String NodeName;
        private String Explain;
        private String ActivityName;

        public String getNodeName() {
            return NodeName;
        }

        public void setNodeName(String NodeName) {
            this.NodeName = NodeName;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
        }
    }

    /**
     * Represents one cart line. It holds several integer ids (ID, Com_ID, Sho_ID, Cit_id, Cat_ID,
     * Bul_ID), product text, unit and bulk pricing, promotion tags and ids, a selection flag, one
     * inline gift's details and a list of gifts. Every value is set through setters and none is
     * computed from another.
     */
    public static class CartListBean implements Serializable {

        private int ID;
        private int Com_ID;
        private int Sho_ID;
        private int Cit_id;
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
        /**
         * Price, Count, Sum, Sum0, Amount, Price_Bulk and Sum_Bulk are all stored independently.
         * With Price 3.0 and Count 2, Sum stays whatever was set rather than becoming 6.0.
         */
        private double Sum;
        private double Sum0;
        private int Bul_ID;
        private double Amount;
        private String PerUnit_Bulk;
        private double Price_Bulk;
        private double Sum_Bulk;
        /**
         * Defaults to 0 until set. Nothing here checks it against Count or divides by it.
         */
        private int Multple;
        private String BarCode;
        private String Label;
        /**
         * Kept as a String, separate from the int Count. Setting one never changes the other.
         */
        private String updateCount;
        /**
         * PromotionTags and PromotionIDList are two separate lists. Nothing keeps their sizes or
         * order aligned, so reading them pairwise relies on whoever filled them.
         */
        private List<String> PromotionTags;
        private List<Integer> PromotionIDList;
        /**
         * The field is named isSelect with accessors isSelect() and setSelect(), so under
         * JavaBeans naming the property is select, while field-based binding uses isSelect. It
         * defaults to false.
         */
        private boolean isSelect;
        /**
         * These flat gift fields describe a single gift inline and are not linked to the gifts
         * list. Updating one does not touch the other.
         */
        private int gitfId;
        private String giftContent;
        private double giftgoodsPrice;
        private String giftImgUrl;
        private double giftSumPrice;
        private int giftDetailsId;

        public String getUpdateCount() {
            return updateCount;
        }

        public void setUpdateCount(String updateCount) {
            this.updateCount = updateCount;
        }

        public int getGiftDetailsId() {
            return giftDetailsId;
        }

        public void setGiftDetailsId(int giftDetailsId) {
            this.giftDetailsId = giftDetailsId;
        }

        public double getGiftSumPrice() {
            return giftSumPrice;
        }

        public void setGiftSumPrice(double giftSumPrice) {
            this.giftSumPrice = giftSumPrice;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }

        public void setGiftImgUrl(String giftImgUrl) {
            this.giftImgUrl = giftImgUrl;
        }

        public double getGiftgoodsPrice() {
            return giftgoodsPrice;
        }

        public void setGiftgoodsPrice(double giftgoodsPrice) {
            this.giftgoodsPrice = giftgoodsPrice;
        }

        public String getGiftContent() {
            return giftContent;
        }

        public void setGiftContent(String giftContent) {
            this.giftContent = giftContent;
        }

        public int getGitfId() {
            return gitfId;
        }

        public void setGitfId(int gitfId) {
            this.gitfId = gitfId;
        }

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

        public List<GiftsBeanX> getGifts() {
            return gifts;
        }

        public void setGifts(List<GiftsBeanX> gifts) {
            this.gifts = gifts;
        }

        /**
         * Declared below its accessors, which has no effect on behavior. Its elements are
         * CartListBean.GiftsBeanX, the variant with a select flag, not the OrderAmountGiftsBean
         * one.
         */
        private List<GiftsBeanX> gifts;

        /**
         * Adds an isSelect flag, defaulting to false, to the gift fields. It uses the same
         * isSelect()/setSelect() accessor pattern as the enclosing cart line.
         */
        public static class GiftsBeanX implements Serializable{

            private int ComGiftId;
            private int Com_ID;
            private String Name;
            private String MainDiagram;
            private String Label;
            private double Price;
            private boolean isSelect;
            /**
             * Count and unit are stored as given. Nothing multiplies count by Price.
             */
            private int count;
            private String unit;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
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

            public void setPrice(int Price) {
                this.Price = Price;
            }


        }
    }

    /**
     * Describes one promotion by tag, name, discount and ID, plus three Output values of boolean,
     * int and double type. Some fields are declared between accessors, which does not change
     * behavior.
     */
    public static class PromotionListBean implements Serializable {
        public String getPromotionTag() {
            return PromotionTag;
        }

        public void setPromotionTag(String promotionTag) {
            PromotionTag = promotionTag;
        }

        private String PromotionTag;
        public String getPromotionName() {
            return PromotionName;
        }

        public void setPromotionName(String promotionName) {
            PromotionName = promotionName;
        }

        private String PromotionName;
        /**
         * Stored as given and not summed into the outer TotalDiscount. Two promotions with
         * Discount 5.0 and 3.0 leave TotalDiscount at whatever was set, not 8.0.
         */
        private double Discount;
        private int ID;
        /**
         * Output_b, Output_i and Output_d default to false, 0 and 0.0, so an unset value reads the
         * same as a real false or zero.
         */
        private boolean Output_b;
        private int Output_i;
        private double Output_d;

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
}
