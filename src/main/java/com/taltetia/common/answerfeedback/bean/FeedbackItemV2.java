/*
 * Plain data holder for one feedback option, with integer flags whose meanings are given beside
 * them.
 */
package com.taltetia.common.answerfeedback.bean;

public class FeedbackItemV2 {

    public int id;
    public String item;
    public String des;
    public int is_shot;// 1-使用电子版型
    public int is_up;// 1-使用上传答案 0-直接打鲜花
    public int set_answer;//1-手动设置答案
}
