package com.fenledex.jj.fragment;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.act.ChooseBookActivity;
import com.fenledex.jj.act.KousuanActivity;
import com.fenledex.jj.act.LoginActivity;
import com.fenledex.jj.adapter.Home2FuncAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict.ui.DBSearchActivity;
import com.fenledex.jj.dict_en.ui.SJSearchActivity;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.remedial.ui.HomeworkActivity;
import com.fenledex.jj.remedial.ui.ListeningMainActivity;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHome2FragView;
import com.fenledex.jj.wordcard.ui.WordCardListActivity;
import com.taltetia.common.base.utils.ActivityUtils;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.book.ui.Collection2Activity;
import com.taltetia.common.exercisebook.adapter.HomeExerciseBookPlaceHolderAdapter;
import com.taltetia.common.exercisebook.bean.ExerciseBookCount;
import com.taltetia.common.exercisebook.ui.ChoosingDisplaySubjectActivity;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.search.ui.Search2Activity;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.ui.VipCenterActivity;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.common.voice_answer.ui.VoiceAnswerActivity;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.WeixinUtils;
import com.taltetia.zyjl.kotlin.learning_forest.LearningForestWebActivity;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.braberia.camera.ext.ScanningQrActivity;
import net.pellazo.camera.ext.ZyjlHomeworkCameraActivity;

public class Home2Fragment extends Fragment implements IHome2FragView {

    @BindView(R.id.home2_book_fab_add)
    FloatingActionButton mBtnAdd;
    @BindView(R.id.home2_rv_booklist)
    RecyclerView mRvBookList;
    @BindView(R.id.home2_rv_function)
    RecyclerView mFuncRecyclerView;
    private HomeExerciseBookPlaceHolderAdapter mHomeExerciseBookPlaceHolderAdapter;
    private ProgressDialog postProgressDialog;
    private Home2FuncAdapter mFuncAdapter;
    @BindView(R.id.home2_iv_vip)
    ImageView mIv2Vip;
    @BindView(R.id.home2_nsv)
    NestedScrollView mNsv;

    private ValueAnimator mHideAnimator, mShowAnimator;

    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the fragment only through a weak reference, so pending messages do not keep it alive.
     * Once it has been collected, incoming messages are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<Home2Fragment> mFragmentRef;

