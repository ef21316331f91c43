/*
 * Handles the reply to a request for recommended book titles on Search2Activity: a non-empty list
 * replaces the tags and shows the section, while an empty list or any failure hides it. It uses
 * the activity's package-private field and method, so it has to stay in the same package.
 */
package com.taltetia.common.search.ui;

import android.view.View;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnRequestListener;

import java.util.List;

/**
 * 推荐书籍请求回调
 */
class RecommendationBooksListener implements OnRequestListener<List<String>>{
    final Search2Activity activity;
    RecommendationBooksListener(final Search2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(List<String> result, boolean is_loadmore) {
        if (ListUtils.isEmpty(result)) {
            activity.mVRecommendations.setVisibility(View.GONE);
        } else {
            // Tags are replaced before the section becomes visible, so it does not first appear
            // with the previous titles.
            activity.showRecommendationBooks(result);
            activity.mVRecommendations.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errMsg, boolean is_loadmore) {
        activity.mVRecommendations.setVisibility(View.GONE);
    }
}
