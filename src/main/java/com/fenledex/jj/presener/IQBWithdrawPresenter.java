/*
 * Abstract presenter contract for IQBWithdrawView: fetching the upload-answer list, checking a
 * mobile number string, and withdrawing to a number.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IQBWithdrawView;

public abstract class IQBWithdrawPresenter extends BasePresenter<IQBWithdrawView> {
    public abstract void fetchUploadAnswerList();

    public abstract void checkMobile(String number);

    public abstract void withdrawQb(String number);
}
