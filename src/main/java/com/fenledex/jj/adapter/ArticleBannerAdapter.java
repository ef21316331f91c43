/*
 * Supplies banner titles and image URLs to the AbstractBannerAdapter base by reading the title and
 * img fields of the ArticleBannerInfo at the requested position.
 */
package com.fenledex.jj.adapter;

import com.fenledex.jj.bean.ArticleBannerInfo;

import java.util.List;

public class ArticleBannerAdapter extends AbstractBannerAdapter<ArticleBannerInfo> {

    public ArticleBannerAdapter(List<ArticleBannerInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public String getTitle(int pos) {
        return mDatas.get(pos).title;
    }

    @Override
    public String getUrl(int pos) {
        return mDatas.get(pos).img;
    }
}
