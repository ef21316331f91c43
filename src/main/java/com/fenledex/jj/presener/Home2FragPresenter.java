/*
 * Presents the second home screen: each fetch method asks a data source for one kind of content
 * and passes a callback that forwards the outcome to the attached view. The announcement, menu,
 * recommendation and banner requests go through the model from Home2FragModel.getInstance(). The
 * collection list goes through OnlyBookCollectionProvider, and only when MyApp.hasLogin is set.
 * Each callback checks isViewRecycled before reading mViewRef, so results that arrive after the
 * view is gone are discarded. The view methods take a success flag, the data on success and the
 * error text on failure, with the unused one passed as null.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.bean.RecommendBook;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.Home2FragModel;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Logger;

import java.util.List;
import java.util.Map;

public class Home2FragPresenter extends IHome2FragPresenter{
    /**
     * Obtained once in the constructor and used by the announcement, menu, recommendation and
     * banner fetches.
     */
    private Home2FragModel mModel;

    public Home2FragPresenter(){
        Logger.d("Home2FragPresenter new Instance");
        this.mModel = Home2FragModel.getInstance();
    }

    @Deprecated
    @Override
    public void fetchAnnouncements() {
    }

    @Deprecated
    @Override
    public void fetchUserInfos() {
    }

    @Override
    public void fetchUserProfiles() {
    }

    @Override
    public void fetchCollectionInfos() {
        Logger.d("Home2FragPresenter fetchCollectionInfos login?"+MyApp.hasLogin);
        // Without a login no request is sent, and the view is told of failure at once with a fixed
        // message instead of a server error.
        if(MyApp.hasLogin){
            OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
                @Override
                public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                    if(!isViewRecycled()){
                        // The list is handed to the view unchanged, with no null or empty check
                        // before this call.
                        mViewRef.get().fetchCollectionInfosResult2(true,result,null);
                        if (result != null) {
                            result.size();
                        }
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    if(!isViewRecycled()){
                        mViewRef.get().fetchCollectionInfosResult2(false,null,errMsg);
                    }
                }
            });
        }else{
            if(!isViewRecycled()){
                mViewRef.get().fetchCollectionInfosResult2(false,null,"请先登录");
            }
        }

    }

    @Override
    public void fetchCouponInfos() {
    }

    @Override
    public void fetchAnnouncements2() {
        // Uses the model's newer announcement request, which reports HomePageNotice items through
        // fetchAnnouncementsResult2 rather than the plain string list that AnnouncementsListener
        // forwards.
        mModel.fetchAnnouncements2(new OnRequestListener<List<HomePageNotice>>() {
            @Override
            public void onSuccess(List<HomePageNotice> result, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchAnnouncementsResult2(true,result,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchAnnouncementsResult2(false,null,errMsg);
                }
            }
        });
    }

    @Override
    public void fetchMenuInfos() {
        mModel.fetchMenuInfos(new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchMenuInfosResult(true,result,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchMenuInfosResult(false,null,errMsg);
                }
            }
        });
    }

    @Override
    public void fetchRecommendations(Map<String, String> params) {

        // params is passed through as given, with no check here, and results go to
        // fetchRecommendationsResult.
        mModel.fetchRecommendations(params, new OnRequestListener<List<RecommendBook>>() {
            @Override
            public void onSuccess(List<RecommendBook> result, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchRecommendationsResult(true,result,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchRecommendationsResult(false,null,errMsg);
                }
            }
        });
    }

    @Override
    public void fetchRecommendations2(Map<String, String> params) {

        // Takes the same kind of params as fetchRecommendations but calls fetchRecommendationsNew.
        // Its RecommendBookDetail items go to the separate fetchRecommendationsResultNew, so the
        // view can tell the two paths apart.
        mModel.fetchRecommendationsNew(params, new OnRequestListener<List<RecommendBookDetail>>() {
            @Override
            public void onSuccess(List<RecommendBookDetail> result, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchRecommendationsResultNew(true,result,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchRecommendationsResultNew(false,null,errMsg);
                }
            }
        });
    }

    @Override
    public void fetchArticleBannerInfos() {
        // As with the other callbacks here, the isRefresh flag from the model is ignored and only
        // success, data and message reach the view.
        mModel.fetchArticleBannerInfos(new OnRequestListener<List<ArticleBannerInfo>>() {
            @Override
            public void onSuccess(List<ArticleBannerInfo> result, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchArticleBannerInfosResult(true,result,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchArticleBannerInfosResult(false,null,errMsg);
                }
            }
        });
    }

}
