package com.fenledex.jj.view;

import com.fenledex.jj.bean.QbWithdrawResult;
import com.fenledex.jj.bean.UploadAnswerListBean;

/**
 * Unlike most views here, success and errorMsg come before the payload in each callback.
 * checkMobileResult's result is a boxed Integer, so unboxing a null throws.
 */
public interface IQBWithdrawView {


    /**
     * @param answerList
     * @param success
     * @param errorMsg
     */
    void fetchUploadAnswerListResult(boolean success, String errorMsg, UploadAnswerListBean answerList);

    /**
     * @param success
     * @param errorMsg
     * @param model
     */
    void withdrawQbResult(boolean success, String errorMsg, QbWithdrawResult model);

    /**
     * 检查手机号是否是会员的结果。
     * @param success
     * @param errorMsg
     * @param result
     */
    void checkMobileResult(boolean success,String errorMsg,Integer result);
}
