/*
 * Describes a rectangle on a page by x, y, width and height, kept as strings, along with a
 * question id, a status and an answer count. The float getters parse those strings and return 0
 * for null or empty ones. equals and hashCode go by id alone, and isEmpty looks only at the four
 * geometry strings. A Parcel carries all seven fields, in an order that differs from the
 * declaration order.
 */
package com.fenledex.jj.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Position implements Parcelable {

	// 坐标值
	public String x;
	public String y;
	// 大小
	public String height;
	public String width;
    public int msg_count; // 当前题目的回答数量
    // 编号
	public String id; // 对应科目的题号
    public String status;

    public Position() {}

    /**
     * Reads height, id, status, width, x, y, then msg_count. writeToParcel must keep that same
     * sequence, or later fields would pick up the wrong values.
     */
    protected Position(Parcel in) {
        height = in.readString();
        id = in.readString();
        status = in.readString();
        width = in.readString();
        x = in.readString();
        y = in.readString();
        msg_count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(height);
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(width);
        dest.writeString(x);
        dest.writeString(y);
        dest.writeInt(msg_count);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    public int getMsgCount() {
        return msg_count;
    }

    public void setMsgCount(int msg_count) {
        this.msg_count = msg_count;
    }

    /**
     * A null or empty string gives 0f, and "12.5" gives 12.5f. Any other non-numeric text makes
     * Float.parseFloat throw NumberFormatException. The other three geometry getters work the same
     * way.
     */
    public float getHeight() {
        return !TextUtils.isEmpty(height)?Float.parseFloat(height):0f;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Position position = (Position) o;

        // Two positions with the same id, or both with null ids, are equal whatever their
        // coordinates. hashCode uses the same rule, returning 0 for a null id.
        return id != null ? id.equals(position.id) : position.id == null;

    }

    public boolean isEmpty()
    {
        // True only when height, width, x and y are all null or empty; id, status and msg_count
        // are not considered.
        return TextUtils.isEmpty(height) &&
                TextUtils.isEmpty(this.width) && TextUtils.isEmpty(x) && TextUtils.isEmpty(y);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public float getWidth() {
        return !TextUtils.isEmpty(width)?Float.parseFloat(width):0f;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public float getX() {
        return !TextUtils.isEmpty(x)?Float.parseFloat(x):0f;
    }
	public void setX(String x) {
		this.x = x;
	}
	public float getY() {
        return !TextUtils.isEmpty(y)?Float.parseFloat(y):0f;
    }
	public void setY(String y) {
		this.y = y;
	}

}
