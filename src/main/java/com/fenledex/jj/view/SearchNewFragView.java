/*
 * Declares the callbacks through which search results reach a search fragment: hot-search terms,
 * result pages in several result types, an empty result, a switch to another query, tag views
 * built from a SearchCount, and a toast text. Most result callbacks carry a currentLoadMore flag
 * alongside the data.
 */
package com.fenledex.jj.view;

import android.view.View;

import com.fenledex.jj.bean.search.NewSearchResult;
import com.fenledex.jj.bean.search.SearchResultItem;
import com.fenledex.jj.helper.httphelper.Subject.SearchCount;
import com.fenledex.jj.helper.httphelper.Subject.SearchResultNewNewSubject;
import com.fenledex.jj.helper.httphelper.Subject.SearchResultSubject;

import java.util.List;

public interface SearchNewFragView {
    void searchEmpty(boolean currentLoadMore, boolean createOrLoad);
    void hotSearchSuccess(List<String> subject);
    void searchSuccess(SearchResultSubject subject, boolean currentLoadMore);
    void newSearchSuccess(NewSearchResult subject, boolean currentLoadMore);
    void searchItemsSuccess(List<SearchResultItem> subject, boolean currentLoadMore);

    void setCurrentAnswerSource(boolean currentAnswerSource);

    void searchAnother(String another, boolean currentLoadMore);

    void searchSuccess2(SearchResultNewNewSubject subject, boolean currentLoadMore);

    View initTags(int sources ,SearchCount item);

    void toastShow(String s);
}
