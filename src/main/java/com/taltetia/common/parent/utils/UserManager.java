/*
 * Keeps one signed-in parent account and its children in memory and in persistent key-value
 * storage (through SpUtil, under one file name), and tracks which child is currently selected. The
 * user is fetched over HTTP with RxJava: the request runs on the IO scheduler and callbacks run on
 * the Android main thread. A fetched user replaces the cached one only when it has at least one
 * child; the cache is then saved as JSON, the children are re-indexed by owner uid and bid, and
 * the selection is saved. Add, update, delete and unbind calls contact the server first and change
 * local state only in the success callback; some of them then post EventBus events. loadData
 * restores the state after a restart, and clear wipes both the memory and every stored key.
 */
package com.taltetia.common.parent.utils;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.event.UserInfoRefreshCompletedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.bean.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton reached through getInstance. The constructor only fills fixed lookup
 * tables, so all user state starts empty until loadData or a fetch fills it.
 */
public class UserManager {
    /**
     * Every persisted key lives in this one file, which lets clear remove each of them by name.
     */
    private static final String USER_FILE_NAME = "file_user_manager_user";
    /**
     * These event objects are shared and reused for every post, so they carry no data. Subscribers
     * must read the current state from this manager.
     */
    private final static ChildChangedEvent CHANGED_EVENT = new ChildChangedEvent();
    private final static ChildUpdatedEvent UPDATED_EVENT = new ChildUpdatedEvent();
    private final static ChildAddedEvent ADDED_EVENT = new ChildAddedEvent();
    /**
     * Replaced only by loadUser or by a fetched user that has children. A fetch that returns a
     * childless user leaves the previous value here.
     */
    private User mUser;
    /**
     * Fallback uid used while mUser is null. initUser copies it from mUser.uid, and getUid lazily
     * reads it from storage.
     */
    private int mUid = 0;
    /**
     * Set by any completed getUser (success or failure) and at the start of syncUser. Once set,
     * every later syncUser call is a no-op; clear does not reset it.
     */
    private boolean mUserSynced = false;
    /**
     * Maps head ids 1 to 6 to avatar drawables. SparseIntArray.get returns 0 for any other id.
     */
    private SparseIntArray mChildHeads = new SparseIntArray();
    /**
     * Default nickname for each head id; the ids pair up, so 1 and 2 share one value, 3 and 4
     * another, and 5 and 6 a third.
     */
    private SparseArray<String> mChildNicknames = new SparseArray<>();
    /**
     * Grade ids 1 to 12 map to display names; any other id is handled by the fallback in
     * getGradeName.
     */
    private SparseArray<String> mGradeNames = new SparseArray<>();
    // children grouped by owner uid, then by bid
    private SparseArray<SparseArray<Child>> mAllChildren = new SparseArray<>();
    /**
     * Together with mCurrentUid this is the key of the selected child. A bid of 0 means nothing is
     * selected, and initUser then picks the first child.
     */
    private int mCurrentBid = 0;
    private int mCurrentUid = 0;
    /**
     * Listeners waiting on getUser. It is a Set, so the same listener registered twice is notified
     * only once. It is emptied after every delivery.
     */
    private Set<OnRequestListener<User>> mUserListener = new HashSet<>();
    /**
     * Guards against concurrent getUser requests: while it is true, new callers only join
     * mUserListener and wait for the running request.
     */
    private boolean mFetchingUserInfo = false;

