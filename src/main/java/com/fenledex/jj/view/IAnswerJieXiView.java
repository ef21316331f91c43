package com.fenledex.jj.view;

import com.fenledex.jj.bean.AnswerJieXiBean;
import com.fenledex.jj.bean.AnswerJieXiPriceBean;

/**
 * 答案解析界面
 *
 */
public interface IAnswerJieXiView {

    /**
     * 获取答案解析结果
     * @param answer
     * @param success
     * @param errorMsg
     */
    void fetchAnswerJieXiInfoResult(boolean success, AnswerJieXiBean answer, String errorMsg);

    /**
     * 获取答案解析购买状态结果
     * @param price
     * @param success
     * @param errorMsg
     */
    void fetchAnswerJieXiStatusResult(boolean success, AnswerJieXiPriceBean price, String errorMsg);

    /**
     * 购买答案解析结果
     * @param success
     * @param errorMsg
     */
    void purchaseAnswerJiexiResult(boolean success, String errorMsg);
}
