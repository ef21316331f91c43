/*
 * Mutable record of one child entry. Equality and hashing rest only on bid and uid, so two entries
 * that differ in nickname or school still compare equal.
 */
package com.taltetia.common.parent.bean;

public class Child {
    public int gradeid;
    public int uid;
    public int bid;
    public String nickname;
    public int head_id = 1;
    public int schoolid;
    public int classid;
    public String schoolname;
    public int qingdou;
    //是否可编辑
    public int editable = 1;

    /**
     * Overwrites every field with the argument's value; a null argument leaves this object
     * unchanged.
     */
    public void copyFrom(Child child) {
        if (child == null) return;
        bid = child.bid;
        gradeid = child.gradeid;
        head_id = child.head_id;
        schoolid = child.schoolid;
        schoolname = child.schoolname;
        classid = child.classid;
        nickname = child.nickname;
        uid = child.uid;
        qingdou = child.qingdou;
        editable = child.editable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Child child = (Child) o;

        if (bid != child.bid) return false;
        return uid == child.uid;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal objects always hash alike.
        int result = bid;
        result = 31 * result + uid;
        return result;
    }
}
