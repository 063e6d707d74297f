/*
 * Holds a sort choice, made of an id, a descending flag and a query string, and can be passed
 * through a Parcel.
 */
package com.dormevo.finance.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sort Order
 */
public class Sort implements Parcelable {

    private int id;
    private boolean desc;
    private String query;

    public Sort() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public boolean isDesc() {
        return desc;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }


    private Sort(Parcel in) {
        id = in.readInt();
        // The flag travels as a byte: 1 reads as descending, and any other byte reads as false.
        desc = (in.readByte() == 1);
        query = in.readString();
    }

    @Override
    public String toString() {
        return "Sort [id=" + id + ", desc=" + desc + ", query=" + query + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private constructor reads int, byte, string in exactly this order; writing in any
        // other order would load bytes into the wrong fields.
        dest.writeInt(id);  // 1. 注意写入顺序
        dest.writeByte((byte) (desc ? 1 : 0));
        dest.writeString(query);
    }


    /**
     * Android uses this static CREATOR to rebuild Sort objects and arrays from a Parcel.
     */
    public static final Creator<Sort> CREATOR = new Creator<Sort>() {
        @Override
        public Sort createFromParcel(Parcel in) {
            return new Sort(in);
        }

        @Override
        public Sort[] newArray(int size) {
            return new Sort[size];
        }
    };
}
