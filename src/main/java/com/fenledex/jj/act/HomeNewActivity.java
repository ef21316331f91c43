package com.fenledex.jj.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.Checker;
import com.taltetia.common.guide.GuideLayoutHelper;
import com.taltetia.common.guide.GuideViewLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen of this version: a bottom bar over the home, homework and "mine" tabs (fragments
 * created by class name in the "tb" frame, kept while hidden: Home2Fragment fetches the user that
 * a login brings, for the other tabs too), the dimming layer the home popups use, the home guide,
 * and the push message passed as the "PUSH" extra (logged only).
 */
public class HomeNewActivity extends BaseActivityAdapter {

    private static final String[] TABS = {
            "com.fenledex.jj.fragment.Home2Fragment",
            "com.fenledex.jj.fragment.BusyworkNewFragment",
            "com.fenledex.jj.fragment.MineNewFragment"};
    private static final String UPLOAD_BOOK_INFO = "com.fenledex.jj.fragment.UploadedContentFragment";

    private BottomNavigationBar mNavigationBar;
    private View mDivider;
    private View mLayer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_new;
    }

    @Override
    protected void initView() {
        Checker.isHomePageRunning = true;
        mNavigationBar = findViewById(R.id.bottom_navigation_bar);
        mDivider = findViewById(R.id.divider);
        mLayer = findViewById(R.id.layer);
        mNavigationBar.addItem(new BottomNavigationItem(android.R.drawable.ic_menu_search, "首页"))
                .addItem(new BottomNavigationItem(android.R.drawable.ic_menu_agenda, "作业"))
                .addItem(new BottomNavigationItem(android.R.drawable.ic_menu_myplaces, "我的"))
                .setFirstSelectedPosition(0)
                .initialise();
        mNavigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showFragment(TABS[position]);
            }
        });
        showFragment(TABS[0]);
        handlePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePush(intent);
    }

    @Override
    protected void onDestroy() {
        Checker.isHomePageRunning = false;
        super.onDestroy();
    }

    private void handlePush(Intent intent) {
        String push = intent != null ? intent.getStringExtra("PUSH") : null;
        if (!TextUtils.isEmpty(push)) {
            Logger.d("HomeNewActivity PUSH:" + push);
        }
    }

    private void showFragment(String name) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(name);
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment tab : fm.getFragments()) {
            if (tab.getId() == R.id.tb && tab != fragment) transaction.hide(tab);
        }
        if (fragment == null) {
            transaction.add(R.id.tb, fm.getFragmentFactory().instantiate(getClassLoader(), name), name);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public BottomNavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    public View getDivider() {
        return mDivider;
    }

    public void toUploadBookInfoFragemnt() {
        showFragment(UPLOAD_BOOK_INFO);
    }

    /** Puts the top of the dimming layer at y (a window coordinate) and leaves it hidden. */
    public void initLayer(int y) {
        mLayer.setY(y);
        mLayer.setVisibility(View.GONE);
    }

    public void showLayer() {
        mLayer.setVisibility(View.VISIBLE);
    }

    public void hideLayer() {
        mLayer.setVisibility(View.GONE);
    }

    /** The home guide: four pages over the scan button, the last over "search by name". */
    public void showGuideLayoutOuter(final View scan, final View searchByName) {
        final List<Integer> imageRes = new ArrayList<>();
        imageRes.add(R.drawable.img_guide_home1);
        imageRes.add(R.drawable.img_guide_home2);
        imageRes.add(R.drawable.img_guide_home3);
        imageRes.add(R.drawable.img_guide_home4);
        imageRes.add(R.drawable.img_guide_home5);
        final List<String> titles = new ArrayList<>();
        titles.add("Hi ~ 一起来了解作业精灵的<font color = '#0BC3F2'>扫码搜书</font>功能吧！");
        titles.add("如果条形码有残缺或无法扫描的可以输入条形码");
        titles.add("使用封面搜书时，拍摄的<font color = '#0BC3F2'>封面越完整、清晰</font>识别的准确率越高！");
        titles.add("分享书单，一键导入同学的收藏书单   (<font color = '#0BC3F2'>扫码获取</font>对方书单)");
        titles.add("使用输入框下方的筛选条件<font color = '#0BC3F2'>年级、科目、版本</font>找书更快哦~");
        GuideLayoutHelper.addGuide(this, new GuideLayoutHelper.Run<GuideViewLayout>() {
            @Override
            public void run(GuideViewLayout t) {
                for (int i = 0; i < imageRes.size(); i++) {
                    t.addGuideInfo(imageRes.get(i), titles.get(i));
                }
                t.setGuideImageRatio(909, 960);
                t.shouldInCenterLocation(false);
                t.addHighLightInfo(scan, 0, imageRes.size() - 2);
                t.addHighLightInfo(searchByName, imageRes.size() - 1, imageRes.size() - 1);
                t.setVisibility(View.VISIBLE);
                t.show();
            }
        }, new GuideViewLayout.WhenDismiss() {
            @Override
            public void dismiss() {
            }
        });
    }
}
