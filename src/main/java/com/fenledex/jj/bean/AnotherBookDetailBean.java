package com.fenledex.jj.bean;

/**
 * Catalogue entry for one book. Any int missing from the response reads as 0.
 */
public class AnotherBookDetailBean {

    /**
     * answerType : int 默认1  1：一题多解，2：同步薄
     * bookName : string
     * bookVersionId : int
     * coverImage : string
     * coverImageThumb :
     * createTime : string
     * gradeId : int
     * objectId : int
     * sortId : int
     * subjectId : int
     * volumes : int
     */

    public int answerType;
    public String bookName;
    public int bookVersionId;
    public String coverImage;
    public String coverImageThumb;
    public String createTime;
    public int gradeId;
    public int objectId;
    public int sortId;
    public int subjectId;
    public int volumes;
}
