package com.fenledex.jj.view;

import com.fenledex.jj.bean.DiffVersionBookBean;

import java.util.List;

/**
 * Adds the related-books result; implementations must also handle every BookDetailNewView
 * callback.
 */
public interface BookDetailNewViewExt extends BookDetailNewView {
    /**
     * 获取相关书籍的结果
     * @param relatedBooks
     * @param success
     */
    void fetchRelatedBookResult(List<DiffVersionBookBean> relatedBooks, boolean success);
}
