/*
 * Subscriber that passes related books from a wrapped NewApiBaseEntity reply to the presenter's
 * view, using the presenter's package-private view reference and chechViewRecycled. Code 0
 * delivers result.books with true, and any other code or an error delivers null with false. Only
 * views that implement BookDetailNewViewExt are told anything.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.NewBookDetail;
import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.view.BookDetailNewViewExt;
import com.taltetia.common.base.utils.Subscriber;

class RelatedBookSubscriber extends Subscriber<NewApiBaseEntity<NewBookDetail>> {

    final BookDetailNewActPresener presenter;


    /**
     * Holds the presenter strongly, but it reaches the view only through the presenter's weak
     * reference, so the view can still be collected.
     */
    RelatedBookSubscriber(BookDetailNewActPresener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if(!presenter.chechViewRecycled() && presenter.bookDetailNewViewRef.get() instanceof BookDetailNewViewExt){
            ((BookDetailNewViewExt)presenter.bookDetailNewViewRef.get()).fetchRelatedBookResult(null,false);
        }
    }

    @Override
    public void onNext(NewApiBaseEntity<NewBookDetail> newBookDetailNewApiBaseEntity) {
        // Code 0 is the only success code, and anything else is reported the same way as onError.
        if(newBookDetailNewApiBaseEntity.getCode() == 0){
            NewBookDetail result = newBookDetailNewApiBaseEntity.getResult();
            if(!presenter.chechViewRecycled()){
                BookDetailSubject info = result.info;
            }
            if(!presenter.chechViewRecycled() && presenter.bookDetailNewViewRef.get() instanceof BookDetailNewViewExt){
                ((BookDetailNewViewExt)presenter.bookDetailNewViewRef.get()).fetchRelatedBookResult(result.books,true);
            }
        }else{
            if(!presenter.chechViewRecycled() && presenter.bookDetailNewViewRef.get() instanceof BookDetailNewViewExt){
                ((BookDetailNewViewExt)presenter.bookDetailNewViewRef.get()).fetchRelatedBookResult(null,false);
            }
        }
    }

    @Override
    public void onCompleted() {
    }
}
