/*
 * Mutable record of one wrong-question entry: question and answer strings with thumbnails, the
 * owning user, book, grade, subject, media list and pigai link. Every field is public, and several
 * accessors only rename a field: getQuestionId/setQuestionId use id, getQuestionUrl/setQuestionUrl
 * use question, getAnswerUrl/setAnswerUrl use answer, getCreateTime/setCreateTime use created_at
 * and getSubjectIndex/setSubjectIndex use subject_id. A value set through either the field or its
 * accessor is seen by both.
 */
package com.fenledex.jj.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class WrongQuestionBean {

    /**
     * Also reached as getQuestionId/setQuestionId; as a String it is neither parsed nor
     * range-checked here.
     */
    public String id;

    /**
     * Read and written through getQuestionUrl/setQuestionUrl.
     */
    public String question;

    /**
     * Read and written through getAnswerUrl/setAnswerUrl.
     */
    public String answer;

    public String question_thumb;

    public String answer_thumb;

    public String uid;

    public String book_id;

    public String book_name;

    public String grade_id;

    public String grade_name;

    public String subject_name;



    /**
     * An int, unlike the String grade_id and book_id, so an unset value reads as 0; reached as
     * getSubjectIndex/setSubjectIndex.
     */
    public int subject_id;

    /**
     * Reached as getCreateTime/setCreateTime and kept as the raw string, never parsed into a date.
     */
    public String created_at;

    public String username;

    public String user_avator;


    /**
     * timuid, allow_media and media_urls have no accessors and are reached only through their
     * public fields.
     */
    public String timuid;
    public int allow_media;
    public List<MediaInfo> media_urls;
    public String type;
    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    public int pigai_id;

    public String getOnlyid() {
        return onlyid;
    }

    public void setOnlyid(String onlyid) {
        this.onlyid = onlyid;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    public String onlyid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPigai_id() {
        return pigai_id;
    }

    public void setPigai_id(int pigai_id) {
        this.pigai_id = pigai_id;
    }

    /**
     * Returns id under another name; pairs with setQuestionId.
     */
    public String getQuestionId() {
        return this.id;
    }

    public String getAnswer_thumb() {
        return answer_thumb;
    }

    public void setAnswer_thumb(String answer_thumb) {
        this.answer_thumb = answer_thumb;
    }

    public String getQuestion_thumb() {
        return question_thumb;
    }

    public void setQuestion_thumb(String question_thumb) {
        this.question_thumb = question_thumb;
    }


    public void setQuestionId(String mQuestionId) {
        this.id = mQuestionId;
    }

    public String getQuestionUrl() {
        return question;
    }

    public void setQuestionUrl(String mQuestionUrl) {
        this.question = mQuestionUrl;
    }

    public String getBookName() {
        return book_name;
    }

    public void setBookName(String mBookName) {
        this.book_name = mBookName;
    }

    public String getCreateTime() {
        return created_at;
    }

    public void setCreateTime(String mCreateTime) {
        this.created_at = mCreateTime;
    }

    public int getSubjectIndex() {
        return subject_id;
    }

    public void setSubjectIndex(int mSubjectIndex) {
        this.subject_id = mSubjectIndex;
    }

    public String getAnswerUrl() {
        return answer;
    }

    public void setAnswerUrl(String mAnswerUrl) {
        this.answer = mAnswerUrl;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getUser_avator() {
        return user_avator;
    }

    public void setUser_avator(String user_avator) {
        this.user_avator = user_avator;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