        public MyHandler(Home2Fragment fragment) {
            mFragmentRef = new WeakReference<Home2Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Home2Fragment fragment = mFragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Advances the vertical pager by one page and schedules the next step 2000 ms later.
            // The loop keeps itself going only while both views exist and the adapter has pages.
            // If the adapter is empty, the chain stops until a message is sent again from outside.
            if (fragment.mVerticalViewPager != null && fragment.mVerticalAdapter != null) {
                if (fragment.mVerticalAdapter.getCount() > 0) {
                    int cp = fragment.mVerticalViewPager.getCurrentItem() + 1;
                    fragment.mVerticalViewPager.setCurrentItem(cp);
                    sendEmptyMessageDelayed(8848, 2000);
                }
            }
        }
    }

    /**
     * A null or empty scene id uses the overload without a scene. Both branches handle the result
     * the same way.
     */
    private void contact(String sceneId) {
        final AlertDialog mLoading = DialogFactory.loading2().message("请稍候").show(getActivity());
        if (TextUtils.isEmpty(sceneId)) {
            // The loading dialog is dismissed on success, on a null result and on failure, so it
            // never stays open after the request finishes.
            VipHelper.getInstance().fetchQywx(new OnRequestListener<CoInfo>() {
                @Override
                public void onSuccess(CoInfo result) {
                    if (result != null) {
                        WeixinUtils.INSTANCE.contact(getActivity(), result.corpId, result.url);
                    } else {
                        ToastUtil.toast("获取客服信息失败");
                    }
                    DialogFactory.dismiss(mLoading);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.toast("获取客服信息失败");
                    DialogFactory.dismiss(mLoading);
                }
            });
        } else {
            VipHelper.getInstance().fetchQywx(sceneId, new OnRequestListener<CoInfo>() {
                @Override
                public void onSuccess(CoInfo result) {
                    if (result != null) {
                        WeixinUtils.INSTANCE.contact(getActivity(), result.corpId, result.url);
                    } else {
                        ToastUtil.toast("获取客服信息失败");
                    }
                    DialogFactory.dismiss(mLoading);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.toast("获取客服信息失败");
                    DialogFactory.dismiss(mLoading);
                }
            });
        }
    }

    /**
     * Returns early once the badge is visible, so the touch listener and the GIF load are attached
     * only once. Visibility is set before the activity check, so a call that stops there still
     * counts as done for later calls.
     */
    private void initVipAd() {
        if (mIv2Vip.getVisibility() == View.VISIBLE) {
            return;
        }
        mIv2Vip.setVisibility(View.VISIBLE);

        mNsv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move events report scrolling and up events report that it stopped. Other
                // actions, including cancel, are ignored.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        onScrollStateChanged(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        onScrollStateChanged(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Glide.with(activity)
                .asGif()
                .load(R.drawable.icon_vip)
                .into(mIv2Vip);

        // Starts in the not-scrolling state before any touch arrives.
        onScrollStateChanged(false);
        mIv2Vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toVipCenterPage();
            }
        });
    }

    private void toVipCenterPage() {
        if (!MyApp.hasLogin) {
            ToastUtil.toast("请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), VipCenterActivity.class));
    }

    /**
     * Reverses what initVipAd sets up. The animators may never have been created, hence the null
     * checks.
     */
    private void removeVipAd() {
        mNsv.setOnTouchListener(null);
        mIv2Vip.setVisibility(View.GONE);
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
        }
    }

    /**
     * A null list is treated as empty, so subjects 1, 2 and 3 still appear as zero-count
     * placeholders.
     */
    private void initCollectioonBooks2(List<OnlyBook> books) {
        if (books == null) {
            books = new ArrayList<>();
        }
        int screenWidth = ScreenUtilsKt.screenWidth(this);
        Logger.d("screenWidth=" + screenWidth);
        int spanCount = spanCount(screenWidth);
        List<ExerciseBookCount> exerciseBookCounts = collectSubjectInfoFromOnlyBooks(books);

        for (ExerciseBookCount exerciseBookCount : exerciseBookCounts) {
            Logger.d("ExerciseBookCount subject_id=" + exerciseBookCount.index + ",count=" + exerciseBookCount.count);
        }
        // The first call creates the adapter and the grid. Later calls keep both and only refresh
        // the span count and data, since the screen width may have changed.
        if (mHomeExerciseBookPlaceHolderAdapter == null) {
            mHomeExerciseBookPlaceHolderAdapter = new HomeExerciseBookPlaceHolderAdapter();
            mHomeExerciseBookPlaceHolderAdapter.setDatas(exerciseBookCounts);
            mHomeExerciseBookPlaceHolderAdapter.setOnItemClickListener(new OnItemClickListener<ExerciseBookCount>() {
                @Override
                public void onItemClick(ExerciseBookCount exerciseBookCount, int pos) {
                    // Adding 12000 to the position gives each item its own key for the fast-click
                    // check.
                    if (FastClickCheckerProxy.check(pos + 12000)) {
                        return;
                    }
                    toExerciseBookHomePage(exerciseBookCount);
                }
            });
            mRvBookList.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
            mRvBookList.setAdapter(mHomeExerciseBookPlaceHolderAdapter);
        } else {
            RecyclerView.LayoutManager layoutManager = mRvBookList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            }
            mHomeExerciseBookPlaceHolderAdapter.setDatas(exerciseBookCounts);
            mHomeExerciseBookPlaceHolderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logged-out users go to login whatever the count is.
     */
    private void toExerciseBookHomePage(ExerciseBookCount exerciseBookCount) {
        if (!MyApp.hasLogin) {
            // 未登录,需要跳转到登录页面
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // A zero count comes from a placeholder subject with no books, so the user is sent to
        // search instead of an empty collection.
        if (exerciseBookCount.count <= 0) {
            // 跳转到搜索页面
            Intent intent = new Intent(getActivity(), Search2Activity.class);
            intent.putExtra("PAGE_FROM", 10087);
            startActivity(intent);
        } else {
            // 跳转到我的作业本展示页面
            Intent intent = new Intent(getActivity(), Collection2Activity.class);
            // The index may be 0, which groups every book whose subject id was out of range.
            intent.putExtra("subject_id", exerciseBookCount.index);
            startActivity(intent);
        }
    }

    private void toChoosingDisplaySubjectPage() {
        startActivity(new Intent(getActivity(), ChoosingDisplaySubjectActivity.class));
    }

    /**
     * Counts books per subject id. Ids outside 0..10 are counted under 0.
     */
    private List<ExerciseBookCount> collectSubjectInfoFromOnlyBooks(List<OnlyBook> books) {
        Map<Integer, ExerciseBookCount> eBookMapper = new HashMap<>(); // collect subject count
        // Example: subject ids [2, 2, 12, 5] give 2→2, 0→1 and 5→1. Placeholders then add 1→0 and
        // 3→0.
        for (OnlyBook book : books) {
            int subject_id = book.subject_id;
            if (book.subject_id < 0 || book.subject_id > 10) {
                subject_id = 0; // 错误 remapper 成 0
            }
            ExerciseBookCount exerciseBookCount = eBookMapper.get(subject_id);
            if (exerciseBookCount == null) {
                // 不存在则新建一个
                exerciseBookCount = new ExerciseBookCount();
                exerciseBookCount.index = subject_id;
                eBookMapper.put(subject_id, exerciseBookCount);
            }
            exerciseBookCount.count++;
        }
        // Subjects 1, 2 and 3 are always present, with a count of 0 when no book has them.
        if (!eBookMapper.containsKey(1)) {
            ExerciseBookCount exerciseBookCount = new ExerciseBookCount();
            exerciseBookCount.index = 1;
            exerciseBookCount.count = 0;
            eBookMapper.put(1, exerciseBookCount);
        }
        if (!eBookMapper.containsKey(2)) {
            ExerciseBookCount exerciseBookCount = new ExerciseBookCount();
            exerciseBookCount.index = 2;
            exerciseBookCount.count = 0;
            eBookMapper.put(2, exerciseBookCount);
        }
        if (!eBookMapper.containsKey(3)) {
            ExerciseBookCount exerciseBookCount = new ExerciseBookCount();
            exerciseBookCount.index = 3;
            exerciseBookCount.count = 0;
            eBookMapper.put(3, exerciseBookCount);
        }
        Collection<ExerciseBookCount> exerciseBookCounts = eBookMapper.values();
        List<ExerciseBookCount> ebs = new ArrayList<>(exerciseBookCounts);
        // Sorts ascending by index with 0 forced last. The example above comes out as 1, 2, 3, 5,
        // 0. Only one entry can have index 0, so the comparator never compares two zeros.
        Collections.sort(ebs, new Comparator<ExerciseBookCount>() {
            @Override
            public int compare(ExerciseBookCount o1, ExerciseBookCount o2) {
                if (o1.index == 0) {
                    return 1;
                }
                if (o2.index == 0) {
                    return -1;
                }
                return (o1.index - o2.index);
            }
        });
        return ebs;
    }


    /**
     * Delegates to initCollectioonBooks2.
     */
    private void initCollectionBooks(List<OnlyBook> books) {
        initCollectioonBooks2(books);
    }

    private int mPageFlag = 0;

    /**
     * Login is required only when a config exists and need_login is positive. A null config skips
     * the login check.
     */
    private void scan() {
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (!(config == null || config.need_login <= 0)) {
            // 需要考虑到登陆的情况
            if (!MyApp.hasLogin) {
                ToastUtil.toastCS("请先登陆", false);
                ActivityUtils.open(getActivity(), LoginActivity.class);
                return;
            }
        }
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Intent intent = new Intent(activity, ScanningQrActivity.class);
        // The result arrives with request code 1, and the page_from extra is set to 1.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mPageFlag = 1;
        intent.putExtra("page_from", mPageFlag);
        startActivityForResult(intent, 1);
    }

    private void initFloatingBtn() {
        mBtnAdd.hide();
    }

    /**
     * The first call builds the adapter and a 5-column grid. Later calls only swap the menu list.
     */
    private void initFuncArea(List<String> menus) {
        if (mFuncAdapter == null) {
            mFuncAdapter = new Home2FuncAdapter(menus);
            mFuncAdapter.setOnItemClickListener(new Home2FuncAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String name) {
                    handleFuncClick(name);
                }
            });
            mFuncRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            // With nested scrolling off, the grid does not scroll on its own and drags go to the
            // enclosing scroll.
            mFuncRecyclerView.setNestedScrollingEnabled(false);
            mFuncRecyclerView.setHasFixedSize(true);
            mFuncRecyclerView.setAdapter(mFuncAdapter);
        } else {
            mFuncAdapter.setMenus(menus);
            mFuncAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Menus are matched by their exact display text. An unknown name leaves intent null, so
     * nothing is started.
     */
    private void handleFuncClick(String menu) {
        Intent intent = null;
        switch (menu) {
            case "口算批改":
                // 口算批改
                intent = new Intent(getActivity(), KousuanActivity.class);
                break;
            case "听写":
                // 听写
                String tingxie_url = (String) SpUtil.get(MyApp.getAppContext(), "home_tingxie_url", "", "file_simple_data");
                String tingxie_book_id = (String) SpUtil.get(MyApp.getAppContext(), "home_tingxie_bookid", "", "file_simple_data");
                String tingxie_book_name = (String) SpUtil.get(MyApp.getAppContext(), "home_tingxie_bookname", "", "file_simple_data");
                intent = new Intent(getActivity(), ListeningMainActivity.class);
                break;
            case "跟读":
                // 跟读
                int dg_id = (Integer) SpUtil.get(MyApp.getAppContext(), "home_gendu_bookid", 0, "file_simple_data");
                String dg_name = (String) SpUtil.get(MyApp.getAppContext(), "home_gendu_bookname", "", "file_simple_data");
                intent = new Intent(getActivity(), ChooseBookActivity.class);
                intent.putExtra("type", 1);
                break;
            // When logged in, this entry starts nothing here.
            case "作业本":
                // 作业本
                if (!MyApp.hasLogin) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case "汉语字典":
                // 汉语字典
                intent = new Intent(getActivity(), DBSearchActivity.class);
                break;
            case "英语字典":
                // 英语字典
                intent = new Intent(getActivity(), SJSearchActivity.class);
                break;
            case "作业助手":
                intent = new Intent(getActivity(), HomeworkActivity.class);
                // 作业助手
                break;
            // When logged in, the camera is reached through the permission flow rather than
            // through intent, so intent stays null.
            case "作业检查":
                // 作业检查
                if (!MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登陆", false);
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    toZyjlHomeworkCameraPage();
                }
                break;
            // When logged in, this entry starts nothing here.
            case "错题本":
                // 错题本
                if (!MyApp.hasLogin) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case "汉语字典2":
                intent = new Intent(getActivity(), VoiceAnswerActivity.class);
                break;
            case "知识森林":
                intent = new Intent(getActivity(), LearningForestWebActivity.class);
                intent.putExtra("url", "https://handler.learning.example/html/forest/");
                break;
            case "电子课本":
                int book_id2 = (Integer) SpUtil.get(MyApp.getAppContext(), "home_diandu_bookid", 0, "file_simple_data");
                String book_name2 = (String) SpUtil.get(MyApp.getAppContext(), "home_diandu_bookname", "", "file_simple_data");
                String book_cover2 = (String) SpUtil.get(MyApp.getAppContext(), "home_diandu_bookcover", "", "file_simple_data");
                int book_index2 = (Integer) SpUtil.get(MyApp.getAppContext(), "home_diandu_bookindex", 0, "file_simple_data");
                intent = new Intent(getActivity(), ChooseBookActivity.class);
                intent.putExtra("type", 2);
                break;
            case "单词卡片":
                intent = new Intent(getActivity(), WordCardListActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Shows an explanatory notice before the runtime camera request. The camera page opens only
     * after the permission is granted.
     */
    private void toZyjlHomeworkCameraPage() {
        PermissionUtils.showPermissionNotice("拍摄您的作业，需要开启<font color = '#FF0000'>相机权限</font>。", getActivity(), new Runnable() {
            @Override
            public void run() {
                PermissionManager.requestPermission(Home2Fragment.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        realToZyjlHomeworkCameraPage();
                    }

                    @Override
                    public void onDenied(boolean denyForever) {
                        // An ordinary denial does nothing. Only a permanent denial shows the
                        // dialog, since the system prompt can no longer appear.
                        if (denyForever) {
                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", getActivity());
                        }
                    }
                }, "android.permission.CAMERA");
            }
        }, "android.permission.CAMERA");
    }

    private void realToZyjlHomeworkCameraPage() {
        startActivity(new Intent(getActivity(), ZyjlHomeworkCameraActivity.class));
    }

    /**
     * One dialog is reused for every call. A dialog already showing is dismissed and shown again
     * with the new message.
     */
    private ProgressDialog showProgressDialog(String desc) {
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(getActivity());
        }
        postProgressDialog.setMessage(desc);
        if (postProgressDialog.isShowing()) {
            postProgressDialog.dismiss();
        }
        postProgressDialog.show();
        return postProgressDialog;
    }

    /**
     * Closes the dialog after the given delay. The showing check makes a late or repeated call
     * harmless.
     */
    private void dismissProgressDialog(int millis) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (postProgressDialog != null && postProgressDialog.isShowing()) {
                        postProgressDialog.dismiss();
                    }
                }
            }, millis);
        }
    }

    /**
     * Uses a delay of 400 ms.
     */
    private void dismissProgressDialog() {
        dismissProgressDialog(400);
    }
}
