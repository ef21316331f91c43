/*
 * Response envelope for the book list query, carrying AnotherBookData and status fields.
 */
package com.fenledex.jj.bean;

public class AnotherBookEntity {

    /**
     * data : AnotherBookData
     * errcode : 0为正常
     * now :
     * status : int 0为成功，
     */

    public AnotherBookData data;
    /**
     * Typed as String, unlike the int errcode of AnotherBookAnswerEntity, so checks compare text,
     * e.g. "0".equals(errcode).
     */
    public String errcode;
    public String errmsg;
    public long now;
    public int status;

    @Override
    public String toString() {
        return "AnotherBookEntity{" +
                "data=" + data +
                ", errcode='" + errcode + '\'' +
                ", now=" + now +
                ", status=" + status +
                '}';
    }
}
