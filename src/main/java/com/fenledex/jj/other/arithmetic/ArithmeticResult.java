package com.fenledex.jj.other.arithmetic;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ArithmeticResult {
    @Id(autoincrement = true)
    public Long id;
    public String wrongs; //所有错误的题目
    public long start; //开始做题目的时间
    public long end; //结束做题目的时间
    public int score; //成绩
    public int questionAmount; //题目总数
    public int right; //正确数
    public String method; //做题类型
    public int wrong; //错误数
    public int answerType; //做题答案类型

    @Generated(hash = 435234660)
    public ArithmeticResult(Long id, String wrongs, long start, long end, int score, int questionAmount, int right,
            String method, int wrong, int answerType) {
        this.id = id;
        this.wrongs = wrongs;
        this.start = start;
        this.end = end;
        this.score = score;
        this.questionAmount = questionAmount;
        this.right = right;
        this.method = method;
        this.wrong = wrong;
        this.answerType = answerType;
    }

    @Generated(hash = 320072999)
    public ArithmeticResult() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWrongs() {
        return this.wrongs;
    }

    public void setWrongs(String wrongs) {
        this.wrongs = wrongs;
    }

    public long getStart() {
        return this.start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return this.end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getQuestionAmount() {
        return this.questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public String getMethod() {
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getWrong() {
        return this.wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getAnswerType() {
        return this.answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
}
