/*
 * Stand-in for Baidu's map SDK (search.core.PoiInfo): a named place with an address and a
 * location, passed between screens in intents.
 */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {

    public String name;
    public String address;
    public LatLng location;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only name, address and location are written to or read from the parcel, unlike Baidu's
        // PoiInfo, which also carries its other fields such as uid and city.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(location, flags);
    }
}