    private UserManager() {
        mChildHeads.put(1, R.drawable.children1b);
        mChildHeads.put(2, R.drawable.children1g);
        mChildHeads.put(3, R.drawable.children2b);
        mChildHeads.put(4, R.drawable.children2g);
        mChildHeads.put(5, R.drawable.children3b);
        mChildHeads.put(6, R.drawable.children3g);
        mChildNicknames.put(1, "大宝");
        mChildNicknames.put(2, "大宝");
        mChildNicknames.put(3, "二宝");
        mChildNicknames.put(4, "二宝");
        mChildNicknames.put(5, "小宝");
        mChildNicknames.put(6, "小宝");
        mGradeNames.put(1, "一年级");
        mGradeNames.put(2, "二年级");
        mGradeNames.put(3, "三年级");
        mGradeNames.put(4, "四年级");
        mGradeNames.put(5, "五年级");
        mGradeNames.put(6, "六年级");
        mGradeNames.put(7, "七年级");
        mGradeNames.put(8, "八年级");
        mGradeNames.put(9, "九年级");
        mGradeNames.put(10, "高一");
        mGradeNames.put(11, "高二");
        mGradeNames.put(12, "高三");
    }

    /**
     * The listener is queued first and then served from the cache or from one shared request. A
     * cached user with no children does not count as cached, so each such call fetches again.
     */
    public void getUser(OnRequestListener<User> onRequestListener) {
        Logger.d("UserManager getUser");
        if(onRequestListener!=null) {
            mUserListener.add(onRequestListener);
        }
        // The loop notifies the listener just added as well as any left queued from earlier calls.
        if(mUser!=null && hasChildren(mUser)){
            Logger.d("UserManager getUser mUser != null");
            for(OnRequestListener<User> l: mUserListener){
                if(l!=null){
                    l.onSuccess(mUser);
                }
            }
            mUserListener.clear();
            return;
        }
        // The request already in flight will notify the listener queued above when it finishes.
        if(mFetchingUserInfo){
            Logger.d("UserManager getUser is fetching");
            return;
        }
        Logger.d("UserManager getUser start fetching");
        mFetchingUserInfo = true;
        HttpManagerNew.getInstance().getHttpService()
                .getUserV2()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<User>() {

                    @Override
                    protected void success(User user) {
                        // Listeners below receive the fetched user even when it has no children;
                        // in that case mUser keeps its old value.
                        mUserSynced = true;
                        Logger.d("UserManager getUser fetched");
                        if(hasChildren(user) ) {
                            mUser = user;
                            // Order matters: saveUser persists the user, initUser rebuilds the
                            // index and may change the selection, and saveBid then persists that
                            // final selection.
                            saveUser();
                            initUser();
                            saveBid();
                        }
                        for(OnRequestListener<User> l: mUserListener){
                            if(l!=null){
                                l.onSuccess(user);
                            }
                        }
                        mFetchingUserInfo = false;
                        mUserListener.clear();
                        if(hasChildren(user)) {
                            // The refresh event is posted only when the cache was actually
                            // replaced.
                            EventBus.getDefault().post(new UserInfoRefreshCompletedEvent());
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        mFetchingUserInfo = false;
                        mUserSynced = true;
                        String msg = ExceptionUtil.getMessageFromExceptionSafely(e);
                        // The listeners are copied and the set is cleared before any callback
                        // runs. With the flag already false, a listener that calls getUser from
                        // onFailure goes into a fresh set and starts a new request.
                        List<OnRequestListener<User>> listeners = new ArrayList<>(mUserListener);
                        mUserListener.clear();
                        for(OnRequestListener<User> l: listeners){
                            if(l!=null){
                                l.onFailure(msg);
                            }
                        }
                    }
                });
    }

