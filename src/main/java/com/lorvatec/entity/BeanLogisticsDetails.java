/*
 * Holds shipment-tracking data as plain string and int fields plus an ordered list of nested
 * time-and-description entries, each read and written through its own getter and setter pair.
 * Nothing is computed or checked: values stay as supplied, unset strings and the list read as
 * null, and the count reads as 0.
 */
package com.lorvatec.entity;

import java.util.List;

public class BeanLogisticsDetails {

    private String coverImg;
    /**
     * Stored independently of contextItems; setting it does not resize the list, and the list's
     * size is never compared with it here.
     */
    private int totalCount;
    private String deliverState;
    private String shipmentCom;
    private String waybillNumber;
    private String officialPhone;
    private List<ContextItemsBean> contextItems;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getDeliverState() {
        return deliverState;
    }

    public void setDeliverState(String deliverState) {
        this.deliverState = deliverState;
    }

    public String getShipmentCom() {
        return shipmentCom;
    }

    public void setShipmentCom(String shipmentCom) {
        this.shipmentCom = shipmentCom;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getOfficialPhone() {
        return officialPhone;
    }

    public void setOfficialPhone(String officialPhone) {
        this.officialPhone = officialPhone;
    }

    /**
     * Returns the same list object that was passed to the setter, so changes made through either
     * reference are seen through both; null until set.
     */
    public List<ContextItemsBean> getContextItems() {
        return contextItems;
    }

    public void setContextItems(List<ContextItemsBean> contextItems) {
        this.contextItems = contextItems;
    }

    /**
     * Static nested type, so an entry can be created without an enclosing instance; time is kept
     * as a string and is never parsed or ordered here.
     */
    public static class ContextItemsBean {

        private String time;
        private String desc;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
