/*
 * Keeps the user's collected books (OnlyBook) in a two-level memory cache keyed by uid and then
 * bid, mirrors them to a database through BookStoreManagerWrapper, and syncs them with server
 * endpoints. Public calls read the current bid and uid from UserManager. HTTP requests run on the
 * io scheduler and call back on the main thread, and each success is applied to the cache first
 * and then to the database. loadBooks chooses between the cached list, the database and the
 * network. isCollected falls back to the database when the cache is empty. The cache lists are
 * mutable and shared: helpers return the live lists and edit them in place.
 */
package com.taltetia.common.parent.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.room.onlybook.BookStoreManagerWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookStoreManager {
    /**
     * Reusable lookup probe. Its onlyid is overwritten before each contains, indexOf or remove, so
     * list searches go through OnlyBook.equals without creating a new object.
     */
    private OnlyBook mTempOnlyBook = new OnlyBook();
    // 缓存刷新的状态
    private SparseArray<Boolean> mRefreshState = new SparseArray<>();
    // <用户ID，<书单ID，缓存数据>>
    private SparseArray<SparseArray<List<OnlyBook>>> mUserBookCaches;
    private static final String DB_NAME = "db_book_store";

    /**
     * Private so the only instance comes from getInstance; the outer cache map starts empty and is
     * filled lazily.
     */
    private BookStoreManager() {
        mUserBookCaches = new SparseArray<SparseArray<List<OnlyBook>>>();
    }

    /**
     * Returns the per-bid map for uid, creating and storing an empty one on first access so
     * callers never receive null; e.g. uid 7 seen for the first time gets a new empty SparseArray
     * registered under 7.
     */
    private SparseArray<List<OnlyBook>> getUserBookCache(int uid) {
        SparseArray<List<OnlyBook>> cache = mUserBookCaches.get(uid);
        if (cache == null) {
            cache = new SparseArray<>();
            mUserBookCaches.put(uid, cache);
        }
        return cache;
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first loaded, i.e. on the first
     * getInstance call, and class initialization runs that once.
     */
    private static class BookStoreManagerHolder {
        private static final BookStoreManager INSTANCE = new BookStoreManager();
    }

    public static BookStoreManager getInstance() {
        return BookStoreManagerHolder.INSTANCE;
    }

    /**
     * A null onlyid answers false without touching cache or database; otherwise the check uses the
     * bid and uid current in UserManager.
     */
    public boolean isCollected(String onlyid) {
        if (onlyid == null) {
            return false;
        }
        mTempOnlyBook.setOnlyid(onlyid);
        int bid = UserManager.getInstance().getBid();
        int uid = UserManager.getInstance().getCurrentUid();
        return isCollected(onlyid, bid, uid);
    }

    /**
     * If the cached list for bid/uid is empty, the database rows are installed as the cache and a
     * forced network reload (loadBooks(true, null)) is started for the current UserManager user.
     * That reload is asynchronous and does not change this call's answer, which comes from the
     * repopulated cache. An empty database leaves the cache empty and yields false.
     */
    public boolean isCollected(String onlyid, int bid, int uid) {
        mTempOnlyBook.setOnlyid(onlyid);
        List<OnlyBook> books = getTargetBidBooksFromCache(bid, uid);
        if (books.size() <= 0) {
            Logger.d("BookStoreManager", "DEBUG,内存缓存中没有数据，尝试从数据库中读取");
            List<OnlyBook> dbBooks = loadBooksFromDatabase(bid, uid);
            if (dbBooks.size() > 0) {
                Logger.d("BookStoreManager", "DEBUG,数据库中有数据，说明内存缓存有问题");
                Logger.d("BookStoreManager", "DEBUG,先读取数据库缓存到内存缓存");
                SparseArray<List<OnlyBook>> userCaches = getUserBookCache(uid);
                userCaches.put(bid, dbBooks);
                // 从内存缓存中重新读取数据
                books = getTargetBidBooksFromCache(bid, uid);
                Logger.d("BookStoreManager", "DEBUG,然后开始同步书单数据");
                loadBooks(true, null);
            } else {
                Logger.d("BookStoreManager", "DEBUG,数据库中没有数据，可能时用户没有收藏任何信息，或者书单请求失败");
            }
        }
        return books.contains(mTempOnlyBook);
    }

    /**
     * Clears memory, database and refresh flags, so the next loadBooks cannot take the cached
     * shortcut and goes to the database or the network.
     */
    public void clear() {
        clearCache();
        clearDatabase();
        mRefreshState.clear();
    }

    public void testClearMemoryCache() {
        clearCache();
    }
    /**
     * Any Throwable from clearing is swallowed, and the success line is logged either way.
     */
    private void clearCache() {
        try {
            mUserBookCaches.clear();
        } catch (Throwable e) { }
        Logger.d("清空书单内存缓存成功");
    }

    private void clearDatabase() {
        BookStoreManagerWrapper.INSTANCE.clearDatabase();
        Logger.d("清空书单数据库成功");
    }
    /**
     * Lazily creates the list at the second level, so the result is the live cache entry: adding
     * to or removing from it changes the cache directly.
     */
    private List<OnlyBook> getTargetBidBooksFromCache(int bid, int uid) {
        SparseArray<List<OnlyBook>> userBooks = getUserBookCache(uid);
        List<OnlyBook> list = userBooks.get(bid);
        if (list == null) {
            list = new ArrayList<>();
            userBooks.put(bid, list);
        }
        return list;
    }

    /**
     * Resolves bid and uid at call time and delegates to the four-argument overload.
     */
    public void addBook(String onlyId, OnRequestListener<OnlyBook> listener) {
        addBook(onlyId, UserManager.getInstance().getBid(), UserManager.getInstance().getCurrentUid(), listener);
    }

    /**
     * Captures bid and uid before the request so the success handler writes under the values
     * current at call time. Returns without any request or callback when uid is greater than zero.
     */
    public void autoAddBook(String onlyId, OnRequestListener<OnlyBook> listener) {
        // 保存当前的BID和UID，后续操作直接使用
        int bid = UserManager.getInstance().getBid();
        int uid = UserManager.getInstance().getCurrentUid();
        if (uid > 0) {
            return;
        }
        HttpManagerNew.getInstance().getHttpService()
                .autoCollectOnlyBook(onlyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<OnlyBook>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(OnlyBook on_data) {
                        // The collected check reads UserManager again when the response arrives,
                        // while the insert uses the captured bid/uid. A zero addtime becomes the
                        // current time in seconds. The listener receives on_data even when it is
                        // null or already collected.
                        if (on_data != null) {
                            if (!isCollected(on_data.getOnlyid())) {
                                if (on_data.addtime == 0) {
                                    on_data.addtime = System.currentTimeMillis() / 1000;
                                }
                                addBookInner(on_data, bid, uid);
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess(on_data);
                        }
                    }
                });
    }

    /**
     * Adds with no server call, using the current bid/uid, then posts CollectChangedEvent(true, 0)
     * on the default EventBus so subscribers can react.
     */
    public void addBookLocally(OnlyBook onlyBook) {
        int bid = UserManager.getInstance().getBid();
        int uid = UserManager.getInstance().getCurrentUid();
        if (onlyBook.addtime == 0) {
            onlyBook.addtime = System.currentTimeMillis() / 1000;
        }
        addBookInner(onlyBook, bid, uid);
        EventBus.getDefault().post(new CollectChangedEvent(true, 0));
    }

    /**
     * Same flow as autoAddBook but calls collectOnlyBook and has no uid guard; the caller-supplied
     * bid and uid decide where a new book is stored.
     */
    public void addBook(String onlyId, int bid, int uid, OnRequestListener<OnlyBook> listener) {
        HttpManagerNew.getInstance().getHttpService()
                .collectOnlyBook(onlyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<OnlyBook>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(OnlyBook on_data) {
                        if (on_data != null) {
                            if (!isCollected(on_data.getOnlyid())) {
                                if (on_data.addtime == 0) {
                                    on_data.addtime = System.currentTimeMillis() / 1000;
                                }
                                addBookInner(on_data, bid, uid);
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess(on_data);
                        }
                    }
                });
    }

    // 增加
    private void addBooksToCache(List<OnlyBook> books, int bid, int uid, boolean refresh) {
        // Inserts at the front: with cache [A, B] and books [C] the list becomes [C, A, B]; with
        // refresh it is emptied first and becomes [C]. assignBid stamps each passed book with bid,
        // mutating the caller's objects.
        List<OnlyBook> targetBook = getTargetBidBooksFromCache(bid, uid);
        if (refresh) {
            targetBook.clear();
        }
        assignBid(books, bid);
        targetBook.addAll(0, books);
    }

    /**
     * Wraps one book in a list so single adds take the same cache and database path as bulk
     * writes, without clearing.
     */
    private void addBookInner(OnlyBook book, int bid, int uid) {
        List<OnlyBook> list = new ArrayList<>();
        list.add(book);
        addBooksToCache(list, bid, uid, false);
        addBooksToDatabase(list, bid, uid, false);
    }
    /**
     * Cache first, then database, both with the same refresh flag.
     */
    private void addBooksInner(List<OnlyBook> books, int bid, int uid, boolean refresh) {
        addBooksToCache(books, bid, uid, refresh);
        addBooksToDatabase(books, bid, uid, refresh);
    }

    /**
     * A null book is ignored.
     */
    private void assignBid(OnlyBook book, int bid){
        if (book != null) {
            book.bid = bid;
        }
    }

    /**
     * A null or empty list is a no-op.
     */
    private void assignBid(List<OnlyBook> books, int bid) {
        if (books == null || books.size() <= 0) {
            return;
        }
        Iterator<OnlyBook> iterator = books.iterator();
        while (iterator.hasNext()) {
            OnlyBook onlyBook = iterator.next();
            onlyBook.bid = bid;
        }
    }

    /**
     * The refresh flag is passed through unchanged to the wrapper's database write.
     */
    private void addBooksToDatabase(List<OnlyBook> books, int bid, int uid, boolean refresh) {
       BookStoreManagerWrapper.INSTANCE.addBooksToDatabase(books, bid, uid, refresh);
    }

    public void onUserChanged(int uid) {
        boolean cacheRefresh = mRefreshState.get(uid, false);
    }

    /**
     * Resolves the current bid and uid and delegates.
     */
    public void loadBooks(boolean forceRefresh, OnRequestListener<List<OnlyBook>> listener) {
        int bid = UserManager.getInstance().getBid();
        int uid = UserManager.getInstance().getCurrentUid();
        loadBooks(bid, uid, forceRefresh, listener);
    }

    // 读取一个人的收藏列表
    public void loadBooks(int bid, int uid, boolean forceRefresh, OnRequestListener<List<OnlyBook>> listener) {
        // Logged-out users get an empty list at once, with no cache, database or network access.
        if (!MyApp.hasLogin) {
            if (listener != null) {
                listener.onSuccess(new ArrayList<>());
            }
            return;
        }
        // The refresh flag is looked up by bid; a missing entry counts as not refreshed. Only a
        // successful network load sets it.
        Boolean cacheRefresh = mRefreshState.get(bid);
        boolean refreshed = false;
        if (cacheRefresh == null) {
            refreshed = false;
        } else {
            refreshed = cacheRefresh.booleanValue();
        }
        Logger.d("loadBooks uid=" + uid + " refreshed=" + refreshed);
        // The shortcut needs refreshed, not forced, and a non-empty cache. An empty cache falls
        // through to the database or the network. The listener gets a read-only view backed by the
        // live cache list.
        if (refreshed && !forceRefresh) {
            // 内存中已经有缓存数据
            List<OnlyBook> bookCaches = getTargetBidBooksFromCache(bid, uid);
            if (bookCaches.size() > 0) {
                if (listener != null) {
                    listener.onSuccess(Collections.unmodifiableList(bookCaches));
                }
                return;
            }
        }
        // Offline: the database rows replace the cache entry for bid, and the listener gets
        // onSuccess even when there are no rows (an empty list).
        if (!NetUtil.isNetworkConnected()) {
            List<OnlyBook> books = loadBooksFromDatabase(bid, uid);
            // 替换缓存中的数据
            SparseArray<List<OnlyBook>> userCache = getUserBookCache(uid);
            userCache.put(bid, books);

            if (listener != null) {
                if (books.size() > 0) {
                    listener.onSuccess(Collections.unmodifiableList(books));
                } else {
                    listener.onSuccess(Collections.emptyList());
                }
            }
        } else {
            // 读取网络数据
            loadBooksFromNetwork(bid, uid, listener);
        }
    }

    /**
     * fetch_uid comes from UserManager.getUid(), not from the uid parameter; the parameter only
     * keys the cache and database writes.
     */
    private void loadBooksFromNetwork(int bid, int uid, OnRequestListener<List<OnlyBook>> listener) {
        String fetch_uid = Integer.toString(UserManager.getInstance().getUid());
        // 加载收藏夹的数据
        HttpManagerNew.getInstance().getHttpService()
                .getOnlyBooks(fetch_uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<OnlyBook>>() {
                    // A network failure is reported as success: the database rows replace the
                    // cache and the listener gets them, possibly as an empty list.
                    @Override
                    protected void error(Throwable e) {
                        // 尝试读取缓存
                        List<OnlyBook> books = loadBooksFromDatabase(bid, uid);
                        // 替换缓存中的数据
                        SparseArray<List<OnlyBook>> userCache = getUserBookCache(uid);
                        userCache.put(bid, books);

                        if (listener != null) {
                            if (books.size() > 0) {
                                listener.onSuccess(Collections.unmodifiableList(books));
                            } else {
                                listener.onSuccess(Collections.emptyList());
                            }
                        }
                    }

                    // Marks bid as refreshed, merges the server list with the current database
                    // rows, then replaces the cache and database contents (refresh=true) with the
                    // merged list. The listener receives that same mutable list.
                    @Override
                    protected void success(List<OnlyBook> onlyBooks) {
                        mRefreshState.put(bid, true);
                        // 1.获取数据库当前的缓存值
                        List<OnlyBook> oldBooks = loadBooksFromDatabase(bid, uid);
                        List<OnlyBook> bookList = combineServerAndLocalData(onlyBooks, oldBooks);

                        addBooksInner(bookList, bid, uid, true);
                        if (listener != null) {
                            listener.onSuccess(bookList);
                        }
                    }
                });
    }

    // 合并服务器数据和当前数据

    private List<OnlyBook> combineServerAndLocalData(List<OnlyBook> server, List<OnlyBook> local) {
        // If the server list is empty, the result is the local list. Otherwise, local books that
        // also appear in the server list are kept as the local objects, so their addtime wins.
        // Server books not already included are appended. E.g. local [A(t=5), B(t=3)] and server
        // [B(t=1), C(t=4)] give [B(t=3), C(t=4)], sorted to [C, B].
        List<OnlyBook> result = new ArrayList<>();
        if (server == null || server.size() == 0) {
            result.addAll(local);
        } else {
            if (local != null && local.size() > 0) {
                Iterator<OnlyBook> localBookIterator = local.iterator();
                while (localBookIterator.hasNext()) {
                    OnlyBook localBook = localBookIterator.next();
                    if (server.contains(localBook)) {
                        result.add(localBook);
                    }
                }
            }

            Iterator<OnlyBook> remainServerBook = server.iterator();
            while (remainServerBook.hasNext()) {
                OnlyBook serverBook = remainServerBook.next();
                if (!result.contains(serverBook)) {
                    result.add(serverBook);
                }
            }
        }
        // 按照添加时间进行排列
        Collections.sort(result, new Comparator<OnlyBook>() {
            @Override
            public int compare(OnlyBook o1, OnlyBook o2) {
                // Newest first: the result is positive when o2 was added later; the seconds
                // difference is cast to int.
                return (int) (o2.getAddtime() - o1.getAddtime());
            }
        });

        return result;
    }

    private List<OnlyBook> loadBooksFromDatabase(int bid, int uid){
        return BookStoreManagerWrapper.INSTANCE.loadBooksFromDatabase(bid, uid);
    }

    // 删除
    public void deleteBook(String onlyId, OnRequestListener<Object> listener) {
        // bid and uid are captured before the request. The cache and database are changed only
        // after the server confirms the removal. Errors pass through ExceptionUtil for the
        // message.
        int bid = UserManager.getInstance().getBid();
        int uid = UserManager.getInstance().getCurrentUid();
        HttpManagerNew.getInstance().getHttpService()
                .discollectOnlyBook(onlyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(Object ignore) {
                        // 从缓存中删除
                        deleteBookInner(onlyId, bid, uid);
                        if (listener != null) {
                            listener.onSuccess(ignore);
                        }
                    }
                });
    }
    /**
     * Cache first, then database, using the bid/uid captured by deleteBook.
     */
    private void deleteBookInner(String onlyId, int bid, int uid) {
        // 从缓存中删除
        deleteBookFromCache(onlyId, bid, uid);
        // 从数据库中删除
        deleteBookFromDatabase(onlyId, bid, uid);
    }

    /**
     * Removes the first element equal to the probe; an onlyId not in the list leaves it unchanged.
     */
    private void deleteBookFromCache(String onlyId, int bid, int uid) {
        List<OnlyBook> books = getTargetBidBooksFromCache(bid, uid);
        mTempOnlyBook.onlyid = onlyId;
        books.remove(mTempOnlyBook);
    }
    private void deleteBookFromDatabase(String onlyId, int bid, int uid){
        BookStoreManagerWrapper.INSTANCE.deleteBookFromDatabase(onlyId, bid, uid);
    }

    // 通过onlyId选中书更新addtime
    public void access(String onlyid){
        // Marks a book as just used for the current bid/uid, which moves it to the front and
        // refreshes its addtime.
        int bid = UserManager.getInstance().getBid();
        int uid = UserManager.getInstance().getCurrentUid();
        updateBookAddtime(onlyid, bid, uid);
    }

    private void updateBookAddtime(String onlyId, int bid, int uid){
        updateBookAddtimeFromCache(onlyId, bid, uid);
        updateBookAddTimeFromDatabase(onlyId, bid, uid);
    }

    /**
     * A null or empty onlyId is ignored. A found book is removed, stamped with the current seconds
     * and reinserted at the front, e.g. touching C in [A, B, C] gives [C, A, B]. If it is not
     * found, the cache is unchanged, but updateBookAddtime still calls the database update.
     */
    private void updateBookAddtimeFromCache(String onlyId, int bid, int uid) {
        if (TextUtils.isEmpty(onlyId)) {
            return;
        }
        mTempOnlyBook.setOnlyid(onlyId);
        List<OnlyBook> target = getTargetBidBooksFromCache(bid, uid);

        int index = target.indexOf(mTempOnlyBook);
        if (index >= 0) {
            OnlyBook book = target.remove(index);
            book.setAddtime(System.currentTimeMillis() / 1000);
            List<OnlyBook> books = new ArrayList<>();
            books.add(book);
            addBooksToCache(books, bid, uid, false);
        }
    }

    /**
     * Delegates the addtime update to the wrapper for the same onlyId, bid and uid.
     */
    private void updateBookAddTimeFromDatabase(String onlyId, int bid, int uid){
        BookStoreManagerWrapper.INSTANCE.updateBookAddTimeFromDatabase(onlyId, bid, uid);
    }
}
