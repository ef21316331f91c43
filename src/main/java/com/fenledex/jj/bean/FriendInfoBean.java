/*
 * Friend profile entry whose identity is the friend id alone.
 */
package com.fenledex.jj.bean;

public class FriendInfoBean {
    public String fuid; //好友ID
    public String fusername; // 好友名
    public String grade; //年级
    public String school; //学校
    public String headimageurl; //头像
    public int has_concern; //0为不是好友，1为是好友

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FriendInfoBean bean = (FriendInfoBean) o;
        // Only fuid decides equality, so entries for one friend with different names or
        // has_concern match, and two null ids match.
        return fuid != null ? fuid.equals(bean.fuid) : bean.fuid == null;
    }

    @Override
    public int hashCode() {
        // Hashes fuid alone, with 0 for null, so it agrees with equals in hash sets and maps.
        return fuid != null ? fuid.hashCode() : 0;
    }
}
