/*
 * Holds one voucher record: two integer IDs, an integer status, a name, a double denomination, an
 * end time kept as text, a comment and a picture URL. It can be built empty and filled by setters,
 * or filled at once by the eight-argument constructor. Neither path checks any value.
 */
package com.lorvatec.entity;

import java.io.Serializable;

public class VoucherEntity implements Serializable {
    private int InstanceID;
    private int VoucherID;
    private int Status;
    private String Name;
    private double Denomination;
    /**
     * EndTime is kept as a string; nothing here parses or compares it as a time.
     */
    private String EndTime;
    private String Comment;


    private String  PicUrl;

    public int getInstanceID() {
        return InstanceID;
    }

    public void setInstanceID(int instanceID) {
        InstanceID = instanceID;
    }

    public int getVoucherID() {
        return VoucherID;
    }

    public void setVoucherID(int voucherID) {
        VoucherID = voucherID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getDenomination() {
        return Denomination;
    }

    public void setDenomination(double denomination) {
        Denomination = denomination;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    /**
     * Arguments run InstanceID, VoucherID, Status. Swapping any of these three ints still compiles
     * and silently stores the wrong values.
     */
    public VoucherEntity(int InstanceID,int VoucherID,int Status,String Name,double Denomination,String EndTime,String Comment,String PicUrl){
        this.InstanceID=InstanceID;
        this.VoucherID=VoucherID;
        this.Status=Status;
        this.Name=Name;
        this.Denomination=Denomination;
        this.EndTime=EndTime;
        this.Comment=Comment;
        this.PicUrl=PicUrl;
    }


    /**
     * Leaves the numeric fields at 0 and the strings null.
     */
    public VoucherEntity(){

    }
}
