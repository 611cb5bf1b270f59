/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): the address at a point: its
 * region, street and number, the place there (neighbourhood) and the whole address as one text. A Parcelable.
 */
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

public class RegeocodeAddress implements Parcelable {

    /** country, province, city, district, street, number, formatAddress, cityCode, adCode, neighborhood */
    private final String[] parts;

    RegeocodeAddress(String... parts) {
        this.parts = parts;
    }

    public String getCountry() {
        return parts[0];
    }

    public String getProvince() {
        return parts[1];
    }

    public String getCity() {
        return parts[2];
    }

    public String getDistrict() {
        return parts[3];
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(parts[4], parts[5]);
    }

    public String getFormatAddress() {
        return parts[6];
    }

    public String getCityCode() {
        return parts[7];
    }

    public String getAdCode() {
        return parts[8];
    }

    public String getNeighborhood() {
        return parts[9];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(parts);
    }

    public static final Creator<RegeocodeAddress> CREATOR = new Creator<RegeocodeAddress>() {
        @Override
        public RegeocodeAddress createFromParcel(Parcel in) {
            return new RegeocodeAddress(in.createStringArray());
        }

        @Override
        public RegeocodeAddress[] newArray(int size) {
            return new RegeocodeAddress[size];
        }
    };
}
