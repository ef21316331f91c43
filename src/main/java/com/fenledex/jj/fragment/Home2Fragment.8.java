package com.fenledex.jj.fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHome2FragView;
import com.taltetia.common.book.bean.ClassBook;
import com.taltetia.common.book.bean.ClassBookStore;
import com.taltetia.common.home.adapter.ClassBookAdapter;
import com.taltetia.common.home.adapter.HomeClassBookAdapter;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页2Fragment。用于处理显示。
 */
public class Home2Fragment extends Fragment implements IHome2FragView {

    @BindView(R.id.home2_banjiquan_v_root)
    View mVBanjiquanRoot;
    @BindView(R.id.home2_banjiquan_v_no_school)
    View mVBanjiquanNoSchool;
    @BindView(R.id.home2_banjiquan_v_no_data)
    View mVBanjiquanNoData;
    @BindView(R.id.home2_banjiquan_v_has_data)
    View mVBanjiquanHasData;
    @BindView(R.id.home2_banjiquan_v_school)
    View mVBanjiquanSchool;
    @BindView(R.id.home2_banjiquan_tv_school)
    TextView mTvBanjiquanSchool;
    @BindView(R.id.home2_banjiquan_rv_books)
    RecyclerView mRvBanjiquanBooks;
    private HomeClassBookAdapter mHomeClassBookAdapter;
    private AlertDialog mUserSchoolOrClassInfoWrongDialog;
    private View mUserSchoolOrClassInfoWrongDialogContent;
    private ClassBookAdapter mClassBookAdapter;
    /**
     * 当前宽度. 动态修正
     */
    private int mMaxSchoolInfoWidth = 0;
    private AlertDialog mCustomLoading;

    /**
     * The loading dialog is created once and reused. It is shown again only if it is not already
     * visible.
     */
    private void showCustomLoading() {
        if (mCustomLoading == null) {
            mCustomLoading = DialogFactory.loading2().message("处理中...").show(getActivity());
        }
        if (!mCustomLoading.isShowing()) {
            mCustomLoading.show();
        }
    }

    private void hideCustomLoading() {
        DialogFactory.dismiss(mCustomLoading);
    }

    public static boolean sCanShowUserSchoolOrClassInfoWrongDialogState = false;
    private String mUserSchoolOrClassInfoWrongTitle;
    private String mUserSchoolOrClassInfoWrongContent;
    private int mShowUserSchoolOrClassInfoWrongDialogState = 0;

