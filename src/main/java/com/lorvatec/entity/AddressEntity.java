package com.lorvatec.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of Shopper/InTheDistance: {"Mode":..,"NodeId":..}. NodeId 0 means no store serves the
 * point. Handed on to the address screens as a Parcelable extra.
 */
public class AddressEntity implements Parcelable {

    private int Mode;
    private int NodeId;

    protected AddressEntity(Parcel in) {
        Mode = in.readInt();
        NodeId = in.readInt();
    }

    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };

    public int getMode() {
        return Mode;
    }

    public int getNodeId() {
        return NodeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Mode);
        dest.writeInt(NodeId);
    }
}
