/*
 * Stores a nested data set as a tree of plain value holders. The root holds one special-offer
 * block, one node-data block and six lists, and every element type is a static nested class. No
 * method validates, computes or copies anything: each setter stores the reference or primitive it
 * receives, and each getter returns that same value. Every class in the tree implements
 * Serializable, so a filled root can go through Java object serialization as one graph, provided
 * the List instances placed in it are serializable too (ArrayList is; the List interface alone is
 * not). Object fields and lists that were never set read back as null, and unset numbers and flags
 * read back as 0, 0.0 or false.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Its eight fields are independent of one another, so any subset can be filled
 * while the rest stay null; callers must null-check each block before walking into it.
 */
public class BeanHomeAllData implements Serializable {


    /**
     * A single holder rather than a list. Its own total and rows carry the count and the entries.
     */
    private GetSpecialOfferBean getSpecialOffer;
    /**
     * Its setter is setChangeNode, not setChangeNodeData, so search for that name when tracing
     * where this field is written.
     */
    private ChangeNodeDataBean ChangeNodeData;
    private List<GetCategories1Bean> getCategories1;
    private List<NavigationListBean> navigationList;
    private List<Suggest2Bean> suggest2;
    private List<GetListBean> getList;
    private List<GetSpecialSectionsBean> getSpecialSections;
    private List<GetCarouselUrlBean> getCarouselUrl;

    /**
     * Like every getter in this tree, it returns the stored reference, so changes made through the
     * returned object are seen by anyone else holding this root.
     */
    public GetSpecialOfferBean getGetSpecialOffer() {
        return getSpecialOffer;
    }

    public void setGetSpecialOffer(GetSpecialOfferBean getSpecialOffer) {
        this.getSpecialOffer = getSpecialOffer;
    }

    public ChangeNodeDataBean getChangeNodeData() {
        return ChangeNodeData;
    }

