/*
 * Describes one rectangle cut from an answer picture, tied to a question by its id. Getters and
 * setters copy values with no checks, so negative or zero sizes pass through unchanged. Lists of
 * these cuts sit inside AnswerVeryDetailInfo.
 */
package com.fenledex.jj.helper.httphelper.Subject.Answer.Very;

public class AnswerVeryBookAllCuts {
    /**
     *  float pleft; 	//左边边距
     *  float ptop;		//上边边距
     *  float pwidth;	//宽
     *  float pheight;   //高
     *  int timuid;   //题目id
     */
     private float pleft;
     private float ptop;
     private float pwidth;
     private float pheight;
     /**
      * Nothing here checks that this id matches an existing question.
      */
     private int timuid;

    public float getPleft() {
        return pleft;
    }

    public void setPleft(float pleft) {
        this.pleft = pleft;
    }

    public float getPtop() {
        return ptop;
    }

    public void setPtop(float ptop) {
        this.ptop = ptop;
    }

    public float getPwidth() {
        return pwidth;
    }

    public void setPwidth(float pwidth) {
        this.pwidth = pwidth;
    }

    public float getPheight() {
        return pheight;
    }

    public void setPheight(float pheight) {
        this.pheight = pheight;
    }

    public int getTimuid() {
        return timuid;
    }

    public void setTimuid(int timuid) {
        this.timuid = timuid;
    }
}
