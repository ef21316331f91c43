/*
 * Filter carried by AnotherBookBody.data for a book query: grade, subject, user grade, catalog,
 * version, book version, volume, barcode and answer type. Most numeric fields start at -1,
 * answerType at 0 and version at an empty string, so a caller sets only the filters it needs and
 * the rest keep those starting values. Setters return this for chaining, e.g. new
 * AnotherBookPostEntity().setGradeId(7).setSubjectId(2) leaves userGradeId, sortId, bookVersionId
 * and volumes at -1.
 */
package com.fenledex.jj.bean;

public class AnotherBookPostEntity {

    /**
     * gradeId : int   //年纪id
     * subjectId : int //科目id
     * userGradeId : int //用户年纪id
     * sortId : int    //目录id
     * version : string      //目录选择的版本id
     * answerType : int
     * bookVersionId : int
     * volumes : int
     * barcode : string 从详情中传来的barcode
     */

    public int gradeId = -1;
    public int subjectId = -1;
    public int userGradeId = -1;
    public int sortId = -1;
    /**
     * Starts as an empty string rather than null, so it holds text unless setVersion is given
     * null.
     */
    public String version = "";
    public int bookVersionId = -1;
    /**
     * The one field with no starting value, so it is null until setBarcode runs, and toString then
     * shows barcode='null'.
     */
    public String barcode;
    /**
     * Starts at 0, unlike the -1 of the other numeric fields.
     */
    public int answerType = 0;
    public int volumes = -1;

    public int getGradeId() {
        return gradeId;
    }

    public AnotherBookPostEntity setGradeId(int gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public AnotherBookPostEntity setSubjectId(int subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    public int getUserGradeId() {
        return userGradeId;
    }

    public AnotherBookPostEntity setUserGradeId(int userGradeId) {
        this.userGradeId = userGradeId;
        return this;
    }

    public int getSortId() {
        return sortId;
    }

    public AnotherBookPostEntity setSortId(int sortId) {
        this.sortId = sortId;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public AnotherBookPostEntity setVersion(String version) {
        this.version = version;
        return this;
    }

    public int getBookVersionId() {
        return bookVersionId;
    }

    public AnotherBookPostEntity setBookVersionId(int bookVersionId) {
        this.bookVersionId = bookVersionId;
        return this;
    }

    public String getBarcode() {
        return barcode;
    }

    public AnotherBookPostEntity setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public int getAnswerType() {
        return answerType;
    }

    public AnotherBookPostEntity setAnswerType(int answerType) {
        this.answerType = answerType;
        return this;
    }

    public int getVolumes() {
        return volumes;
    }

    public AnotherBookPostEntity setVolumes(int volumes) {
        this.volumes = volumes;
        return this;
    }

    @Override
    public String toString() {
        // Quotes the two string fields and prints the numbers bare, so an unset filter shows as
        // -1.
        return "AnotherBookPostEntity{" +
                "gradeId=" + gradeId +
                ", subjectId=" + subjectId +
                ", userGradeId=" + userGradeId +
                ", sortId=" + sortId +
                ", version='" + version + '\'' +
                ", bookVersionId=" + bookVersionId +
                ", barcode='" + barcode + '\'' +
                ", answerType=" + answerType +
                ", volumes=" + volumes +
                '}';
    }
}