    public void setChangeNode(ChangeNodeDataBean ChangeNode) {
        this.ChangeNodeData = ChangeNode;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing entries through it changes this
     * object's content as well; the same holds for every list getter here.
     */
    public List<GetCategories1Bean> getGetCategories1() {
        return getCategories1;
    }

    public void setGetCategories1(List<GetCategories1Bean> getCategories1) {
        this.getCategories1 = getCategories1;
    }

    public List<NavigationListBean> getNavigationList() {
        return navigationList;
    }

    public void setNavigationList(List<NavigationListBean> navigationList) {
        this.navigationList = navigationList;
    }

    public List<Suggest2Bean> getSuggest2() {
        return suggest2;
    }

    public void setSuggest2(List<Suggest2Bean> suggest2) {
        this.suggest2 = suggest2;
    }

    public List<GetListBean> getGetList() {
        return getList;
    }

    public void setGetList(List<GetListBean> getList) {
        this.getList = getList;
    }

    public List<GetSpecialSectionsBean> getGetSpecialSections() {
        return getSpecialSections;
    }

    public void setGetSpecialSections(List<GetSpecialSectionsBean> getSpecialSections) {
        this.getSpecialSections = getSpecialSections;
    }

    public List<GetCarouselUrlBean> getGetCarouselUrl() {
        return getCarouselUrl;
    }

    public void setGetCarouselUrl(List<GetCarouselUrlBean> getCarouselUrl) {
        this.getCarouselUrl = getCarouselUrl;
    }

    /**
     * total and rows are set separately and never checked against each other, so total can differ
     * from rows.size(); a holder given total 20 and three rows keeps both values exactly as given.
     */
    public static class GetSpecialOfferBean implements Serializable {


        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One entry of the offer rows. Price and SumPrice are both stored as received, and nothing
         * here keeps any relation between them.
         */
        public static class RowsBean implements Serializable {


            /**
             * ID and Com_ID are separate ints with no link kept between them; both read 0 until
             * set, so 0 cannot be told apart from a missing value.
             */
            private int ID;
            private String Brand;
            private String Comment;
            private int Com_ID;
            private String Name;
            private String MainDiagram;
            /**
             * Defaults to false, so an entry built without calling setOnMarket reads as not on
             * market.
             */
            private boolean OnMarket;
            private String PerUnit;
            /**
             * Held as a double, so sums such as 0.1 + 0.2 do not come out exact; round before
             * showing or comparing amounts.
             */
            private double Price;
            private int Sales;
            private String SupplierName;
            private String Rule;
            /**
             * Kept as the raw String given and never parsed here, so its format is whatever the
             * writer supplied.
             */
            private String OnMarketUpdateTime;
            /**
             * A String, unlike the numeric price fields, so it must be converted before any
             * arithmetic.
             */
            private String Weight;
            private double SumPrice;


            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getBrand() {
                return Brand;
            }

            public void setBrand(String Brand) {
                this.Brand = Brand;
            }

            public String getComment() {
                return Comment;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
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

            public boolean isOnMarket() {
                return OnMarket;
            }

            public void setOnMarket(boolean OnMarket) {
                this.OnMarket = OnMarket;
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

            public String getSupplierName() {
                return SupplierName;
            }

            public void setSupplierName(String SupplierName) {
                this.SupplierName = SupplierName;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String Rule) {
                this.Rule = Rule;
            }

            public String getOnMarketUpdateTime() {
                return OnMarketUpdateTime;
            }

            public void setOnMarketUpdateTime(String OnMarketUpdateTime) {
                this.OnMarketUpdateTime = OnMarketUpdateTime;
            }

            public String getWeight() {
                return Weight;
            }

            public void setWeight(String Weight) {
                this.Weight = Weight;
            }

            public double getSumPrice() {
                return SumPrice;
            }

            public void setSumPrice(double SumPrice) {
                this.SumPrice = SumPrice;
            }
        }
    }

    /**
     * Has the same three-field shape as GetCarouselUrlBean, but its address field is PicUrl rather
     * than Url, so the two types are not interchangeable.
     */
    public static class GetListBean implements Serializable {

        private int ID;
        private String PicUrl;
        private int PicType;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        /**
         * The parameter is called Url but the value goes into PicUrl, which is what getPicUrl
         * returns.
         */
        public void setPicUrl(String Url) {
            this.PicUrl = Url;
        }

        public int getPicType() {
            return PicType;
        }

        public void setPicType(int PicType) {
            this.PicType = PicType;
        }
    }

    /**
     * Splits nodes into two lists whose element types, ChangeNodesBean and OtherNodesBean, carry
     * identical fields but are distinct classes. Moving a node from one list to the other
     * therefore needs a field-by-field copy, and that includes its coordinates, which are also of
     * distinct types.
     */
    public static class ChangeNodeDataBean implements Serializable {
        private List<ChangeNodesBean> ChangeNodes;
        private List<OtherNodesBean> OtherNodes;

        public List<ChangeNodesBean> getChangeNodes() {
            return ChangeNodes;
        }

        public void setChangeNodes(List<ChangeNodesBean> ChangeNodes) {
            this.ChangeNodes = ChangeNodes;
        }

        public List<OtherNodesBean> getOtherNodes() {
            return OtherNodes;
        }

        public void setOtherNodes(List<OtherNodesBean> OtherNodes) {
            this.OtherNodes = OtherNodes;
        }

        public static class ChangeNodesBean implements Serializable {


            private int NodeId;
            private String NodeName;
            private String Address;
            /**
             * Distance is a String while DeliveryRange is a double, so comparing them numerically
             * first needs Double.parseDouble on Distance, which throws NumberFormatException for
             * non-numeric text.
             */
            private String Distance;
            /**
             * Only a stored value; nothing in this class orders the list by it.
             */
            private double SortVal;
            /**
             * Starts false. Because the field is named IsCheck, its accessors are isIsCheck and
             * setIsCheck.
             */
            private boolean IsCheck;
            private double DeliveryRange;
            /**
             * Null until set, so check before iterating.
             */
            private List<CoordinatesBean> coordinates;

            public double getDeliveryRange() {
                return DeliveryRange;
            }

            /**
             * Assigns without this., which works because the lower-case parameter does not shadow
             * the capitalised field.
             */
            public void setDeliveryRange(double deliveryRange) {
                DeliveryRange = deliveryRange;
            }

            public List<CoordinatesBean> getCoordinates() {
                return coordinates;
            }

            public void setCoordinates(List<CoordinatesBean> coordinates) {
                this.coordinates = coordinates;
            }

            public int getNodeId() {
                return NodeId;
            }

            public void setNodeId(int NodeId) {
                this.NodeId = NodeId;
            }

            public String getNodeName() {
                return NodeName;
            }

            public void setNodeName(String NodeName) {
                this.NodeName = NodeName;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getDistance() {
                return Distance;
            }

            public void setDistance(String Distance) {
                this.Distance = Distance;
            }

            public double getSortVal() {
                return SortVal;
            }

            public void setSortVal(double SortVal) {
                this.SortVal = SortVal;
            }

            public boolean isIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(boolean IsCheck) {
                this.IsCheck = IsCheck;
            }

            /**
             * Holds one longitude and latitude pair, both 0.0 until set. There is no range check,
             * so values outside -180..180 or -90..90 are kept as given.
             */
            public static class CoordinatesBean implements Serializable {


                private double longitude;
                private double latitude;

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }
            }
        }

        /**
         * Field for field the same as ChangeNodesBean, but a separate type, so an instance of one
         * cannot be added to a list of the other.
         */
        public static class OtherNodesBean implements Serializable {


            private int NodeId;
            private String NodeName;
            private String Address;
            private String Distance;
            private double SortVal;
            private boolean IsCheck;
            private double DeliveryRange;
            private List<CoordinatesBeanX> coordinates;

            public double getDeliveryRange() {
                return DeliveryRange;
            }

            public void setDeliveryRange(double deliveryRange) {
                DeliveryRange = deliveryRange;
            }

            public List<CoordinatesBeanX> getCoordinates() {
                return coordinates;
            }

            public void setCoordinates(List<CoordinatesBeanX> coordinates) {
                this.coordinates = coordinates;
            }

            public int getNodeId() {
                return NodeId;
            }

            public void setNodeId(int NodeId) {
                this.NodeId = NodeId;
            }

            public String getNodeName() {
                return NodeName;
            }

            public void setNodeName(String NodeName) {
                this.NodeName = NodeName;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getDistance() {
                return Distance;
            }

            public void setDistance(String Distance) {
                this.Distance = Distance;
            }

            public double getSortVal() {
                return SortVal;
            }

            public void setSortVal(double SortVal) {
                this.SortVal = SortVal;
            }

            public boolean isIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(boolean IsCheck) {
                this.IsCheck = IsCheck;
            }

            /**
             * Same shape as CoordinatesBean, yet a separate class, so a List<CoordinatesBean>
             * cannot be passed to setCoordinates here.
             */
            public static class CoordinatesBeanX implements Serializable {


                private double longitude;
                private double latitude;

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }
            }
        }
    }

    public static class NavigationListBean implements Serializable {
        /**
         * IconUr2 and IconUrl are independent strings; setting one leaves the other unchanged.
         */
        private String IconUr2;
        /**
         * Cat_ID1 and Cat_ID2 are separate ints that both read 0 until set.
         */
        private int Cat_ID1;
        private int Cat_ID2;
        private String Name;
        private String IconUrl;
        private String Comment;
        private int Count;
        /**
         * Because the field is named isShowView, its accessors drop the prefix: isShowView() and
         * setShowView(). It starts false.
         */
        private boolean isShowView;

        public boolean isShowView() {
            return isShowView;
        }

        public void setShowView(boolean showView) {
            isShowView = showView;
        }

        /**
         * Declared between methods; since it has no initializer, where it sits has no effect and
         * it simply starts false.
         */
        private boolean isShowRightView;

        public boolean isShowRightView() {
            return isShowRightView;
        }

        public void setShowRightView(boolean showRightView) {
            isShowRightView = showRightView;
        }

        public String getIconUr2() {
            return IconUr2;
        }

        public void setIconUr2(String iconUr2) {
            IconUr2 = iconUr2;
        }

        public int getCat_ID1() {
            return Cat_ID1;
        }

        public void setCat_ID1(int Cat_ID1) {
            this.Cat_ID1 = Cat_ID1;
        }

        public int getCat_ID2() {
            return Cat_ID2;
        }

        public void setCat_ID2(int Cat_ID2) {
            this.Cat_ID2 = Cat_ID2;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }
    }

    /**
     * Holds the same product fields as ComListBean, but SupplierName is typed Object here, and
     * there is only the implicit no-argument constructor.
     */
    public static class Suggest2Bean implements Serializable {

        private int ID;
        private int Com_ID;
        private String Name;
        private String Brand;
        private String MainDiagram;
        private int Sales;
        private boolean OnMarket;
        private String Comment;
        /**
         * Typed Object, so it accepts any value; code that expects text must check instanceof
         * String before casting, or a ClassCastException follows.
         */
        private Object SupplierName;
        private double Price;
        /**
         * Stored apart from Price; nothing here compares the two or derives one from the other.
         */
        private double memPrice;
        private String PerUnit;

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

        public Object getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(Object SupplierName) {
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

    public static class GetCarouselUrlBean implements Serializable {

        private int ID;
        private String Url;
        private int PicType;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getPicType() {
            return PicType;
        }

        public void setPicType(int PicType) {
            this.PicType = PicType;
        }
    }

    /**
     * The only constructor takes an ID and a name, so there is no no-argument constructor. For
     * example, new GetCategories1Bean(5, "x") gives ID 5, Name "x", Com_ID 0, Level 0, and
     * Comment, SeqNumber and IconUrl null.
     */
    public static class GetCategories1Bean implements Serializable {
        private int ID;
        private int Com_ID;
        private String Name;
        private int Level;
        private String Comment;
        /**
         * Typed Object, so any value fits; check its type before casting it to a number or a
         * String.
         */
        private Object SeqNumber;
        private String IconUrl;

        public GetCategories1Bean(int ID, String name) {
            this.ID = ID;
            // Assigns without this. because the lower-case parameter name does not shadow the
            // field Name.
            Name = name;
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

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public Object getSeqNumber() {
            return SeqNumber;
        }

        public void setSeqNumber(Object SeqNumber) {
            this.SeqNumber = SeqNumber;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }
    }

    /**
     * Carries two product lists side by side. MapComList holds entries that each carry their own
     * ComListBeanX list, and ComList is a flat list of ComListBean. They are separate fields, and
     * nothing keeps them in step.
     */
    public static class GetSpecialSectionsBean implements Serializable {


        /**
         * A plain int that reads 0 until set; no meaning is attached to its values in this class.
         */
        private int SpecialAreaModel;
        private int ID;
        private String Title;
        private String PicUrl;
        private List<MapComListBean> MapComList;
        private List<ComListBean> ComList;

        public List<MapComListBean> getMapComList() {
            return MapComList;
        }

        public void setMapComList(List<MapComListBean> mapComList) {
            MapComList = mapComList;
        }

        public int getSpecialAreaModel() {
            return SpecialAreaModel;
        }

        public void setSpecialAreaModel(int specialAreaModel) {
            SpecialAreaModel = specialAreaModel;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public List<ComListBean> getComList() {
            return ComList;
        }

        public void setComList(List<ComListBean> ComList) {
            this.ComList = ComList;
        }

        /**
         * Pairs an identifier and a name with a nested list of ComListBeanX entries, plus a
         * selection flag that starts false.
         */
        public static class MapComListBean implements Serializable {


            /**
             * Because the field is named isSelected, its accessors are isSelected() and
             * setSelected().
             */
            private boolean isSelected;
            private int Com_Id;
            private String Com_Name;
            private List<ComListBeanX> ComList;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getCom_Id() {
                return Com_Id;
            }

            public void setCom_Id(int Com_Id) {
                this.Com_Id = Com_Id;
            }

            public String getCom_Name() {
                return Com_Name;
            }

            public void setCom_Name(String Com_Name) {
                this.Com_Name = Com_Name;
            }

            public List<ComListBeanX> getComList() {
                return ComList;
            }

            public void setComList(List<ComListBeanX> ComList) {
                this.ComList = ComList;
            }

            /**
             * Differs from ComListBean in two extra fields, IsComBo and CompareSum, and in having
             * only the implicit no-argument constructor.
             */
            public static class ComListBeanX implements Serializable {


                private int ID;
                private int Com_ID;
                private String Name;
                private String Brand;
                private String MainDiagram;
                private int Sales;
                private boolean OnMarket;
                private String Comment;
                private String SupplierName;
                private double Price;
                private double memPrice;
                private String PerUnit;
                /**
                 * Starts false, and its getter is isIsComBo because the field name already begins
                 * with Is.
                 */
                private boolean IsComBo;
                /**
                 * An int that reads 0 until set; nothing here computes it.
                 */
                private int CompareSum;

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

                public double getMemPrice() {
                    return memPrice;
                }

                public void setMemPrice(double memPrice) {
                    this.memPrice = memPrice;
                }

                public String getPerUnit() {
                    return PerUnit;
                }

                public void setPerUnit(String PerUnit) {
                    this.PerUnit = PerUnit;
                }

                public boolean isIsComBo() {
                    return IsComBo;
                }

                public void setIsComBo(boolean IsComBo) {
                    this.IsComBo = IsComBo;
                }

                public int getCompareSum() {
                    return CompareSum;
                }

                public void setCompareSum(int CompareSum) {
                    this.CompareSum = CompareSum;
                }
            }
        }

        /**
         * There is no no-argument constructor, because both constructors declared here take
         * arguments, so any code creating instances must call one of them.
         */
        public static class ComListBean implements Serializable {
            private int ID;
            private int Com_ID;
            private String Name;

            /**
             * Fills all twelve fields in parameter order. price and memprice are adjacent doubles,
             * so swapping them still compiles. For example, new ComListBean(1, 7, "a", null, null,
             * 3, true, null, null, 9.5, 8.0, null) gives Price 9.5 and memPrice 8.0.
             */
            public ComListBean(int ID, int com_ID, String name, String brand, String mainDiagram, int sales, boolean onMarket, String comment, String supplierName, double price, double memprice, String perUnit) {
                this.ID = ID;
                Com_ID = com_ID;
                Name = name;
                Brand = brand;
                MainDiagram = mainDiagram;
                Sales = sales;
                OnMarket = onMarket;
                Comment = comment;
                SupplierName = supplierName;
                Price = price;
                this.memPrice = memprice;
                PerUnit = perUnit;
            }

            public double getMemPrice() {
                return memPrice;
            }

            public void setMemPrice(double memPrice) {
                this.memPrice = memPrice;
            }

            /**
             * Sets only Name. ID, Com_ID and Sales read 0, Price and memPrice read 0.0, OnMarket
             * reads false, and the other strings read null.
             */
            public ComListBean(String name) {
                Name = name;
            }

            /**
             * Declared after the constructors; since no field has an initializer, their position
             * has no effect on what the constructors store.
             */
            private String Brand;
            private String MainDiagram;
            private int Sales;
            private boolean OnMarket;
            private String Comment;
            private String SupplierName;
            private double Price;
            private double memPrice;
            private String PerUnit;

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
}
