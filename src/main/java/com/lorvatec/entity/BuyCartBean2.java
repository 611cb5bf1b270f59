/*
 * Models a cart response as nested serializable beans: the outer object carries totals, a message
 * with its status, a store description, an order-level gift offer, and lists of cart lines,
 * promotions and gift records. Each nested static class is a plain holder whose setters store
 * exactly what they receive and whose getters return it, so no total, price or flag is recomputed
 * here. List setters keep the caller's list reference rather than a copy, so the bean and whoever
 * built the list share one list. Any field left unset reads as null, 0, 0.0 or false.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

public class BuyCartBean2  implements Serializable {

    /**
     * NodeName here and StoreBean's own NodeName are separate fields, and setting one does not
     * change the other.
     */
    private String NodeName;
    private int NodeId;
    /**
     * TotalDiscount, Sum and Sum0 are stored independently, and nothing here subtracts the
     * discount from a sum. A caller that sets Sum 100 and TotalDiscount 15 gets back exactly those
     * two values and must do any arithmetic itself.
     */
    private double TotalDiscount;
    private double Sum;
    private double Sum0;
    /**
     * MessageStatus defaults to 0 and Message to null. They are set through separate setters, so
     * nothing keeps them in step.
     */
    private int MessageStatus;
    private String Message;
    /**
     * Stays null until setStore is called, so readers of getStore() must allow for a missing
     * store.
     */
    private StoreBean store;
    private List<GiftStorage> giftStorages;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * gift records directly.
     */
    public List<GiftStorage> getGiftStorages() {
        return giftStorages;
    }

    /**
     * Keeps the passed reference, so later changes the caller makes to that list show up through
     * getGiftStorages(). Passing null clears the field.
     */
    public void setGiftStorages(List<GiftStorage> giftStorages) {
        this.giftStorages = giftStorages;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getMessageStatus() {
        return MessageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        MessageStatus = messageStatus;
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

    /**
     * Holds the order-level gift offer and remains null until setOrderAmountGift assigns one. Its
     * position among the accessors has no effect.
     */
    private OrderAmountGiftBean OrderAmountGift;

    public OrderAmountGiftBean getOrderAmountGift() {
        return OrderAmountGift;
    }

    public void setOrderAmountGift(OrderAmountGiftBean OrderAmountGift) {
        this.OrderAmountGift = OrderAmountGift;
    }

    public StoreBean getStore() {
        return store;
    }


    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * Both lists start null, and an empty list and a null list are distinct states that callers
     * must tell apart before iterating.
     */
    private List<CartListBean> CartList;
    private List<PromotionListBean> PromotionList;

    public List<CartListBean> getCartList() {
        return CartList;
    }

    /**
     * Stores the caller's list without copying, so the bean and the caller share one list of cart
     * lines.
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
     * Groups a label, an amount, instructions text and its own list of gift entries. The amount is
     * a plain double that nothing here compares with the outer Sum.
     */
    public static class OrderAmountGiftBean implements Serializable {

        private String Label;
        private double amount;
        private String instructions;
        /**
         * gifts holds GiftsBean entries, a different type from CartListBean's GiftsBeanX even
         * though the fields match. One list cannot be assigned to the other without converting
         * each entry.
         */
        private List<GiftsBean> gifts;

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

        public List<GiftsBean> getGifts() {
            return gifts;
        }

        public void setGifts(List<GiftsBean> gifts) {
            this.gifts = gifts;
        }

        /**
         * One gift entry: count and unit, two integer ids, name, image link, label, price and a
         * selection flag. Each value is stored as given, with no validation.
         */
        public static class GiftsBean implements Serializable {

            private int count;
            private String unit;
            private int ComGiftId;
            private int Com_ID;
            private String Name;
            private String MainDiagram;
            private String Label;
            private double Price;

            /**
             * Because the accessors are named isSelect and setSelect, JavaBeans-style
             * introspection sees a boolean property called select, not isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Declared after its accessors and starts false, so a new gift entry is unselected
             * until setSelect(true) is called.
             */
            private boolean isSelect;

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

            public void setPrice(double Price) {
                this.Price = Price;
            }
        }
    }

    /**
     * Carries three strings, a node name, an explanation and an activity name, each null until its
     * setter runs.
     */
    public static class StoreBean  implements Serializable{
        private String NodeName;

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

        private String Explain;
        private String ActivityName;
    }

    /**
     * One promotion: a tag, a name, a discount amount, an integer id and three output slots typed
     * boolean, int and double.
     */
    public static class PromotionListBean implements Serializable {

        private String PromotionTag;
        private String PromotionName;
        /**
         * Discount is stored as given. Nothing applies it to CartListBean sums or adds it into the
         * outer TotalDiscount.
         */
        private double Discount;
        private int ID;
        /**
         * Output_b, Output_i and Output_d are three independent values of different types. Each
         * keeps its Java default (false, 0, 0.0) until set, and setting one does not touch the
         * others.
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
     * One cart line that repeats every field BuyCartBean holds, plus a second sum, the _Bulk
     * fields, a multiple, a barcode, a label, a selection flag, gift data and promotion
     * references. Nothing converts between the two classes, so copying a line into or out of
     * BuyCartBean means setting each field by hand.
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
         * Sum and Sum0 are filled separately, and neither is computed from Price and Count. With
         * Price 2.0 and Count 5, both stay 0.0 until a setter stores a value.
         */
        private double Sum;
        private double Sum0;
        /**
         * Bul_ID, Amount, PerUnit_Bulk, Price_Bulk and Sum_Bulk sit beside the plain price fields
         * without linking to them. Sum_Bulk is not derived from Price_Bulk and Amount.
         */
        private int Bul_ID;
        private double Amount;
        private String PerUnit_Bulk;
        private double Price_Bulk;
        private double Sum_Bulk;
        /**
         * Multple is a plain int defaulting to 0, and nothing here checks Count against it.
         */
        private int Multple;
        private String BarCode;
        private String Label;
        private boolean isSelect;

        /**
         * Gifts attached to this line, held as GiftsBeanX entries. The list starts null, and its
         * setter keeps the caller's reference.
         */
        private List<GiftsBeanX> gifts;

        /**
         * gitfId, giftContent, giftgoodsPrice, giftImgUrl and giftSumPrice describe a single gift
         * next to the gifts list. No code keeps them consistent with any list entry, and
         * giftSumPrice is not derived from giftgoodsPrice.
         */
        private int gitfId;
        private String giftContent;
        private double giftgoodsPrice;
        private String giftImgUrl;
        private double giftSumPrice;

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

        /**
         * As in GiftsBean, the isSelect/setSelect pair exposes a bean property named select, and
         * the flag starts false.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * PromotionTags and PromotionIDList are two separate lists. Nothing makes them the same
         * length or lines up position i of one with position i of the other.
         */
        private List<String> PromotionTags;
        private List<Integer> PromotionIDList;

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
         * Gift entry for one cart line. Its selection flag starts false, and its price is held in
         * a double field.
         */
        public static class GiftsBeanX implements Serializable {
            private String unit;
            private int count;
            private boolean isSelect;
            private int ComGiftId;
            private int Com_ID;
            private String Name;
            private String MainDiagram;
            private String Label;
            private double Price;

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
     * Records a gift against an item by goods id and gift id. The only constructor takes all six
     * values, so new GiftStorage() with no arguments does not compile.
     */
    public static class GiftStorage implements Serializable {
        private int goodsId;
        private int giftId;
        private String giftTitle;
        private double giftPrice;
        private String giftImgUrl;
        /**
         * gitfSumPrice is supplied by the caller, not computed from giftPrice. Passing giftPrice
         * 3.0 with gitfSumPrice 0 keeps 0.
         */
        private double gitfSumPrice;

        /**
         * Assigns the arguments in declaration order. goodsId and giftId are both int, so swapping
         * them at a call site still compiles and stores each id in the other's field.
         */
        public GiftStorage(int goodsId, int giftId, String giftTitle, double giftPrice, String giftImgUrl, double gitfSumPrice) {
            this.goodsId = goodsId;
            this.giftId = giftId;
            this.giftTitle = giftTitle;
            this.giftPrice = giftPrice;
            this.giftImgUrl = giftImgUrl;
            this.gitfSumPrice = gitfSumPrice;
        }

        public double getGitfSumPrice() {
            return gitfSumPrice;
        }

        /**
         * Replaces only the stored total and leaves giftPrice unchanged, so callers that change
         * one must update the other themselves.
         */
        public void setGitfSumPrice(double gitfSumPrice) {
            this.gitfSumPrice = gitfSumPrice;
        }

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
}
