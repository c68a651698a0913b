/*
 * Carries a point's latitude, longitude, name and address; writeToParcel and the Parcel
 * constructor must keep one field order for CREATOR to rebuild an equal Pot.
 */
package com.qualeria.culturalPt.theThird.navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * A place on the map: its coordinates, name and address. Parcelable so it can go in an intent.
 */
public class Pot implements Parcelable {
    private double lat;
    private double lng;
    private String name;
    private String address;

    public Pot(double lat, double lng, String name, String address) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.address = address;
    }

    /**
     * Reads in the order writeToParcel writes: lat, lng, name, address; changing one side alone
     * mixes up the fields.
     */
    protected Pot(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        name = in.readString();
        address = in.readString();
    }

    public LatLng getLatlng() {
        // Builds a new LatLng on each call, so callers compare positions with equals, as
        // Pots.findPotIndex does.
        return new LatLng(lat, lng);
    }

    public String getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(name);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<Pot> CREATOR = new Creator<Pot>() {
        @Override
        public Pot createFromParcel(Parcel in) {
            return new Pot(in);
        }

        @Override
        public Pot[] newArray(int size) {
            return new Pot[size];
        }
    };
}
