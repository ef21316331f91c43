/*
 * Request for the answers of one book, keyed by objectId, with chainable setters.
 */
package com.fenledex.jj.bean;

public class AnotherBookDetailPostEntity {

    /**
     * answerType : int 1：名校，2：同步薄
     * objectId : int
     */

    public int objectId;
    /**
     * Starts at 2, so a caller that never calls setAnswerType sends that type.
     */
    public int answerType = 2;
    /**
     * Starts at -1 until setUserId assigns an id.
     */
    public int userId = -1;

    public int getObjectId() {
        return objectId;
    }

    public AnotherBookDetailPostEntity setObjectId(int objectId) {
        this.objectId = objectId;
        return this;
    }

    public int getAnswerType() {
        return answerType;
    }

    public AnotherBookDetailPostEntity setAnswerType(int answerType) {
        this.answerType = answerType;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public AnotherBookDetailPostEntity setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
