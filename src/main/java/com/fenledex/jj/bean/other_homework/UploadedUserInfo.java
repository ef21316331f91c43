/*
 * Parcelable record of one user's upload, identified by uid alone: equals and hashCode compare
 * only uid, so two records with different images but the same uid count as equal. writeToParcel
 * and the Parcel constructor handle all seventeen fields and must keep exactly the same order, and
 * CREATOR connects that constructor to Android's unparceling.
 */
package com.fenledex.jj.bean.other_homework;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadedUserInfo implements Parcelable {
  public String headimg;
  public String id;
  public String img;
  public String nickname;
  public String uid;
  public int zan_num;
  public int cai_num;
  public int isConcern;
  public int isExcellent;
  public String showTags;
  public int is_top;
  public int answer_qingdou;

  public String note;
  public int has_upload;

  public int typeid;
  public String typename;
  public String img_big;

  /**
   * Returns true when is_top is zero or negative. For example, is_top 0 gives true and is_top 1
   * gives false.
   */
  public boolean hide() {
    return is_top <= 0;
  }

  public UploadedUserInfo() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UploadedUserInfo that = (UploadedUserInfo) o;

    // This object's uid must be non-null, or a NullPointerException is thrown. A null uid on the
    // other object only yields false.
    return uid.equals(that.uid);

  }

  @Override
  public int hashCode() {
    // Matches equals because both depend only on uid, and it also throws when uid is null.
    return uid.hashCode();
  }

  @Override
  public String toString() {
    // Prints only the first ten fields; is_top, answer_qingdou, note, has_upload, typeid, typename
    // and img_big are left out.
    return "UploadedUserInfo{" +
            "headimg='" + headimg + '\'' +
            ", id='" + id + '\'' +
            ", img='" + img + '\'' +
            ", nickname='" + nickname + '\'' +
            ", uid='" + uid + '\'' +
            ", zan_num=" + zan_num +
            ", cai_num=" + cai_num +
            ", isConcern=" + isConcern +
            ", isExcellent=" + isExcellent +
            ", showTags='" + showTags + '\'' +
            '}';
  }

  /**
   * Reads the fields in the same order that writeToParcel writes them, with img_big fourth. A new
   * field must go in the same position in both methods, or every later value is read into the
   * wrong field.
   */
  protected UploadedUserInfo(Parcel in) {
    headimg = in.readString();
    id = in.readString();
    img = in.readString();
    img_big = in.readString();
    nickname = in.readString();
    uid = in.readString();
    zan_num = in.readInt();
    cai_num = in.readInt();
    isConcern = in.readInt();
    isExcellent = in.readInt();
    showTags = in.readString();
    is_top = in.readInt();
    answer_qingdou = in.readInt();
    note = in.readString();
    has_upload = in.readInt();
    typeid = in.readInt();
    typename = in.readString();
  }

  @Override
  public int describeContents() {
    // Returns 0, so no special content flags are reported for this parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(headimg);
    dest.writeString(id);
    dest.writeString(img);
    dest.writeString(img_big);
    dest.writeString(nickname);
    dest.writeString(uid);
    dest.writeInt(zan_num);
    dest.writeInt(cai_num);
    dest.writeInt(isConcern);
    dest.writeInt(isExcellent);
    dest.writeString(showTags);
    dest.writeInt(is_top);
    dest.writeInt(answer_qingdou);
    dest.writeString(note);
    dest.writeInt(has_upload);
    dest.writeInt(typeid);
    dest.writeString(typename);
  }

  public static final Creator<UploadedUserInfo> CREATOR = new Creator<UploadedUserInfo>() {
    @Override
    public UploadedUserInfo createFromParcel(Parcel in) {
      return new UploadedUserInfo(in);
    }

    @Override
    public UploadedUserInfo[] newArray(int size) {
      // Used for bulk unparceling; the array's elements start out null.
      return new UploadedUserInfo[size];
    }
  };
}
