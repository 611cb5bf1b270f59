/*
 * Serializable address record with contact details, region names from province down to cell, a
 * default flag, a delivery mode and a list of delivery options, each with its own selection state.
 * The two constructors fill the contact fields, and only the longer one also fills the region
 * names. The id, node address, delivery mode and options are set only through setters. The nested
 * option type holds an id, a name, a comment and a select flag.
 */
package com.lorvatec.entity;

import java.io.Serializable;
import java.util.List;

public class AddressInfo implements Serializable {
    private int ID;
    private String NodeAddress;
    private int cel_ID;
    private String ExactAddress;
    private String ContactName;
    private boolean ContactSex;
    private String ContactPhone;
    private boolean IsDefault;
    private String PCCSName;
    private String ProvinceName;
    private String CityName;
    private String CountyName;
    private String StreetName;
    private String CellName;

    /**
     * Fills the contact fields and all region names, leaving ID at 0, NodeAddress null,
     * DeliveryMode 0 and DeliveryOptions null. PCCSName is stored as given beside the four level
     * names and is not built from them.
     */
    public AddressInfo(int cel_ID, String exactAddress, String contactName, boolean contactSex, String contactPhone, boolean isDefault, String PCCSName, String provinceName, String cityName, String countyName, String streetName, String cellName) {
        this.cel_ID = cel_ID;
        this.ExactAddress = exactAddress;
        this.ContactName = contactName;
        this.ContactSex = contactSex;
        this.ContactPhone = contactPhone;
        this.IsDefault = isDefault;
        this.PCCSName = PCCSName;
        this.ProvinceName = provinceName;
        this.CityName = cityName;
        this.CountyName = countyName;
        this.StreetName = streetName;
        this.CellName = cellName;
    }

    /**
     * Short form: every region name and PCCSName also stay null, so code that shows them must
     * handle null.
     */
    public AddressInfo(int cel_ID, String exactAddress, String contactName, boolean contactSex, String contactPhone, boolean isDefault) {
        this.cel_ID = cel_ID;
        this.ExactAddress = exactAddress;
        this.ContactName = contactName;
        this.ContactSex = contactSex;
        this.ContactPhone = contactPhone;
        this.IsDefault = isDefault;
    }

    /**
     * Reads field ID, which is separate from cel_ID returned by getCel_ID.
     */
    public int getId() {
        return ID;
    }

    public void setId(int ID) {
        this.ID = ID;
    }

    public String getNodeAddress() {
        return NodeAddress;
    }

    public void setNodeAddress(String NodeAddress) {
        this.NodeAddress = NodeAddress;
    }

    public int getCel_ID() {
        return cel_ID;
    }

    public void setCel_ID(int cel_ID) {
        this.cel_ID = cel_ID;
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

    /**
     * Boolean getter with the get prefix rather than is, like getIsDefault below.
     */
    public boolean getContactSex() {
        return ContactSex;
    }

    public void setContactSex(boolean ContactSex) {
        this.ContactSex = ContactSex;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getPCCSName() {
        return PCCSName;
    }

    public void setPCCSName(String PCCSName) {
        this.PCCSName = PCCSName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String CountyName) {
        this.CountyName = CountyName;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String StreetName) {
        this.StreetName = StreetName;
    }

    public String getCellName() {
        return CellName;
    }

    public void setCellName(String CellName) {
        this.CellName = CellName;
    }

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    /**
     * Assigns the field declared just below; neither constructor sets it, so it stays 0 until this
     * is called.
     */
    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    private int DeliveryMode;//配送方式
    /**
     * DeliveryOptionsBean does not implement Serializable, so Java serialization of this record
     * works only while this list is null or empty.
     */
    private List<DeliveryOptionsBean> DeliveryOptions;

    public List<DeliveryOptionsBean> getDeliveryOptions() {
        return DeliveryOptions;
    }

    public void setDeliveryOptions(List<DeliveryOptionsBean> deliveryOptions) {
        DeliveryOptions = deliveryOptions;
    }

    /**
     * Static nested, so options can be created without an outer AddressInfo.
     */
    public static class DeliveryOptionsBean {
        /**
         * 是否选中
         */
        private boolean isSelect;

        /**
         * Leaves isSelect false, so a new option starts unselected.
         */
        public DeliveryOptionsBean(int ID, String name, String comment) {
            this.ID = ID;
            Name = name;
            Comment = comment;
        }

        /**
         * Leaves every field at its default: ID 0, Name and Comment null, isSelect false.
         */
        public DeliveryOptionsBean() {

        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Sets only this option's flag and clears no other option, so keeping a single selection
         * across the list is up to the caller.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        private int ID;
        private String Name;
        private String Comment;

        /**
         * Uses getID, unlike the outer class's getId, so code that reads ids by accessor name must
         * use the right form for each type.
         */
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

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }
    }
}