    /**
     * Always sends a request, ignoring both the cache and mFetchingUserInfo, and leaves
     * mUserSynced untouched. Only the given listener is told, and no refresh event is posted.
     */
    public void forceSyncUser(OnRequestListener<User> onRequestListener) {
        Logger.d("UserManager forceSyncUser");
        HttpManagerNew.getInstance().getHttpService()
                .getUserV2()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<User>() {

                    @Override
                    protected void success(User user) {
                        Logger.d("UserManager forceSyncUser success");
                        if (hasChildren(user)) {
                            mUser = user;
                            saveUser();
                            initUser();
                            saveBid();
                        }
                        if (onRequestListener != null) {
                            onRequestListener.onSuccess(user);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (onRequestListener != null) {
                            onRequestListener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }
                });
    }

    /**
     * One-shot background refresh. The flag is set before the request, so repeated calls never
     * overlap. Errors are ignored and the flag stays set, so it never retries.
     */
    public void syncUser() {
        if(mUserSynced){
            Logger.d("UserManager user synced");
            return;
        }
        mUserSynced = true;
        Logger.d("UserManager start syncing");
        HttpManagerNew.getInstance().getHttpService()
                .getUserV2()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<User>() {

                    @Override
                    protected void success(User user) {
                        Logger.d("UserManager sync success");
                        if(hasChildren(user)) {
                            mUser = user;
                            saveUser();
                            initUser();
                            saveBid();
                        }
                        if(hasChildren(user)) {
                            UserInfoRefreshCompletedEvent event = new UserInfoRefreshCompletedEvent();
                            // Marks this event as coming from the background sync rather than from
                            // getUser.
                            event.sync = true;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                    }
                });
    }

    /**
     * Returns a read-only copy taken now; later edits to mUser.child are not reflected in it. It
     * is empty when no user is loaded.
     */
    public List<Child> getAllChild() {
        List<Child> children = new ArrayList<>();
        if (mUser != null && mUser.child != null) {
            children.addAll(mUser.child);
        }
        return Collections.unmodifiableList(children);
    }

    /**
     * Keeps only children whose uid is 0, the same group that delChild, updateChildInner and
     * getChildByHeadId act on.
     */
    public List<Child> getAllSelfChild() {
        List<Child> children = new ArrayList<>();
        if (mUser != null && mUser.child != null) {
            for (Child child : mUser.child) {
                Logger.d("getAllSelfChild :child.uid=" + child.uid);
                if(child.uid==0){
                    children.add(child);
                }
            }
        }
        return Collections.unmodifiableList(children);
    }

    public int childSize() {
        if (mUser == null || mUser.child == null) {
            return 0;
        }
        return mUser.child.size();
    }

    /**
     * Resolves the current selection through the index. It returns null before initUser has run or
     * when the selected pair is missing.
     */
    public Child getChild() {
        return getChild(mCurrentUid, mCurrentBid);
    }

    public Child getChild(int uid, int bid
    ) {
        Logger.d("UserManager getChild uid=" + uid + ",bid=" + bid);
        Child child = null;
        // Two-level lookup: first the uid group, then the bid within it. For example, uid 0 and
        // bid 15 read mAllChildren[0][15].
        SparseArray<Child> sparseArray = mAllChildren.get(uid);
        if(sparseArray!=null){
            child = sparseArray.get(bid);
        }
        Logger.d("getChild:"+ GsonUtils.toJson(child));
        return child;
    }

    /**
     * mUser.uid takes priority. Otherwise the cached mUid is used; it is read from storage while
     * it is 0, so a stored 0 is read again on every call.
     */
    public int getUid() {
        if (mUser != null) {
            return mUser.uid;
        }
        if(mUid==0) {
            mUid = (int) SpUtil.get(MyApp.getAppContext(), "UserManager_uid", 0, USER_FILE_NAME);
        }
        return mUid;
    }

    /**
     * Always reads storage, bypassing both mUser and mUid.
     */
    public int getUidFromSp() {
        return (int) SpUtil.get(MyApp.getAppContext(), "UserManager_uid", 0, USER_FILE_NAME);
    }

    /**
     * Memory is updated only when no user is loaded, because getUid prefers mUser.uid anyway;
     * storage is always written.
     */
    public void setUid(int uid) {
        if (mUser == null) {
            mUid = uid;
        }
        Logger.d("UserManager setUid uid=" + uid);
        SpUtil.put(MyApp.getAppContext(), "UserManager_uid", uid, USER_FILE_NAME);
    }

    /**
     * Writes only storage. If mUid is already non-zero, getUid keeps returning that cached value
     * in this session.
     */
    public void saveUid(int uid) {
        Logger.d("UserManager saveUid uid=" + uid);
        SpUtil.put(MyApp.getAppContext(), "UserManager_uid", uid, USER_FILE_NAME);
    }

    /**
     * Returns 0 when no child is selected or the selection does not resolve.
     */
    public int getChildGradeId() {
        Child child = getChild();
        if (child != null) {
            return child.gradeid;
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 when there is no current child; hasClassInfo treats that value, like 0, as having
     * no school.
     */
    public int getChildSchoolId() {
        Child child = getChild();
        if (child != null) {
            return child.schoolid;
        } else {
            return -1;
        }
    }

    /**
     * The stored copy is used only while no user is loaded, and it defaults to an empty string.
     */
    public String getPhone() {
        if (mUser != null) {
            return mUser.mobile;
        }
        return SpUtil.get(MyApp.getAppContext(), "UserManager_phone", "", USER_FILE_NAME);
    }

    /**
     * has_bind_weixin is an int, and any positive value counts as bound.
     */
    public boolean hasBoundWeixin() {
        if (mUser != null) {
            return mUser.has_bind_weixin > 0;
        }
        return SpUtil.get(MyApp.getAppContext(), "UserManager_hasBoundWeixin", false, USER_FILE_NAME);
    }

    /**
     * Writes both the user object and the separate key, so hasBoundWeixin reports true whether or
     * not a user is loaded.
     */
    public void onWeixinBound() {
        if (mUser != null) {
            mUser.has_bind_weixin = 1;
            saveUser();
        }
        SpUtil.put(MyApp.getAppContext(), "UserManager_hasBoundWeixin", true, USER_FILE_NAME);
    }

    public void setPhone(String phone) {
        if (mUser != null) {
            mUser.mobile = phone;
            saveUser();
        }
        SpUtil.put(MyApp.getAppContext(), "UserManager_phone", phone, USER_FILE_NAME);
    }

    /**
     * The child returned by getChild is the same object held in mUser.child (initUser indexes
     * those instances), so saveUser persists the edit. The change is local only; nothing is sent
     * to the server.
     */
    public void setChildGradeId(int gradeid) {
        Child child = getChild();
        if (child != null) {
            child.gradeid = gradeid;
            saveUser();
        }
    }

    public void setChildSchoolId(int schoolid) {
        Child child = getChild();
        if (child != null) {
            child.schoolid = schoolid;
            saveUser();
        }
    }

    /**
     * The pair is not checked against the index, so getChild returns null if it does not exist.
     * The change event is posted before the selection is persisted.
     */
    public void changeChild(int uid, int bid) {
        mCurrentBid = bid;
        mCurrentUid = uid;
        onChildChanged();
        saveBid();
    }

    private void onChildChanged() {
        EventBusHelper.post(CHANGED_EVENT);
    }

    private void onChildUpdated() {
        EventBusHelper.post(UPDATED_EVENT);
    }

    private void onChildAdded() {
        EventBusHelper.post(ADDED_EVENT);
    }

    private void onUserChanged() {
    }

    /**
     * A bid of 0 or less is not written, so the previously stored bid survives. The uid is written
     * whenever it is non-negative.
     */
    private void saveBid() {
        if (mCurrentBid > 0) {
            SpUtil.put(MyApp.getAppContext(), "UserManager_bid", mCurrentBid, USER_FILE_NAME);
        }
        if (mCurrentUid >= 0) {
            SpUtil.put(MyApp.getAppContext(), "UserManager_bid_uid", mCurrentUid, USER_FILE_NAME);
        }
    }

    /**
     * Uses the same Gson instance that loadUser parses with, so the JSON round-trips with matching
     * field names.
     */
    private void saveUser() {
        if(mUser != null){
            SpUtil.put(MyApp.getAppContext(), "UserManager_user", HttpManagerNew.getInstance().getGson().toJson(mUser), USER_FILE_NAME);
        }
    }

    public void saveUserInner() {
        saveUser();
    }

    public String getUsername() {
        return "精灵家长";
    }

    /**
     * loadBid must run first so that initUser, called from loadUser, can check the restored
     * selection against the rebuilt index.
     */
    public void loadData() {
        Logger.d("UserManager loadData");
        loadBid();
        loadUser();
    }

    private void loadUser(){
        Logger.d("UserManager loadUser");
        String userJson = SpUtil.get(MyApp.getAppContext(), "UserManager_user", "", USER_FILE_NAME);
        // An empty string means nothing is stored; mUser then keeps its current value.
        if (!TextUtils.isEmpty(userJson)) {
            mUser = HttpManagerNew.getInstance().getGson().fromJson(userJson, User.class);
            initUser();
        }
    }

    private void loadBid() {
        mCurrentBid = (int) SpUtil.get(MyApp.getAppContext(), "UserManager_bid", 0, USER_FILE_NAME);
        mCurrentUid = (int) SpUtil.get(MyApp.getAppContext(), "UserManager_bid_uid", 0, USER_FILE_NAME);
        Logger.d("UserManager loadBid");
    }

    private void initUser() {
        Logger.d("UserManager initUser");
        if (mUser != null) {
            Logger.d("UserManager initUser mUser!=null");
            mUid = mUser.uid;
            Logger.d("UserManager initUser mUid ="+mUid);
            List<Child> children = mUser.child;
            Logger.d("UserManager initUser initChild childSize="+(children != null ? children.size():0));
            // With no children, the existing index and selection are left untouched.
            if (children == null || children.size() <= 0) {
                return;
            }
            // The index is rebuilt from scratch. If two children share a uid and bid, the later
            // one wins in the index, but both stay in mUser.child.
            mAllChildren.clear();
            for(Child child: children){
                SparseArray<Child> sparseArray = mAllChildren.get(child.uid);
                if(sparseArray==null){
                    sparseArray = new SparseArray<>();
                    mAllChildren.put(child.uid, sparseArray);
                }
                sparseArray.put(child.bid, child);
            }
            // The restored bid is reset only when a group exists for mCurrentUid but does not
            // contain that bid.
            if (mCurrentBid > 0) {
                SparseArray<Child> sparseArray = mAllChildren.get(mCurrentUid);
                if(sparseArray!=null) {
                    Child child = sparseArray.get(mCurrentBid);
                    if(child==null){
                        mCurrentBid = 0;
                    }
                }
            }
            // Example: stored (uid 0, bid 7) with children [(0,3),(0,5)]. Group 0 has no 7, so the
            // bid becomes 0, and the selection falls to the first child, (0,3).
            if (mCurrentBid <= 0) {
                mCurrentBid = children.get(0).bid;
                mCurrentUid = children.get(0).uid;
            }
        }
    }

    /**
     * Uses oldHeadId as the key among uid-0 children and overwrites the first match found.
     * SparseArray iterates in ascending bid order, so the lowest bid with that head id wins.
     */
    private void updateChildInner(int newHeadId, int oldHeadId, int grade, String nickname, int classid, int schoolid, String schoolName) {
        boolean isChange = false;
        boolean isOnUpdate = false;
        SparseArray<Child> sparseArray = mAllChildren.get(0);
        if (sparseArray!=null) {
            for (int i = 0; i < sparseArray.size(); i++) {
                Child child = sparseArray.valueAt(i);
                if (child.head_id == oldHeadId) {
                    // This comparison must run before schoolid is overwritten below.
                    boolean schoolChanged = child.schoolid != schoolid;
                    isChange = true;
                    child.head_id = newHeadId;
                    child.gradeid = grade;
                    child.nickname = nickname;
                    child.classid = classid;
                    child.schoolid = schoolid;
                    child.schoolname = schoolName;
                    // The update event fires only when the edited child is the current selection;
                    // other children are saved without an event.
                    if(child.bid==mCurrentBid && child.uid==mCurrentUid) {
                        isOnUpdate = true;
                    }
                    // A change of school sets editable to 0 on this child.
                    if(schoolChanged){
                        child.editable =0;
                    }
                    break;
                }
            }
        }
        if(isChange) {
            saveUser();
        }
        if(isOnUpdate) {
            onChildUpdated();
        }
    }

    /**
     * Adds the child to the index and appends it to mUser.child without changing the selection. A
     * repeated bid replaces the index entry but adds a second list entry. saveUser does nothing
     * when mUser is null.
     */
    private void addChildInner(Child newChild) {
        SparseArray<Child> sparseArray = mAllChildren.get(newChild.uid);
        if(sparseArray==null){
            sparseArray = new SparseArray<>();
            mAllChildren.put(newChild.uid, sparseArray);
        }
        sparseArray.put(newChild.bid, newChild);
        if (mUser != null) {
            if (mUser.child == null) {
                mUser.child = new ArrayList<>();
            }
            mUser.child.add(newChild);
        }
        saveUser();
        onChildAdded();
    }

    /**
     * The server supplies bid and nickname; every other field comes from the arguments. The local
     * copy is made only after the server confirms.
     */
    public void addChild(final int headid, final int gradeid, final int schoolid, final int classid, final String schoolName, final OnRequestListener<Child> listener) {
        HttpManagerNew.getInstance().getHttpService().addChild(headid, gradeid, schoolid, classid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Child>() {
                    @Override
                    protected void success(Child responseBean) {
                        // A null response counts as a failure, and local state stays unchanged.
                        if (responseBean == null) {
                            if (listener != null) {
                                listener.onFailure("bid不能为空");
                            }
                            return;
                        }
                        Logger.d("addChild:"+ HttpManagerNew.getInstance().getGson().toJson(responseBean));
                        Child newChild = new Child();
                        newChild.bid = responseBean.bid;
                        newChild.gradeid = gradeid;
                        newChild.nickname = responseBean.nickname;
                        newChild.head_id = headid;
                        newChild.classid = classid;
                        newChild.schoolid = schoolid;
                        newChild.schoolname = schoolName;
                        addChildInner(newChild);
                        if (listener != null) {
                            listener.onSuccess(newChild);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }
                });
    }

    /**
     * The request sends the old and new head ids, grade, school and class; nickname and schoolName
     * are applied only locally, in updateChildInner, after success.
     */
    public void updateChild(final int newHeadid, final int oldHeadId, final int gradeid, final String nickname, final int classid, final int schoolid, final String schoolName, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().updateChild(oldHeadId, newHeadid, gradeid, schoolid, classid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void success(Object responseObj) {
                        Logger.d("updateChild success:obj="+ GsonUtils.toJson(responseObj));
                        updateChildInner(newHeadid, oldHeadId, gradeid, nickname, classid, schoolid, schoolName);
                        if (listener != null) {
                            listener.onSuccess(responseObj);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }
                });
    }

    /**
     * This overload acts on the uid-0 group.
     */
    private void delChildInner(int bid) {
        delChildInner(0, bid);
    }

    /**
     * Removes the child matching both uid and bid from the index and the list. If it was selected,
     * the first remaining child becomes current and changeChild posts the change event. When no
     * children remain, the selection is left as it was.
     */
    private void delChildInner(int uid, int bid) {
        SparseArray<Child> sparseArray = mAllChildren.get(uid);
        if(sparseArray!=null){
            sparseArray.remove(bid);
        }
        if (mUser != null) {
            int index = -1;
            if (mUser.child != null) {
                for (int i = 0; i < mUser.child.size(); i++) {
                    Child child = mUser.child.get(i);
                    if (child.bid == bid && child.uid == uid) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                mUser.child.remove(index);
            }
            saveUser();
            if (mCurrentBid == bid && mCurrentUid == uid) {
                if (mUser.child.size() > 0) {
                    mCurrentBid = mUser.child.get(0).bid;
                    mCurrentUid = mUser.child.get(0).uid;
                    // The fields were already set above; changeChild sets them again, posts
                    // CHANGED_EVENT and persists them.
                    changeChild(mCurrentUid, mCurrentBid);
                }
            }
        }
    }

    /**
     * Takes only a bid, so locally it always removes from the uid-0 group; unbindChild handles
     * other uids.
     */
    public void delChild(final int bid, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().delChild(bid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Child>() {
                    @Override
                    protected void success(Child responseBean) {
                        delChildInner(bid);
                        if (listener != null) {
                            listener.onSuccess(responseBean);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }
                });
    }

    /**
     * Resets the user, the index, the selection and every stored key. mUserSynced,
     * mFetchingUserInfo and queued listeners are left as they are.
     */
    public void clear() {
        mCurrentUid = mCurrentBid = 0;
        mAllChildren.clear();
        mUser = null;
        mUid = 0;
        SpUtil.remove(MyApp.getAppContext(), "UserManager_bid", USER_FILE_NAME);
        SpUtil.remove(MyApp.getAppContext(), "UserManager_bid_uid", USER_FILE_NAME);
        SpUtil.remove(MyApp.getAppContext(), "UserManager_user", USER_FILE_NAME);
        SpUtil.remove(MyApp.getAppContext(), "UserManager_uid", USER_FILE_NAME);
        SpUtil.remove(MyApp.getAppContext(), "UserManager_phone", USER_FILE_NAME);
        SpUtil.remove(MyApp.getAppContext(), "UserManager_hasBoundWeixin", USER_FILE_NAME);
    }

    /**
     * Returns null for head ids outside 1 to 6.
     */
    public String getNickname(int headId) {
        return mChildNicknames.get(headId);
    }

    /**
     * An empty nickname falls back to the head-id default, so the result can still be null for
     * unknown head ids.
     */
    public String getChildNickname(Child child) {
        if(child==null){
            return "";
        }
        String nickname = child.nickname;
        if(TextUtils.isEmpty(nickname)){
            nickname = getNickname(child.head_id);
        }
        return nickname;
    }

    /**
     * For example, grade 10 comes from the table, while 0 or 13 get the fixed fallback.
     */
    public String getGradeName(int gradeId) {
        String gradeName = mGradeNames.get(gradeId);
        if(gradeName==null){
            gradeName = "其他";
        }
        return gradeName;
    }

    /**
     * Returns 0 for unknown head ids, which is not a usable resource id.
     */
    public int getHeadRes(int headId) {
        return mChildHeads.get(headId);
    }

    public int getBid() {
        return mCurrentBid;
    }

    public int getCurrentUid() {
        return mCurrentUid;
    }

    /**
     * getUid may read storage when no user is loaded.
     */
    public boolean isMyself(int uid) {
        return uid == getUid();
    }

    /**
     * Holder idiom: the instance is created on the first call, and JVM class initialisation makes
     * that creation thread-safe.
     */
    public static UserManager getInstance() {
        return UserManagerHolder.INSTANCE;
    }

    public static class ChildChangedEvent {
    }

    public static class ChildUpdatedEvent {
    }

    public static class ChildAddedEvent {
    }

    /**
     * Searches the list rather than the index, returning the first uid-0 child with this head id,
     * or null.
     */
    public Child getChildByHeadId(int headId) {
        if (mUser != null && mUser.child != null) {
            for (Child child : mUser.child) {
                if(child.uid==0 && child.head_id == headId){
                    return child;
                }
            }
        }
        return null;
    }

    public boolean hasChildren(User user){
        return user!=null && user.child!=null && user.child.size()>0;
    }

    /**
     * Unlike delChild, this passes the owner uid, so children outside the uid-0 group can be
     * removed locally.
     */
    public void unbindChild(final int uid, final int bid, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().unbindChild(uid, bid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void success(Object responseObj) {
                        delChildInner(uid, bid);
                        if (listener != null) {
                            listener.onSuccess(responseObj);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }
                });
    }

    /**
     * Requires a positive schoolid, so both the -1 from getChildSchoolId and 0 count as having no
     * class info.
     */
    public boolean hasClassInfo() {
        Child child = getChild();
        return child!=null && child.schoolid>0;
    }

    private static class UserManagerHolder {
        private static final UserManager INSTANCE = new UserManager();
    }
}
