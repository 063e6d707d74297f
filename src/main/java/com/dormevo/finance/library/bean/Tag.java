/*
 * Tag bean with id, name, checked flag and color, which can be passed through a Parcel.
 */
package com.dormevo.finance.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {

    private long id;
    private String name;

    private boolean checked;

    private int color;

    /**
     * Reads id, name, color in the order writeToParcel wrote them; checked is not in the parcel,
     * so a rebuilt Tag starts unchecked.
     */
    protected Tag(Parcel in) {
        id = in.readLong();
        name = in.readString();
        color = in.readInt();
    }

    @Override
    public String toString() {
        return "Tag{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", isChecked='" + checked + '\'' +
                '}';
    }

    public Tag() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(color);
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    /**
     * Copies the tag by writing it into a pooled Parcel, rewinding to the start and reading it
     * back through CREATOR. The copy therefore carries id, name and color but has checked reset to
     * false. The parcel is recycled afterwards to return it to the pool.
     */
    @Override
    public Tag clone() {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(this);
        parcel.setDataPosition(0);
        Tag tagNew = (Tag) parcel.readValue(Tag.class.getClassLoader());
        parcel.recycle();
        return tagNew;
    }
}
