/*
 * One callback carrying the fetch flag, the item list, a more-pages flag and a message.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.WrongQuestionBean;

import java.util.List;

public interface IWrongQuestionView {

    void fetchResult(boolean flag,List<WrongQuestionBean> bookBeanList,boolean hasMore,String msg);
}
