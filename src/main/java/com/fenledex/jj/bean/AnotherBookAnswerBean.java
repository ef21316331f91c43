package com.fenledex.jj.bean;

/**
 * One region of an answer image. answerType uses the same 1/2 split as currentAnswerType in
 * AnotherBookData.
 */
public class AnotherBookAnswerBean {
    /**
     * answerPathImage : 答案图像（总的）
     * answerType : 1为搜索名校答案，2为个人答案
     * createTime : 答案创建时间
     * objectId : int 答案父id
     * id : int 区域id
     * num : int 区域整序号
     * visibleType : int 0为可见，1为不可见
     * width	 : int
     * height : int
     */

    public String answerPathImage;
    public int answerType;
    public String createTime;
    public int objectId;
    public int id;
    public int num;
    public int visibleType;
    public int width;
    public int height;


    /**
     * Prints every field, so it is safe to use when logging a whole answer list.
     */
    @Override
    public String toString() {
        return "AnotherBookAnswerBean{" +
                "answerPathImage='" + answerPathImage + '\'' +
                ", answerType=" + answerType +
                ", createTime='" + createTime + '\'' +
                ", objectId=" + objectId +
                ", id=" + id +
                ", num=" + num +
                ", visibleType=" + visibleType +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