    /**
     * Builds the dialog on first use and reuses it afterwards. On reuse, title, content and the
     * add-child button are refreshed, because they may differ from the first call. Every way of
     * closing it passes through the dismiss listener, which runs
     * afterShowUserSchoolOrClassInfoWrongDialog.
     */
    private void showUserSchoolOrClassInfoWrongDialog(String title, String content) {
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        if (mUserSchoolOrClassInfoWrongDialog == null) {
            mUserSchoolOrClassInfoWrongDialogContent = LayoutInflater.from(activity).inflate(R.layout.dialog_home_user_school_or_class_info_wrong, null);
            View closeView = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_iv_close);
            // Fixes the content at three quarters of the screen width, for example 810 px on a
            // 1080 px wide screen.
            ViewUtils.INSTANCE.newWidth(mUserSchoolOrClassInfoWrongDialogContent, ScreenUtilsKt.screenWidth(this) * 3 / 4);
            TextView tvTitle = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_title);
            TextView tvContent = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_content);
            tvTitle.setText(title);
            tvContent.setText(content);
            View tvAddChild = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_add_child);
            // Adding a child is offered only while fewer than 3 children exist. The same rule is
            // checked again on reuse, since the count can change between showings.
            tvAddChild.setVisibility(UserManager.getInstance().getAllSelfChild().size() < 3 ? View.VISIBLE : View.GONE);
            View tvEditChild = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_edit_child);

            tvAddChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) return;
                    addChildNormal();
                    DialogFactory.dismiss(mUserSchoolOrClassInfoWrongDialog);
                }
            });
            tvEditChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) return;
                    editChildInfo();
                    DialogFactory.dismiss(mUserSchoolOrClassInfoWrongDialog);
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.dismiss(mUserSchoolOrClassInfoWrongDialog);
                }
            });

            mUserSchoolOrClassInfoWrongDialog = new AlertDialog.Builder(activity)
                    .setView(mUserSchoolOrClassInfoWrongDialogContent)
                    .setCancelable(false)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            afterShowUserSchoolOrClassInfoWrongDialog();
                        }
                    })
                    .create();
            mUserSchoolOrClassInfoWrongDialog.show();
            Window window = mUserSchoolOrClassInfoWrongDialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT, so the window takes the size of the content, whose width was
                // set above.
                window.setLayout(-2, -2);
                window.setGravity(Gravity.CENTER);
                // A ColorDrawable with no color is transparent, so only the inflated content's own
                // background is visible.
                window.setBackgroundDrawable(new ColorDrawable());
            }
        } else {
            if (!mUserSchoolOrClassInfoWrongDialog.isShowing()) {
                mUserSchoolOrClassInfoWrongDialog.show();
            }
            View view = mUserSchoolOrClassInfoWrongDialogContent;
            if (view != null) {
                View tvAddChild = view.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_add_child);
                tvAddChild.setVisibility(UserManager.getInstance().getAllSelfChild().size() < 3 ? View.VISIBLE : View.GONE);
            }
            if (mUserSchoolOrClassInfoWrongDialogContent != null) {
                TextView tvTitle = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_title);
                TextView tvContent = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_content);
                tvTitle.setText(title);
                tvContent.setText(content);
            }
        }
    }

    private void checkForShowUserSchoolOrClassInfoWrongDialog() {
        Logger.d("Home2Fragment.checkForShowUserSchoolOrClassInfoWrongDialog");
        // The dialog shows only when both gates are open: the shared static flag and this
        // instance's state of 1, which is set only after the class book store returned a non-empty
        // note. If either is closed this returns early and leaves state 1 in place, so a later
        // call through checkForShowClassBookStore can still show it.
        boolean canShowDialogState = sCanShowUserSchoolOrClassInfoWrongDialogState && mShowUserSchoolOrClassInfoWrongDialogState == 1;
        if (!canShowDialogState) {
            return;
        }

        // Both gates are closed before anything else, so a note is acted on at most once, even
        // when the checks below skip the dialog.
        mShowUserSchoolOrClassInfoWrongDialogState = -1;
        sCanShowUserSchoolOrClassInfoWrongDialogState = false;

        // A note without both a title and a content is treated as handled, and the flow goes on as
        // if the dialog had been shown and dismissed.
        if (TextUtils.isEmpty(mUserSchoolOrClassInfoWrongTitle) || TextUtils.isEmpty(mUserSchoolOrClassInfoWrongContent)) {
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }
        // The dialog appears at most once per value of this date string. The value is stored
        // before showing, so a second check on the same day skips straight to the follow-up step.
        String current = DateUtil.getSimpleDate2();
        String afterPutData = (String) SpUtil.get(MyApp.getAppContext(), "UserSchoolOrClassInfoWrong", "");
        if (TextUtils.equals(current, afterPutData)) {
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }
        SpUtil.put(MyApp.getAppContext(), "UserSchoolOrClassInfoWrong", current);

        showUserSchoolOrClassInfoWrongDialog(mUserSchoolOrClassInfoWrongTitle, mUserSchoolOrClassInfoWrongContent);
    }

    /**
     * Every path ends in afterShowUserSchoolOrClassInfoWrongDialog, either directly or through the
     * dialog's dismiss. Without a school setting or class info, the "no school" state is shown and
     * no request is made.
     */
    private void initClassInfo(boolean canFetchClassBooks) {
        if (!canFetchClassBooks) {
            stateNotSettingSchool();
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }
        boolean isSettedClassInfo = UserManager.getInstance().hasClassInfo();
        if (!isSettedClassInfo) {
            stateNotSettingSchool();
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }

        setSchoolInfo();
        fetchClassBookStoreWithCallback(new OnRequestListener<ClassBookStore>() {
            @Override
            public void onSuccess(ClassBookStore classBookStore) {
                // A null store or an empty book list hides the whole class section rather than
                // showing an empty grid.
                if (classBookStore == null || !ListUtils.isNotEmpty(classBookStore.books)) {
                    stateNoClassBooks();
                } else {
                    stateHasClassBooks(classBookStore.books);
                }
                // A non-empty note arms the dialog with state 1. Otherwise state -1 keeps any
                // later check from showing it.
                if (classBookStore != null && classBookStore.note != null && classBookStore.note.size() > 0) {
                    mUserSchoolOrClassInfoWrongTitle = classBookStore.note.get("title");
                    mUserSchoolOrClassInfoWrongContent = classBookStore.note.get("content");
                    mShowUserSchoolOrClassInfoWrongDialogState = 1;
                    checkForShowUserSchoolOrClassInfoWrongDialog();
                } else {
                    mShowUserSchoolOrClassInfoWrongDialogState = -1;
                    afterShowUserSchoolOrClassInfoWrongDialog();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the section is hidden and the flow still moves on, so nothing waits
                // on this request.
                stateNoClassBooks();
                afterShowUserSchoolOrClassInfoWrongDialog();
            }
        });
    }

    private void setSchoolInfo() {
        final Child child = UserManager.getInstance().getChild();
        if (child != null) {
            // 0 means not measured yet. The width of a 12-character sample string is measured once
            // with the view's paint and reused.
            if (mMaxSchoolInfoWidth <= 0) {
                mMaxSchoolInfoWidth = (int) mTvBanjiquanSchool.getPaint().measureText("学校学校学习学校学校学校");
            }
            String childSchoolName = child.schoolname;
            // Names longer than 12 characters get that fixed width. Shorter ones wrap their
            // content.
            if (childSchoolName.length() > 12) {
                ViewUtils.INSTANCE.newWidth(mTvBanjiquanSchool, mMaxSchoolInfoWidth);
            } else {
                ViewUtils.INSTANCE.wrapContent(mTvBanjiquanSchool);
            }

            mTvBanjiquanSchool.setText(childSchoolName);
        }
    }

    private void stateNotSettingSchool() {
        mVBanjiquanRoot.setVisibility(View.VISIBLE);
        mVBanjiquanNoSchool.setVisibility(View.VISIBLE);
        mVBanjiquanNoData.setVisibility(View.GONE);
        mVBanjiquanHasData.setVisibility(View.GONE);
        mVBanjiquanSchool.setVisibility(View.GONE);
    }

    private void stateNoClassBooks() {
        mVBanjiquanRoot.setVisibility(View.GONE);
    }

    private void stateHasClassBooks(List<ClassBook> books) {
        mVBanjiquanRoot.setVisibility(View.VISIBLE);
        mVBanjiquanNoSchool.setVisibility(View.GONE);
        mVBanjiquanNoData.setVisibility(View.GONE);
        mVBanjiquanHasData.setVisibility(View.VISIBLE);
        mVBanjiquanSchool.setVisibility(View.VISIBLE);

        initClassBooks(books);
    }

    private void initClassBooks(List<ClassBook> onlyBookList) {
        // The adapter gets its own list. A null or empty input gives an empty list, not null.
        List<ClassBook> dataList = new ArrayList<>();
        if (!ListUtils.isEmpty(onlyBookList)) {
            dataList.addAll(onlyBookList);
        }

        // The activity is needed below for the screen width and the layout manager, so nothing is
        // drawn once it is destroyed.
        if (Checker.assertActivityDestroyed(getActivity())) {
            Logger.d("initCollectionBooks activity destroyed");
            return;
        }

        int screenWidth = ScreenUtilsKt.screenWidth(getActivity());
        Logger.d("screenWidth=" + screenWidth);

        // The starting value is always replaced below. Columns by screen width: 1600 and up gives
        // 6, 1440 to 1599 gives 5, 1081 to 1439 gives 4, and 1080 or less gives 3. For example, a
        // width of 1200 gives 4 columns.
        int portion = 5;
        // 2560: 6
        if (screenWidth >= 1600) {
            portion = 6;
        } else if (screenWidth >= 1440) {
            // 1920: 5
            portion = 5;
        } else if (screenWidth > 1080) {
            // 1440: 4
            portion = 4;
        } else {
            // 1080: 3
            portion = 3;
        }

        // The adapter and grid are created once. Later calls only update the span count and the
        // data, because the screen width may have changed.
        if (mHomeClassBookAdapter == null) {
            mHomeClassBookAdapter = new HomeClassBookAdapter();
            mHomeClassBookAdapter.setDatas(dataList);
            mHomeClassBookAdapter.setOnItemClickListener(new OnItemClickListener<ClassBook>() {
                @Override
                public void onItemClick(ClassBook onlyBook, int position) {
                    // The offset keeps this grid's click keys apart from the dialog list's 2000
                    // and 1000 ranges for the same position.
                    if (FastClickCheckerProxy.check(position + 12000)) return;
                    Intent intent = new Intent(getActivity(), BookDetailNewNewActivity.class);
                    intent.putExtra("only_id", onlyBook.onlyid);
                    startActivity(intent);
                }
            });
            mRvBanjiquanBooks.setLayoutManager(new GridLayoutManager(getActivity(), portion));
            mRvBanjiquanBooks.setAdapter(mHomeClassBookAdapter);
        } else {
            RecyclerView.LayoutManager layoutManager = mRvBanjiquanBooks.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(portion);
            }
            mHomeClassBookAdapter.setDatas(dataList);
            mHomeClassBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point for re-checking a pending note dialog after the shared flag has been opened.
     */
    public void checkForShowClassBookStore() {
        checkForShowUserSchoolOrClassInfoWrongDialog();
    }

    /**
     * Holds the collect-all button of the most recent class book dialog, so collect callbacks can
     * show or hide it.
     */
    private View tvCollectAll;

    private void showClassBookStoreDialog() {
        showCustomLoading();
        fetchClassBookStore();
    }

    private void showClassBookStoreDialogReal(ClassBookStore classBookStore) {
        List<ClassBook> dataList = new ArrayList<>();
        // A null store or an empty book list only shows a toast, and no dialog is built.
        if (classBookStore != null && ListUtils.isNotEmpty(classBookStore.books)) {
            dataList.addAll(classBookStore.books);
        }
        if (ListUtils.isEmpty(dataList)) {
            ToastUtil.toastCS("班级书架暂无任何数据哦!", true);
            return;
        }
        // Stops at the first book that is not collected. Collect-all is shown only if such a book
        // exists.
        boolean hasUnCollected = false;
        for (ClassBook item : dataList) {
            if (OnlyBookCollectionProvider.instance().isCollected(item.onlyid)) {
                continue;
            } else {
                hasUnCollected = true;
                break;
            }
        }

        View dialogContentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home2_class_book_store, null);
        RecyclerView rvBooks = dialogContentView.findViewById(R.id.dialog_home2_class_book_store_tv_books);

        // A new adapter is made for each dialog. The field always points at the latest one, which
        // the collect callbacks use.
        mClassBookAdapter = new ClassBookAdapter();
        mClassBookAdapter.setDatas(dataList);
        mClassBookAdapter.setOnItemClickListener(new OnItemClickListener<ClassBook>() {
            @Override
            public void onItemClick(final ClassBook onlyBook, final int position) {
                if (FastClickCheckerProxy.check(position + 2000)) return;
                Intent intent = new Intent(getActivity(), BookDetailNewNewActivity.class);
                intent.putExtra("only_id", onlyBook.onlyid);
                startActivity(intent);
            }
        });
        mClassBookAdapter.addOnSubViewClickListener(R.id.item_rv_remedial_search_homework_result_tv_collect, new OnItemClickListener<ClassBook>() {
            @Override
            public void onItemClick(final ClassBook onlyBook, final int position) {
                if (FastClickCheckerProxy.check(position + 1000)) return;

                if (OnlyBookCollectionProvider.instance().isCollected(onlyBook.onlyid)) {
                    Logger.d("已经收藏了:" + onlyBook.bookname);
                } else {
                    // On success the row is redrawn, other screens are told via EventBus, and
                    // collect-all is hidden once every book is collected.
                    OnlyBookCollectionProvider.instance().collect(onlyBook.onlyid, new com.fenledex.jj.interf.OnRequestListener<OnlyBook>() {
                        @Override
                        public void onSuccess(OnlyBook data, boolean isSoft) {
                            if (mClassBookAdapter != null) {
                                mClassBookAdapter.notifyItemChanged(position);
                            }
                            ToastUtil.toastCS("收藏成功!", true);
                            EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                            if (mClassBookAdapter != null) {
                                if (mClassBookAdapter.isAllCollected()) {
                                    if (tvCollectAll != null) {
                                        tvCollectAll.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (tvCollectAll != null) {
                                        tvCollectAll.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errMsg, boolean isSoft) {
                            ToastUtil.toastCS("收藏失败:" + errMsg, false);
                        }
                    });
                }
            }
        });
        rvBooks.setLayoutManager(new LinearLayoutManager(rvBooks.getContext()));
        rvBooks.setAdapter(mClassBookAdapter);
        final View tvClose = dialogContentView.findViewById(R.id.dialog_home2_class_book_store_tv_close);
        tvCollectAll = dialogContentView.findViewById(R.id.dialog_home2_class_book_store_tv_collect_all);
        tvCollectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;

                collectClassBooks();
            }
        });
        tvCollectAll.setVisibility(hasUnCollected ? View.VISIBLE : View.GONE);
        final AlertDialog dialog = DialogFactory.custom()
                .layout(dialogContentView)
                .cancelable(true)
                .roundedRadius(16)
                .show(getActivity());
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(dialog);
            }
        });
    }

    /**
     * Without a current child, both ids fall back to 0. Results and errors arrive on the main
     * thread, and the listener may be null.
     */
    private void fetchClassBookStoreWithCallback(final OnRequestListener<ClassBookStore> listener) {
        Child child = UserManager.getInstance().getChild();
        int schoolId = child != null ? child.schoolid : 0;
        int banjiId = child != null ? child.gradeid : 0;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .fetchClassBooks(schoolId, banjiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ClassBookStore>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(ClassBookStore classBookStore) {
                        if (listener != null) {
                            listener.onSuccess(classBookStore);
                        }
                    }
                });
    }

    private void fetchClassBookStore() {
        Child child = UserManager.getInstance().getChild();
        int schoolId = child != null ? child.schoolid : 0;
        int banjiId = child != null ? child.gradeid : 0;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .fetchClassBooks(schoolId, banjiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ClassBookStore>() {
                    @Override
                    protected void error(Throwable e) {
                        hideCustomLoading();
                        ToastUtil.toastCS("数据获取失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(ClassBookStore classBookStore) {
                        // The dialog is built before the loading indicator is hidden. The error
                        // path only hides the indicator and toasts the message.
                        showClassBookStoreDialogReal(classBookStore);
                        hideCustomLoading();
                    }
                });
    }

}
