/*
 * Exposes BookStoreManager's collection operations through a lazily created singleton: checking,
 * adding locally or remotely, recording access, deleting, clearing and loading books. Each call
 * forwards to BookStoreManager. Where a result is expected, the caller's OnRequestListener is
 * wrapped in an OnRequestListenerAdapter.
 */
package com.fenledex.jj.provider;

import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.interf.OnRequestListener;
import com.taltetia.common.parent.interf.OnRequestListenerAdapter;
import com.taltetia.common.parent.utils.BookStoreManager;

import java.util.List;

public class OnlyBookCollectionProvider {

    /**
     * volatile lets the double-checked locking in instance() publish the fully built singleton to
     * other threads.
     */
    private static volatile OnlyBookCollectionProvider INSTANCE;
    private boolean mRefreshed = true;
    private OnlyBookCollectionProvider(){}
    public static OnlyBookCollectionProvider instance(){
        if(INSTANCE == null){
            synchronized(OnlyBookCollectionProvider.class){
                if(INSTANCE == null){
                    INSTANCE = new OnlyBookCollectionProvider();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isCollected(String onlyid){
        return BookStoreManager.getInstance().isCollected(onlyid);
    }

    public void localCollect(OnlyBook onlybook){
        BookStoreManager.getInstance().addBookLocally(onlybook);
    }

    public void autoCollect(String onlyid, final OnRequestListener<OnlyBook> listener){
        BookStoreManager.getInstance().autoAddBook(onlyid, new OnRequestListenerAdapter<OnlyBook>(listener));
    }

    public void collect(String onlyid, final OnRequestListener<OnlyBook> listener){
        BookStoreManager.getInstance().addBook(onlyid, new OnRequestListenerAdapter(listener));
    }

    public void updateCollectTime(String onlyid){
        BookStoreManager.getInstance().access(onlyid);
    }

    public void discollect(final String onlyid, final OnRequestListener<Object> listener){
        BookStoreManager.getInstance().deleteBook(onlyid, new OnRequestListenerAdapter<Object>(listener));
    }

    public void clear(){
        BookStoreManager.getInstance().clear();
    }

    /**
     * Loads without a listener and without forcing an update. The overloads chain down to the
     * three-argument form.
     */
    public void getOnlyBooks(){
        getOnlyBooks(null);
    }

    public void getOnlyBooks(final OnRequestListener<List<OnlyBook>> listener){
        getOnlyBooks(false, listener);
    }

    public void getOnlyBooks(boolean forceUpdate, final OnRequestListener<List<OnlyBook>> listener){
        BookStoreManager.getInstance().loadBooks(forceUpdate, new OnRequestListenerAdapter(listener));
    }

    /**
     * Returns null for every id.
     */
    @Deprecated
    public OnlyBook getBookByOnlyId(String onlyid){
        return null;
    }
}
