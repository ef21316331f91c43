/*
 * Single callback for an answer-list fetch: success flag, message, whether more pages exist, and
 * the items.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.NeedAnswerBean;

import java.util.List;

public interface IUploadAnswerListView {

    void fetchUploadAnswerListResult(boolean falg,String msg,boolean hasMore,List<NeedAnswerBean> needAnswerBeanList);

}
