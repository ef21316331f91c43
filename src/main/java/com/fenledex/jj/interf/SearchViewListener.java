package com.fenledex.jj.interf;

import com.fenledex.jj.helper.httphelper.Subject.SearchCount;

import java.util.List;

/**
 * Callbacks from the search view to its host. onSearch fires on submit even when no suggestion
 * matches. onRefreshAutoComplete delivers the suggestion list.
 */
public interface SearchViewListener {
    /**
     * 回退
     */
    public void backPress();

    /**
     * 启动扫描二维码
     */
    public void startScanner();

    /**
     * 提示词点击
     *
     * @param text 被点击的提示词
     */
    public void onItemClick(String text);

    /**
     * 清空数据
     */
    public void dataCleared();

    /**
     * 删除全部数据
     */
    public void deleteAll();

    /**
     * 当搜索提交后回调，如果联想数据中没有需要的数据内容，也进行回调，适用于直接跳转
     *
     * @param text 搜索内容
     */
    public void onSearch(String text);

    /**
     * 刷新自动联想词条
     *
     * @param searchItems 自动联想的搜索词条
     */
    public void onRefreshAutoComplete(List<SearchCount> searchItems);

    public void overcCount();

    /**
     * 搜索栏焦点变化
     * @param result 是否获得焦点
     */
    public void onFocusChanged(boolean result);
}
