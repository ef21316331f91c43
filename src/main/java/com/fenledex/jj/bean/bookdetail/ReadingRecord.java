package com.fenledex.jj.bean.bookdetail;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ReadingRecord {
    @Id(autoincrement = true)
    public Long id;
    public String onlyid;
    public int bookid;
    /**
     * 记录答案目录的索引(或起始页码)
     */
    public int index;
    /**
     * 答案类型
     */
    public int answerType;
    //用户信息id
    public int uid = 0;
    public long timestamp = 0;

    @Generated(hash = 1646942297)
    public ReadingRecord() {
    }

    @Generated(hash = 278862517)
    public ReadingRecord(Long id, String onlyid, int bookid, int index, int answerType, int uid) {
        this.id = id;
        this.onlyid = onlyid;
        this.bookid = bookid;
        this.index = index;
        this.answerType = answerType;
        this.uid = uid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOnlyid() {
        return this.onlyid;
    }

    public void setOnlyid(String onlyid) {
        this.onlyid = onlyid;
    }

    public int getBookid() {
        return this.bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAnswerType() {
        return this.answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
    public void setAnswerType(int answerType,String subid) {
        if(answerType < 0 && subid != null && subid.length() > 0 && TextUtils.isDigitsOnly(subid)){
            int id = -1;
            try {
                id = Integer.parseInt(subid);
            } catch (Throwable e) {
                id = subid.hashCode();
            }
            if(id >= 0)answerType += id;
        }
        setAnswerType(answerType);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ReadingRecord{" +
                "id=" + id +
                ", onlyid='" + onlyid + '\'' +
                ", bookid=" + bookid +
                ", index=" + index +
                ", answerType=" + answerType +
                ", uid=" + uid +
                '}';
    }
}
