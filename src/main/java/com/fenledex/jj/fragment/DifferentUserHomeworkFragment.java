/*
 * Shows one uploaded homework image for a user and page, lets the viewer vote on it with tags, and
 * offers an invite-to-upload button when no homework exists. The host sets the page map, user,
 * book id and page index before the view is created. onViewCreated then runs init, which resolves
 * the homework id, fetches its detail through OtherHomeworkModel and fills in the vote counts, tag
 * statistics and mark row. The zan and cai rows open a shared tag dialog; its commit sends the
 * checked tags through HttpManagerNew, merges them into the local statistics and posts a
 * MarkUserHomeworkEvent. The fragment is on the default EventBus from construction until
 * onDestroy, and once views are bound an OnUserChangedEvent reruns init with a new user and page
 * map.
 */
package com.fenledex.jj.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dl7.tag.TagEditView;
import com.dl7.tag.TagLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.other_homework.MarkUserHomeworkEvent;
import com.fenledex.jj.bean.other_homework.TagInfo;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo;
import com.fenledex.jj.event.HideUserContainerEvent;
import com.fenledex.jj.event.OnUserChangedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.OtherHomeworkModel;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.jj.common.utils.RequestListenerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DifferentUserHomeworkFragment extends Fragment {

    /**
     * One event instance is shared by every instance of this fragment, and obtain() hands it out
     * for each hide-container post instead of allocating a new one.
     */
    private static HideUserContainerEvent mHideEvent = new HideUserContainerEvent();

    /**
     * Set true only after init has run on bound views. onUserChanged ignores events until then,
     * because the fragment is registered on EventBus from its constructor, before any view exists.
     */
    private boolean mInited = false;

    @BindView(R.id.fragment_user_homework_ll_cai)
    LinearLayout mLlCai;
    @BindView(R.id.fragment_user_homework_tv_cai)
    TextView mTvCai;
    @BindView(R.id.fragment_user_homework_civ_avator)
    CircleImageView mCivAvator;
    @BindView(R.id.fragment_user_homework_tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.fragment_user_homework_ll_mark)
    LinearLayout mLlMark;
    @BindView(R.id.fragment_user_homework_tv_zan)
    TextView mTvZan;
    @BindView(R.id.fragment_user_homework_ll_empty)
    RelativeLayout mTvEmpty;
    @BindView(R.id.fragment_user_homework_tv_inviteUploading)
    TextView mTvInviteUploading;

    @BindView(R.id.fragment_user_homework_cv_root)
    CardView mCvRoot;
    @BindView(R.id.fragment_user_homework_pv)
    PhotoView mScaleImageView;

    /**
     * pushUser 为单独推送用户， 此时 mPageStatus 为null 此时 并不依赖mPageStatus 这玩意做数据关联
     */
    private boolean mPushUser = false;

    /**
     * The user whose upload is shown. A null user or an empty uid switches init into the single
     * pushed-user mode, and the uid (or "0") becomes part of the invite key and of the
     * MarkUserHomeworkEvent.
     */
    private UploadedUserInfo mUser;

    /**
     * 此处存储的是 {page : zuoyeId}
     */
    private Map<String, String> mPageStatus;

    /**
     * 永远为当前的 page
     */
    private int mCurrentPageIndex;

    /**
     * 永远是 mPageStatus 此时中 mCurrentPageIndex 对应的 zuoyeId
     */
    private String mCurrentHomeworkId;

    /**
     * 当前 zuoyeId 对应的 赞数
     */
    private int mCurrentZan;

    /**
     * 当前 zuoyeId 对应的 踩数
     */
    private int mCurrentCai;

    /**
     * 当前 zuoyeId 对应的 赞 标签选项
     */
    private List<String> zanTags;
    /**
     * 当前 zuoyeId 对应的 踩 标签选型
     */
    private List<String> caiTags;

    @BindView(R.id.fragment_user_homework_ll_zan)
    LinearLayout mLlZan;

    /**
     * 从 AreaInfo 中去 taginfo[n], name 作为 显示
     */
    @BindView(R.id.fragment_user_homework_tl_tagContainer)
    TagLayout mUserHomeworkTagContainer;

    // 此弹框 涵盖两个功能 1)标记 用户作业的 赞踩. 2) 标签选择的 选择
    private AlertDialog mDialog;


    // 当前作业的标签统计
    private List<TagInfo> mTagInfo;

    private Drawable mDialogBackground;
    private TextView mTvCommit;
    private TextView mTvAddTag;
    private TextView mTvEditTag;
    private EditText mEtTag;
    private TagLayout mTagContainer;


    /**
     * Working copy of the tag options for the open dialog. showTags refills it from zanTags or
     * caiTags, manually added tags extend it, and the add button's duplicate check runs against
     * it.
     */
    private List<String> mTags = new ArrayList<>();
    private InputMethodManager imm;
    private boolean mTagFetching = false;
    /**
     * Records which vote the open dialog commits. It is kept in a field because the commit
     * listener is created once with the first dialog and would otherwise keep the first call's
     * isZan value.
     */
    private boolean mTagIsZan = false;
    private boolean mEditTagViewAdded = false;
    private String mBookId;
    @BindView(R.id.fragment_user_homework_ll_mark_root)
    LinearLayout mLlMarkRoot;
    /**
     * The dialog layout is inflated on the first showTags call and reused afterwards; once it is
     * non-null, showTags only refreshes the tag list.
     */
    private View mDialogContentView;
    @BindView(R.id.fragment_user_homework_tv_pageIndicator)
    TextView mTvPageIndicator;
    /**
     * Shared progress dialog for the invite, tag-commit and vote requests, created on first use by
     * showProgress.
     */
    private AlertDialog mLoading;


    /**
     * Stores the caller's map object itself, not a copy. init looks the current page up in it, and
     * a state restore clears and refills this same object when it is present.
     */
    public void setPageStatus(Map<String, String> pageStatus) {
        this.mPageStatus = pageStatus;
    }

    public void setUsers(UploadedUserInfo user) {
        mUser = user;
    }

    /**
     * Reloads for a new user and page map while keeping the current page index and book id. Events
     * that arrive before views are bound, or that carry a null user or map, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(OnUserChangedEvent ev) {
        if (mInited && ev != null && ev.newUserInfo != null && ev.newPageStatus != null) {
            mUser = ev.newUserInfo;
            mPageStatus = ev.newPageStatus;
            init();
        }
    }


    /**
     * Saves the user, book id, page index and page map. The map is flattened into two parallel
     * string lists in iteration order, so {"1":"a","2":"b"} becomes keys [1, 2] and values [a, b];
     * a null or empty map writes no lists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mUser != null) {
            outState.putParcelable("user_info", mUser);
        }
        outState.putString("book_id", mBookId);
        outState.putInt("page_index", mCurrentPageIndex);

        if (mPageStatus != null && mPageStatus.size() > 0) {
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            for (Map.Entry<String, String> entry : mPageStatus.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                keys.add(key);
                values.add(value);
            }
            outState.putStringArrayList("page_status_keys", keys);
            outState.putStringArrayList("page_status_values", values);
        }
    }

    /**
     * Runs after onViewCreated, so init is called a second time here with the restored user, book
     * id, page and map. Without a saved Bundle nothing here changes.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mUser = savedInstanceState.getParcelable("user_info");
            mBookId = savedInstanceState.getString("book_id");
            mCurrentPageIndex = savedInstanceState.getInt("page_index");

            ArrayList<String> keys = savedInstanceState.getStringArrayList("page_status_keys");
            ArrayList<String> values = savedInstanceState.getStringArrayList("page_status_values");

            // The lists are used only when both are present, non-empty and of equal length;
            // otherwise the current map is left untouched. Entries are put back in list order,
            // pairing keys[i] with values[i].
            if (keys != null && values != null && keys.size() > 0) {
                if (keys.size() == values.size()) {
                    if (mPageStatus == null) {
                        mPageStatus = new LinkedHashMap<>();
                    } else {
                        mPageStatus.clear();
                    }
                    int size = keys.size();
                    for (int i = 0; i < size; i++) {
                        mPageStatus.put(keys.get(i), values.get(i));
                    }
                }
            }
            init();
            mInited = true;
        }
    }

    public void setBookId(String bookid) {
        this.mBookId = bookid;
    }

    public void setCurrentPage(int pageIndex) {
        this.mCurrentPageIndex = pageIndex;
    }

    /**
     * Registers on the default EventBus at construction; the isRegistered guard skips a second
     * registration. The matching unregister is in onDestroy.
     */
    public DifferentUserHomeworkFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns the homework id stored for a page key. It returns null when no map was set or the
     * page is missing, and init treats that as an empty page.
     */
    private @Nullable
    String findZuoyeIdByPage(String page) {
        if (mPageStatus != null) {
            return mPageStatus.get(page);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_homework, container, false);
    }

    /**
     * Looks up the same views that ButterKnife binds in onViewCreated, by the same ids, and
     * assigns each field again from the inflated root.
     */
    private void initViewBinder(View rootView) {
        mScaleImageView = rootView.findViewById(R.id.fragment_user_homework_pv);
        mCvRoot = rootView.findViewById(R.id.fragment_user_homework_cv_root);

        mCivAvator = rootView.findViewById(R.id.fragment_user_homework_civ_avator);
        mTvNickname = rootView.findViewById(R.id.fragment_user_homework_tv_nickname);

        mTvEmpty = rootView.findViewById(R.id.fragment_user_homework_ll_empty);
        mTvInviteUploading = rootView.findViewById(R.id.fragment_user_homework_tv_inviteUploading);
        mLlMark = rootView.findViewById(R.id.fragment_user_homework_ll_mark);

        mLlZan = rootView.findViewById(R.id.fragment_user_homework_ll_zan);
        mTvZan = rootView.findViewById(R.id.fragment_user_homework_tv_zan);

        mLlCai = rootView.findViewById(R.id.fragment_user_homework_ll_cai);
        mTvCai = rootView.findViewById(R.id.fragment_user_homework_tv_cai);
        mLlMarkRoot = rootView.findViewById(R.id.fragment_user_homework_ll_mark_root);

        mUserHomeworkTagContainer = rootView.findViewById(R.id.fragment_user_homework_tl_tagContainer);
        mTvPageIndicator = rootView.findViewById(R.id.fragment_user_homework_tv_pageIndicator);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because init writes labels and visibility on them.
        // mInited is set last so that onUserChanged cannot reach init any earlier.
        ButterKnife.bind(this, view);
        initViewBinder(view);
        init();
        mInited = true;
    }

    /**
     * Lazily recreates the shared event if the static field was cleared, then returns that single
     * instance.
     */
    public HideUserContainerEvent obtain() {
        if (mHideEvent == null) {
            mHideEvent = new HideUserContainerEvent();
        }
        return mHideEvent;
    }

    /**
     * Called from every init, so each setOnClickListener replaces the previous listener on that
     * view rather than adding another.
     */
    private void initBtns() {
        mLlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTags(zanTags, true);
            }
        });

        mLlCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTags(caiTags, false);
            }
        });

        // Tapping the empty placeholder posts the shared hide event to whoever subscribes to
        // HideUserContainerEvent.
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(obtain());
            }
        });

        mScaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(obtain());
            }
        });

        mTvInviteUploading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled button returns early. displayEmpty disables it when an invite is
                // already recorded for this book, user and page, and a successful invite disables
                // it directly.
                if (!mTvInviteUploading.isEnabled()) {
                    return;
                }

                showProgress("邀请中...");
                invite();
            }
        });

        // This second listener on the image view replaces the one set just above, so a tap on the
        // image toggles the mark row between visible and gone.
        mScaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlMarkRoot.setVisibility(mLlMarkRoot.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Asks the server to invite the shown user to upload homework for this book and page; the uid
     * falls back to "0" when no user is set.
     */
    private void invite() {
        String s = "0";
        if (mUser != null) {
            s = mUser.uid;
        }
        HttpManagerNew.getInstance().getHttpService()
                .inviteUserForUploadingHomework(
                        mBookId,
                        mCurrentPageIndex,
                        s
                )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        dismissProgress();
                        ToastUtil.toast(e != null ? "邀请失败!" + e.getMessage() : "邀请失败!");
                    }

                    @Override
                    protected void success(Object o) {
                        dismissProgress();
                        ToastUtil.toast("邀请成功");

                        // The key concatenates book id, uid and page index; for example, book
                        // "b1", uid "u7" and page 3 give "b1u73". displayEmpty checks only whether
                        // this key exists in that preferences file.
                        String s = mUser != null ? mUser.uid : "0";
                        String s1 = mBookId + s + mCurrentPageIndex;
                        SpUtil.put(MyApp.getAppContext(), s1, "123", "file_invite_user_upload_homework");
                        mTvInviteUploading.setEnabled(false);

                    }
                });
    }

    /**
     * Both keyboard helpers do nothing until the dialog layout has been inflated and mEtTag
     * exists. The InputMethodManager is fetched once from the application context and then cached.
     */
    private void hideInputKeyboard() {
        if (mEtTag == null) {
            return;
        }
        if (imm == null) {
            imm = (InputMethodManager) MyApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(mEtTag.getWindowToken(), 0);
    }

    private void showInputKeyboard() {
        if (mEtTag == null) {
            return;
        }
        if (imm == null) {
            imm = (InputMethodManager) MyApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.showSoftInput(mEtTag, 0);
    }

    /**
     * Opens the tag dialog for a zan vote (isZan true) or a cai vote, seeding mTags from the given
     * options. Null or empty options show a hint, and the dialog then opens straight into add-tag
     * mode.
     */
    private void showTags(final List<String> tags, final boolean isZan) {
        mTagIsZan = isZan;
        if (mTags != null) {
            mTags.clear();
        } else {
            mTags = new ArrayList<>();
        }
        if (tags == null || tags.size() == 0) {
            ToastUtil.toast("暂无标签返回,请手动添加标签!");
        }
        if (tags != null && tags.size() > 0) {
            mTags.addAll(tags);
        }
        // On the first call only, this inflates the layout, wires the close, edit, add and commit
        // buttons and fills the container. The listeners read fields such as mTags and mTagIsZan
        // at click time, so they stay valid for later calls.
        if (mDialogContentView == null) {
            mDialogContentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_tags, null);

            mTagContainer = mDialogContentView.findViewById(R.id.item_dialog_tags_container);

            ImageView view = mDialogContentView.findViewById(R.id.item_dialog_tags_iv_close);


            LinearLayout mLlCommit = mDialogContentView.findViewById(R.id.item_dialog_tags_ll_commit);
            LinearLayout mLlAddTag = mDialogContentView.findViewById(R.id.item_dialog_tags_ll_add);

            // Closing resets the layout to commit mode before dismissing, so the next opening does
            // not start in the add-tag row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlAddTag.setVisibility(View.GONE);
                    mLlCommit.setVisibility(View.VISIBLE);
                    DialogFactory.dismiss(mDialog);
                }
            });

            mEtTag = mDialogContentView.findViewById(R.id.item_dialog_tags_et_tag);
            mTvEditTag = mDialogContentView.findViewById(R.id.item_dialog_tags_tv_editTag);

            mTvEditTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlAddTag.setVisibility(View.VISIBLE);
                    mLlCommit.setVisibility(View.GONE);
                    showInputKeyboard();
                }
            });

            if (mTags != null && mTags.size() > 0) {
                mTagContainer.addTags(mTags);
            }

            TagEditView tagEditView = new TagEditView(getActivity());

            mTvAddTag = mDialogContentView.findViewById(R.id.item_dialog_tags_tv_addTag);
            mTvAddTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Caps the dialog at 20 tag views; at 20 or more children nothing is added.
                    if (mTagContainer.getChildCount() >= 20) {
                        ToastUtil.toast("标签数已到上限!");
                        return;
                    }
                    String tag = mEtTag.getText().toString().trim();
                    // Input is trimmed first, so "  neat " and "neat" count as the same tag. Empty
                    // input, or a name already in mTags, is rejected with a single toast.
                    if (!TextUtils.isEmpty(tag) && !mTags.contains(tag)) {
                        mTags.add(tag);

                        mTagContainer.addTag(tag);
                        mEtTag.setText("");
                        mLlAddTag.setVisibility(View.GONE);
                        mLlCommit.setVisibility(View.VISIBLE);
                        mTagContainer.setVisibility(View.VISIBLE);
                        hideInputKeyboard();
                    } else {
                        ToastUtil.toast("标签为空或者重复!");
                    }
                }
            });

            mTvCommit = mDialogContentView.findViewById(R.id.item_dialog_tags_tv_commit);
            mTvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> checkedTags = null;
                    try {
                        // Any exception from getCheckedTags is swallowed and treated like an empty
                        // selection, so the user sees only the select-at-least-one toast.
                        checkedTags = mTagContainer.getCheckedTags();
                    } catch (Exception e) {

                    }
                    if (checkedTags == null || checkedTags.size() == 0) {
                        ToastUtil.toast("请至少选择一个标签!");
                        return;
                    }
                    // The "zan" or "cai" type comes from mTagIsZan, the flag set by the most
                    // recent showTags call.
                    commitTags(mTagIsZan ? "zan" : "cai", checkedTags);
                }
            });
        } else {
            // When the layout is reused, the previous tags are dropped and the current mTags are
            // shown instead.
            mTagContainer.cleanTags();
            if (mTags.size() > 0) {
                mTagContainer.addTags(mTags);
            }
        }
        // With no tags to pick, the container is hidden and the edit button is clicked
        // programmatically, which switches to the add row and requests the keyboard.
        if (mTagContainer.getChildCount() == 0) {
            mTagContainer.setVisibility(View.GONE);
            mTvEditTag.performClick();
        } else {
            mTagContainer.setVisibility(View.VISIBLE);
        }

        // The dialog is built once around the reused layout and cannot be cancelled by the back
        // key or an outside touch. In this code only the close button and a successful commit
        // dismiss it.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(getActivity())
                    .setView(mDialogContentView)
                    .setCancelable(false)
                    .create();
        }


        mDialog.show();
        // Window width, animation and rounded white background are applied after show() and only
        // once, with mDialogBackground serving as the done flag. Width is three quarters of the
        // screen using integer division; for example, 1080 px gives 810 px.
        if (mDialogBackground == null) {
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtil.getScreenWidth() * 3 / 4;
            lp.windowAnimations = R.style.DialogBottomInAndOutStyle;  //设置窗口弹出动画
            window.setAttributes(lp);

            mDialogBackground = DrawableFactory.rectangle()
                    .corner(12)
                    .solid(Color.WHITE)
                    .build();

            window.setBackgroundDrawable(mDialogBackground);
        }

    }

    /**
     * Sends the checked tags for the current homework. On success it closes the dialog, merges the
     * tags into mTagInfo, raises the matching vote count by one and posts a MarkUserHomeworkEvent.
     */
    private void commitTags(final String type, final List<String> tags) {
        showProgress("提交标签中...");
        // Uses the current homework id, which init resolves for both push and page-map modes.
        HttpManagerNew.getInstance().getHttpService()
                .addTags(
                        type, tags, mCurrentHomeworkId
                )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        dismissProgress();
                        ToastUtil.toast(e != null ? "标签提交失败!" + e.getMessage() : "标签提交失败!");
                    }

                    @Override
                    protected void success(Object o) {
                        dismissProgress();
                        ToastUtil.toast("标签提交成功!");
                        DialogFactory.dismiss(mDialog);

                        if (mTagInfo == null) {
                            mTagInfo = new ArrayList<>();
                        }
                        // Each committed tag is matched against mTagInfo with equals, through
                        // contains and indexOf. A matched entry has its count raised by one (n 2
                        // becomes 3), and an unmatched name is appended with n 1.
                        for (String s : tags) {
                            TagInfo tagInfo = new TagInfo();
                            tagInfo.name = s;
                            tagInfo.n = 1;
                            if (mTagInfo.contains(tagInfo)) {
                                int index = mTagInfo.indexOf(tagInfo);
                                mTagInfo.get(index).n += 1;
                            } else {
                                mTagInfo.add(tagInfo);
                            }
                        }

                        initUserHomeworkTags(mTagInfo);

                        // The local count is incremented instead of reloading the detail, so the
                        // labels show this vote without another request.
                        if (TextUtils.equals(type, "zan")) {
                            mCurrentZan += 1;
                        } else {
                            mCurrentCai += 1;
                        }
                        initUserZanAndCaiInfo();
                        // The event carries the page index, the uid or "0", and whether the vote
                        // was zan.
                        EventBus.getDefault().post(new MarkUserHomeworkEvent(mCurrentPageIndex, mUser != null ? mUser.uid : "0", TextUtils.equals(type, "zan")));
                    }
                });
    }

    @Deprecated
    private void initAnotherInfo() {
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Glide.with(activity)
                .load(mUser.headimg)
                .placeholder(R.drawable.default_headimg)
                .into(mCivAvator);

        mTvNickname.setText(mUser.nickname);

        mCvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvNickname.setVisibility(mTvNickname.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }


    /**
     * Unregisters from EventBus to match the constructor's registration, then calls clear on the
     * HandlerUtils instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        HandlerUtils.getInstance().clear();
    }


    /**
     * Rebuilds the view for the current user and page. Counts are zeroed and labels refreshed
     * first, so the previous homework's numbers are not shown while the detail request runs.
     */
    private void init() {
        // 初始化  zan cai为 0
        mCurrentZan = 0;
        mCurrentCai = 0;
        initUserZanAndCaiInfo();

        // A null user, or one with an empty uid, marks this as a single pushed user. The homework
        // id then comes from the user's id instead of the page map. The flag is recomputed on
        // every init.
        mPushUser = mUser == null || TextUtils.isEmpty(mUser.uid);
        // Page keys are decimal strings, so page index 3 is looked up as "3".
        final String s = Integer.toString(mCurrentPageIndex);

        if (mPushUser) {
            // In push mode with a null user, mCurrentHomeworkId keeps whatever value it had before
            // this init.
            if (mUser != null) {
                mCurrentHomeworkId = mUser.id;
            }
            mTvPageIndicator.setVisibility(View.GONE);
        } else {
            mCurrentHomeworkId = findZuoyeIdByPage(s);
            mTvPageIndicator.setText(s);
            mTvPageIndicator.setVisibility(View.VISIBLE);
        }
        // A null or empty id shows the placeholder with the invite button; otherwise the
        // placeholder is hidden and the detail for that id is fetched.
        if (TextUtils.isEmpty(mCurrentHomeworkId)) {
            displayEmpty();
        } else {
            hideEmpty();
            OtherHomeworkModel.getUploadedDetailById(mCurrentHomeworkId, new OnRequestListener<AreaInfo>() {
                @Override
                public void onSuccess(AreaInfo result, boolean isRefresh) {
                    displayImage(result.img);
                    mCurrentZan = result.zan_num;
                    mCurrentCai = result.cai_num;
                    // When rate_tags is missing, both option lists are cleared, so a later
                    // showTags call shows the no-tags hint and opens in add mode.
                    if (result.rate_tags != null) {
                        zanTags = result.rate_tags.zan;
                        caiTags = result.rate_tags.cai;
                    } else {
                        zanTags = null;
                        caiTags = null;
                    }
                    initUserZanAndCaiInfo();

                    mTagInfo = result.taginfo;
                    initUserHomeworkTags(mTagInfo);
                    initUserHomeworkMarkBtn(result.rate_status);

                    loadInfoSuccess(result);
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    ToastUtil.toast("获取用户上传数据失败:" + errMsg);
                    loadInfoFailed(errMsg);
                }
            });
        }
        initBtns();
    }

    private void loadInfoSuccess(AreaInfo mAreaInfo) {

    }

    private void loadInfoFailed(String msg) {
    }

    /**
     * Any positive rate_status hides the mark row; zero or a negative value shows it.
     */
    private void initUserHomeworkMarkBtn(int rate_status) {
        if (rate_status > 0) {
            mLlMark.setVisibility(View.GONE);
        } else {
            mLlMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户标签  根据情况显示标签容器
     */
    private void initUserHomeworkTags(List<TagInfo> tagInfo) {
        // Each entry is shown as its name plus the count in parentheses; for example, name "neat"
        // with n 3 becomes "neat(3)". A null or empty list hides the container.
        mUserHomeworkTagContainer.cleanTags();
        if (tagInfo != null && tagInfo.size() > 0) {
            for (TagInfo info : tagInfo) {
                String name = info.name;
                int n = info.n;
                mUserHomeworkTagContainer.addTag(name + "(" + n + ")");
            }
            mUserHomeworkTagContainer.setVisibility(View.VISIBLE);
        } else {
            mUserHomeworkTagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 用户 赞踩信息
     */
    private void initUserZanAndCaiInfo() {
        // Counts appear only when positive: 5 gives "赞作业(5)", while 0 gives plain "赞作业".
        if (mCurrentZan > 0) {
            mTvZan.setText("赞作业(" + mCurrentZan + ")");
        } else {
            mTvZan.setText("赞作业");
        }
        if (mCurrentCai > 0) {
            mTvCai.setText("踩作业(" + mCurrentCai + ")");
        } else {
            mTvCai.setText("踩作业");
        }
        // The cai row is set INVISIBLE on every call, so it keeps its layout space but cannot be
        // seen or tapped.
        mLlCai.setVisibility(View.INVISIBLE);
    }

    /**
     * Re-enables the invite button whenever a homework exists; for empty pages, displayEmpty
     * decides the button state instead.
     */
    private void hideEmpty() {
        mTvEmpty.setVisibility(View.GONE);
        mTvInviteUploading.setEnabled(true);
    }

    private void displayEmpty() {
        mTvEmpty.setVisibility(View.VISIBLE);

        String s = mUser != null ? mUser.uid : "0";


        // Uses the same key format as invite's success handler, e.g. "b1u73"; a null book id is
        // concatenated as "null". If the preferences lookup throws, the button keeps its previous
        // enabled state.
        String s1 = mBookId + s + mCurrentPageIndex;

        try {
            mTvInviteUploading.setEnabled(!SpUtil.contains(MyApp.getAppContext(), s1, "file_invite_user_upload_homework"));
        } catch (Exception e) {
        }
    }

    private void displayImage(String img) {


        // Zoom stays off until Glide delivers the drawable. The load is skipped when Checker
        // reports the activity destroyed, since Glide.with needs a live activity.
        mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mScaleImageView.setZoomable(false);

        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        Glide.with(activity).load(img)
                .listener(new RequestListenerAdapter<String, Drawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Drawable> target, boolean isFirstResource) {
                        ToastUtil.toast("图片加载失败:" + e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mScaleImageView.setZoomable(true);
                        return false;
                    }

                })
                .into(mScaleImageView);

    }

    private void zanHomework(final OnRequestListener<List<String>> listener) {
        showProgress("获取标签中...");
        OtherHomeworkModel.voteHomework(true, mCurrentHomeworkId, new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result, boolean isRefresh) {
                dismissProgress();
                if (listener != null) {
                    listener.onSuccess(result, isRefresh);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast(errMsg);
                dismissProgress();
                if (listener != null) {
                    listener.onFailure(errMsg, isRefresh);
                }
            }
        });
    }

    /**
     * Creates the dialog with the given message on the first call. Later calls set the message and
     * show the dialog only if it is hidden, so a call made while it is already showing keeps the
     * old text.
     */
    private void showProgress(String message) {
        if (mLoading == null) {
            mLoading = DialogFactory
                    .loading()
                    .whenCancel(new Runnable() {
                        @Override
                        public void run() {

                        }
                    })
                    .message(message)
                    .show(getActivity());
        }
        if (!mLoading.isShowing()) {
            mLoading.setMessage(message);
            mLoading.show();
        }
    }

    private void dismissProgress() {
        DialogFactory.dismiss(mLoading);
    }

    private void caiHomework(final OnRequestListener<List<String>> listener) {
        showProgress("获取标签中...");
        OtherHomeworkModel.voteHomework(false, mCurrentHomeworkId, new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result, boolean isRefresh) {
                dismissProgress();
                if (listener != null) {
                    listener.onSuccess(result, isRefresh);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast(errMsg);
                dismissProgress();
                if (listener != null) {
                    listener.onFailure(errMsg, isRefresh);
                }
            }
        });
    }
}
