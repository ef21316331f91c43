/*
 * Home-page callbacks, one for each request: announcements, collected books, recommendations,
 * article banners, user profile and menus. Every callback takes a success flag, its data and an
 * error message, in that order. Several come in two forms that differ only in payload, such as
 * fetchCollectionInfosResult with CollectSubject and fetchCollectionInfosResult2 with OnlyBook.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.bean.RecommendBook;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.bean.UserProfileBean;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;

import java.util.List;

public interface IHome2FragView {

    void fetchAnnouncementsResult(boolean success, List<String> announcements , String errorMsg);

    void fetchCollectionInfosResult(boolean success, List<CollectSubject> molds, String errorMsg);
    void fetchCollectionInfosResult2(boolean success, List<OnlyBook> onlyBooks, String errorMsg);

    void fetchRecommendationsResult(boolean success,List<RecommendBook> recommendBooks,String errorMsg);
    /**
     * Same shape as fetchRecommendationsResult, but with RecommendBookDetail items.
     */
    void fetchRecommendationsResultNew(boolean success,List<RecommendBookDetail> recommendBooks,String errorMsg);

    void fetchArticleBannerInfosResult(boolean success,List<ArticleBannerInfo> banners,String errorMsg);

    void fetchUserInfosResult(boolean success, UserProfileBean user, String errorMsg);

    void fetchMenuInfosResult(boolean success, List<String> menus, String errorMsg);

    void fetchAnnouncementsResult2(boolean success, List<HomePageNotice> notices , String errorMsg);
}
