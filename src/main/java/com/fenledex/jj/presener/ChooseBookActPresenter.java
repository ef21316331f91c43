/*
 * Gets books for a grade and a tingxie page URL for a chosen book from ChooseBookModel. Each
 * result goes to the view in the base class's mViewRef, and only after isViewRecycled shows the
 * view is still present.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.BookDetailInfo;
import com.fenledex.jj.model.ChooseBookModel;

import java.util.List;

public class ChooseBookActPresenter extends IChooseBookActPresenter {
    private ChooseBookModel mModel;
    private int mType;

    public ChooseBookActPresenter(int type){
        mType = type;
        // The model is built once with the type given here, so each presenter serves a single
        // type.
        mModel = new ChooseBookModel(mType);
    }

    @Override
    public void fetch(int grade,int edition) {
        // Only grade reaches the model. Success delivers fetchResult(true, list), and failure
        // delivers fetchResult(false, null).
        mModel.getSpecialBooks(grade, new ChooseBookModel.OnRsultListener<List<BookDetailInfo>>() {
            @Override
            public void onSuccess(List<BookDetailInfo> bookDatas) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchResult(true,bookDatas);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchResult(false,null);
                }
            }
        });
    }

    @Override
    public void fetchTingxiePageUrl(final BookDetailInfo book) {
        mModel.getTingxiePageUrl(book.getBookId(), new ChooseBookModel.OnRsultListener<String>() {
            @Override
            public void onSuccess(String result) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchTingxieUrlResult(true,book,result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchTingxieUrlResult(false,book,msg);
                }
            }
        });
    }

    @Override
    public List<BookDetailInfo> getSuitableBooks(int versionId, List<BookDetailInfo> books){
        return mModel.getSuitableBooks(versionId,books);
    }

}
