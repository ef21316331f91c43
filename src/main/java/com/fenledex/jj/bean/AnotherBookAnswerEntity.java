/*
 * Wraps an answer-detail response: the AnotherBookAnswerData payload plus the errcode, errmsg, now
 * and status fields. Every setter returns this, so calls chain, e.g. new
 * AnotherBookAnswerEntity().setStatus(0).setData(d) fills two fields in one expression.
 */
package com.fenledex.jj.bean;

public class AnotherBookAnswerEntity {

    /**
     * data : data
     * errcode : int 0
     * errmsg : 获取成功
     * now : timestamp
     * status : int 0 为有数据
     */

    public AnotherBookAnswerData data;
    public int errcode;
    public String errmsg;
    public long now;
    public int status;

    public AnotherBookAnswerData getData() {
        return data;
    }

    /**
     * Returns this rather than void so setters chain; the fields are public too, so assigning them
     * directly skips no extra logic.
     */
    public AnotherBookAnswerEntity setData(AnotherBookAnswerData data) {
        this.data = data;
        return this;
    }

    public int getErrcode() {
        return errcode;
    }

    public AnotherBookAnswerEntity setErrcode(int errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public AnotherBookAnswerEntity setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public long getNow() {
        return now;
    }

    public AnotherBookAnswerEntity setNow(long now) {
        this.now = now;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public AnotherBookAnswerEntity setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Nests data's own toString, which in turn prints each answer region.
        return "AnotherBookAnswerEntity{" +
                "data=" + data +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", now=" + now +
                ", status=" + status +
                '}';
    }
}
