/*
 * Fetches a book's detail and its related books from HttpManagerNew's RxJava service, subscribing
 * on the io scheduler and delivering on the Android main thread. The view is held only through a
 * WeakReference, and every callback checks chechViewRecycled before touching it. A null detail
 * result is reported to the view as an error, and its request URL is queued in
 * pendingCleanCacheUrlKeys. onCompleted then marks each queued URL expired in
 * HttpCacheManagerProxy and empties the set.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.NewBookDetail;
import com.fenledex.jj.bean.bookdetail.BookDetail;
import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.model.BookDetailActModel;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.view.BookDetailNewViewExt;
import com.fenledex.jj.view.IBookDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class BookDetailNewActPresener {
    private BookDetailActModel model;
    /**
     * Package-private so RelatedBookSubscriber in the same package can reach the view.
     */
    WeakReference<IBookDetailView> bookDetailNewViewRef;
    /**
     * Shared by every getBookInfo subscriber on this presenter, so whichever request completes
     * next expires all keys queued so far, including keys from other requests.
     */
    private final HashSet<String> pendingCleanCacheUrlKeys = new HashSet<>();

    public BookDetailNewActPresener(IBookDetailView bookDetailNewView){
        this.model = new BookDetailActModel();
        this.bookDetailNewViewRef = new WeakReference<>(bookDetailNewView);
    }

    public void detachView(){
        // detachView clears the reference only while the view is still alive. Once the referent is
        // gone, chechViewRecycled already returns true, so the field can stay.
        if(!chechViewRecycled()){
            bookDetailNewViewRef.clear();
            bookDetailNewViewRef = null;
        }
    }

    public void getBookInfo(final String onlyid, String isbn) {
        // An isbn that fails Checker.checkISBNSimply is replaced before it goes into both the
        // request and the cache key, so the two stay the same.
        if(!Checker.checkISBNSimply(isbn)){
            isbn = "";
        }
        // The anonymous subscriber can only capture effectively final locals, and isbn is
        // reassigned above, so a final copy is captured instead.
        final String isbnFinal = isbn;
        HttpManagerNew.getInstance().getHttpService().fetchBookDetail(onlyid,isbn)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookDetail>() {
                    @Override
                    protected void success(BookDetail result, boolean usingCache) {
                        if(result == null){
                            if(!chechViewRecycled()){
                                bookDetailNewViewRef.get().fetchBookDetailError("书籍信息请求失败，请尝试重新打开页面!");
                            }
                            // an empty result must not stay in the cache; expire it once the request completes
                            String key = HttpManagerNew.BASE_URL + "book/detail/" + onlyid + "?isbn=" + isbnFinal;
                            // The key rebuilds the request URL. For example, onlyid "42" with isbn
                            // "9787000000000" gives BASE_URL +
                            // "book/detail/42?isbn=9787000000000".
                            pendingCleanCacheUrlKeys.add(key);
                        }else{
                            if(!chechViewRecycled()){
                                bookDetailNewViewRef.get().fetchBookDetailSuccess(result);
                            }
                        }
                    }

                    @Override
                    protected void success(BookDetail bookDetail) {

                    }

                    @Override
                    protected void error(Throwable e) {
                        if(!chechViewRecycled()){
                            bookDetailNewViewRef.get().fetchBookDetailError(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // super.onCompleted runs first, then each queued key is expired. Clearing
                        // the set afterwards stops a later completion from expiring the same keys
                        // again.
                        super.onCompleted();
                        if(!pendingCleanCacheUrlKeys.isEmpty()){
                            for(String key : pendingCleanCacheUrlKeys){
                                HttpCacheManagerProxy.markExpired(key);
                            }
                            pendingCleanCacheUrlKeys.clear();
                        }
                    }
                });
    }

    /**
     * Only views that also implement BookDetailNewViewExt get the related books. On success they
     * receive result.books with true, and on error null with false. Other views get nothing.
     */
    public void getHeadDataFromNet(final String onlyid) {
        HttpManagerNew.getInstance().getHttpService().getBookDetail2(onlyid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NewBookDetail>() {
                    @Override
                    protected void success(NewBookDetail result) {
                        if(!chechViewRecycled()){
                            BookDetailSubject info = result.info;
                        }
                        if(!chechViewRecycled() && bookDetailNewViewRef.get() instanceof BookDetailNewViewExt){
                            ((BookDetailNewViewExt)bookDetailNewViewRef.get()).fetchRelatedBookResult(result.books,true);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if(!chechViewRecycled() && bookDetailNewViewRef.get() instanceof BookDetailNewViewExt){
                            ((BookDetailNewViewExt)bookDetailNewViewRef.get()).fetchRelatedBookResult(null,false);
                        }
                    }
                });
    }

    public void getHeadDataFromNet(int bookid) {
    }

    public String getSubjectFromInt(int subject_id) {
        return MyApp.getAppContext().getSubject_map().get(subject_id);
    }

    public String getGradeFromInt(int id) {
        return MyApp.getAppContext().getGrade_map().get(id);
    }

    /**
     * Package-private and final so RelatedBookSubscriber can use it. It returns true both after
     * detachView has nulled the field and after the view has been garbage-collected.
     */
    final boolean chechViewRecycled(){
        return bookDetailNewViewRef == null || bookDetailNewViewRef.get() == null;
    }
}
