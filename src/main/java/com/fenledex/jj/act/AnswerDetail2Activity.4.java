package com.fenledex.jj.act;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.BaiduEventPoster;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoRewardVideoAD;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoSpecialADListener;
import com.fenledex.jj.adapter.AnswerTagChapterAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.answer.TagChapter;
import com.fenledex.jj.event.ToutiaoAdLoadSuccessEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newwidget.VerticalViewPager;
import com.fenledex.jj.presener.IAnswerDetailAct2Presenter;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.event.RefreshVipInfoEvent;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.homework.ev.AutoCollectedEvent;
import com.taltetia.common.homework.utils.BookAccessManager;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.other.AppLockManager;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.ui.PayFragmentDialog;
import com.taltetia.common.user.ui.PurchaseVipFragmentDialog;
import com.taltetia.common.user.ui.VipCenterActivity;
import com.taltetia.common.user.utils.VipHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen showing a book's answer pages with a page indicator, a tag-chapter list, an ad area and
 * VIP purchase dialogs. It implements the IAnswerDetailAct2 view for mPresenter.
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2{


     @BindView(R.id.answer_detail2_rv_special_chapter)
    RecyclerView mRvTagChapters;
    @BindView(R.id.answer2_iv_vip)
    ImageView mIv2Vip;
    @BindView(R.id.answer2_dvg_vip)
    LinearLayout mDvgVip;
    @BindView(R.id.answer_detail2_answer_page_indictor)
    MagicIndicator mPageIndictor;
    @BindView(R.id.answer_detail2_adContainer)
    FrameLayout mAdContainer;
     IAnswerDetailAct2Presenter mPresenter;
    @BindView(R.id.answer2_v_horizontal_layout_vp)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;
    private  List<String> mAnswerList;
    private  List<TagChapter> mTagChapters;
    String mOnlyId;
    private int need_purchase;
    private int mBookId;
    @BindView(R.id.answer_detail2_ad_close)TextView mTvAdClose;
    private CommonNavigator mCommonNavigator;
    int mCurrentPageIndex=0;
    /**
     * A value of 0 means no page is locked behind purchase.
     */
    int mNeedShowPurchaseDialgIndex=0;
    boolean mScrollToPosition=false;
    /**
     * Orientation in degrees, used to rotate the page-number titles.
     */
    private int mOrientation=0;

    private void adjustAdHeight(){
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if(config == null){
            return;
        }

        final int ad_h = config.ad_h;

        Logger.d("ad_h="+ad_h);
        if(ad_h <=0 ){
            return;
        }

        // ad_h is a height on a 600-unit-wide design, scaled to the screen width. For example,
        // 1080 px wide with ad_h 260 gives 1080/600*260 = 468 px; the cast drops any fraction.
        int aimHeight = (int)(ScreenUtil.getScreenWidth()*1.0/600 * ad_h);

        if(mAdContainer == null){
            return;
        }
        ViewGroup.LayoutParams lp = mAdContainer.getLayoutParams();
        if(lp == null){
            return;
        }
        lp.height = aimHeight;
        mAdContainer.setLayoutParams(lp);

    }

    /**
     * 收到这个事件，且广告宽高比小于600:260时，调整广告容器高度
     * @param ev
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void toutiaoAdLoadSuccess(ToutiaoAdLoadSuccessEvent ev){
        if(ev==null){
            return;
        }

        // A zero width or height would make the ratio below divide by zero, so such events are
        // dropped.
        if(ev.height<=0||ev.width<=0){
            return;
        }

        // Only the ad slot with the id "ad_book_answer" affects this screen's container.
        if(!TextUtils.equals(ev.eventId,"ad_book_answer")){
            return;
        }

        // 600.0/260.0 is about 2.31. A loaded ad that is relatively taller than that, such as
        // 640x320 (ratio 2), gets the container resized to the configured height. Wider ads leave
        // it as is.
        if((ev.width/ev.height)<(600.0/260.0)){
            adjustAdHeight();
        }
    }

    private Handler mHandler=new Handler();

    private boolean isFirstIn=false;

    private void initViews(){
        initToolbar();
        // Any exception from this step is swallowed, so the menu and answer loading below still
        // run.
        try{
            adjustAdContainerAndMarkBtnOnlyOnce();
        }catch(Exception e){
          
        }

        initTopMenuArea();

        // With the app lock on, answers are not loaded here. onParentPasswdCorrect loads them once
        // the parent password passes.
        if(!AppLockManager.getInstance().appLockEnabledCheck()){
            initAnswerFetchAnswers();
        }
    }

    private void onParentPasswdCorrect(boolean need_to_load_answers){
        if(need_to_load_answers){
            initAnswerFetchAnswers();
        }
    }

    /**
     * 未开启应用锁或家长密码验证通过后，初始化并加载答案
     */
    private void initAnswerFetchAnswers(){
        initAdFinal();

        // The feedback items are held in a static on MyApp, so they are fetched only while that
        // field is still null.
        if(MyApp.mFeedbackItems2==null){
            mPresenter.fetchFeedbackItems();
        }

        // An empty or null list triggers a network fetch. Otherwise the whole page is built from
        // the list already held, with no request.
        if(mAnswerList==null||mAnswerList.size()==0){
            fetchAnswersV3();
        }else{
            needShowPurchaseDialog(need_purchase);
            initFeedbackNum();

            initNavgationMenu();

            initAnswers();

            initJiexiInfo();

            initMarkAnswerBtn();

            initPageGuideLayout();

            initPageIndicator();

            initSpecialChapter(mTagChapters);

            checkForAutoCollectingBook();
        }

        // The banner, popup ad and rating prompt run only while isFirstIn is false.
        if(!isFirstIn){
            initPigaiBanner();

            initPopupAd();

            checkForShowHaopingDialog();
        }
    }






    private void removeVipBanner(){
        Drawable drawable = mIv2Vip.getDrawable();

        // Stops an animated GIF before hiding the banner, so it does not keep animating out of
        // sight.
        if(drawable!=null&&drawable instanceof GifDrawable){
            ((GifDrawable)mIv2Vip.getDrawable()).stop();
            Logger.d("停止GIF");
        }

        mDvgVip.setVisibility(View.GONE);
    }

    private void saveLocation(View v){
        if(v!=null){
            // This cast assumes the parent gives margin-type layout params. Other types throw
            // ClassCastException.
            ViewGroup.MarginLayoutParams mlp= (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            int topMargin=0;
            if(mlp!=null){
                topMargin=mlp.topMargin;

            }
            // Stores the top margin, or 0 when there are no params. initLocation reads the same
            // key from the same file.
            SpUtil.put(MyApp.getAppContext(),"VIP_BANNER_TOP",topMargin,"file_simple_data");
        }
    }

    private void initVipBannerLocation(int statusBarHeight){
        ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams)mDvgVip.getLayoutParams();
        if(lp!=null){
            // The bottom margin is the status bar height plus 16dp.
            lp.bottomMargin=statusBarHeight+ScreenUtil.dp2px(16);
            mDvgVip.setLayoutParams(lp);
        }
    }

    private void initLocation(View v){
        if(v!=null){
            ViewGroup.MarginLayoutParams mlp= (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            if(mlp!=null){
                int topMargin= (Integer)SpUtil.get(MyApp.getAppContext(),"VIP_BANNER_TOP", 0,"file_simple_data");
                // Only a positive stored margin is applied. 0, the default when nothing is stored,
                // keeps the margin from the layout.
                if(topMargin>0){
                    mlp.topMargin=topMargin;
                    v.setLayoutParams(mlp);
                }
            }
        }
    }

    private void initPigaiBanner(){
        mDvgVip.setVisibility(View.GONE);
    }

    private void toVipCenterPage(){
        if(!MyApp.hasLogin){
            ToastUtil.toastCS("请先登录!",false);
            startActivity(new Intent(AnswerDetail2Activity.this, LoginActivity.class));
            return;
        }
        startActivity(new Intent(AnswerDetail2Activity.this, VipCenterActivity.class));
    }

    final void toMyHomeworkPage(){
        if(!MyApp.hasLogin){
            ToastUtil.toastCS("请先登录!",false);
            startActivity(new Intent(AnswerDetail2Activity.this, LoginActivity.class));
            return;
        }

        prepareForOpenCheckHomework();
    }



    private PurchaseVipFragmentDialog mPurchaseVipFragmentDialog;
    private PayFragmentDialog mPayFragmentDialog;

    //显示开通vip对话框
    private void showSubscriptionVipDialog(){
        // The VIP dialog is created once and reused on later calls.
        if(mPurchaseVipFragmentDialog==null){
            mPurchaseVipFragmentDialog=new PurchaseVipFragmentDialog();
            mPurchaseVipFragmentDialog.setOnItemClickListener(new OnItemClickListener<VipPlan>() {
                @Override
                public void onItemClick(final VipPlan vipPlan, int pos) {
                    VipHelper.getInstance().vipPlan(vipPlan);
                    showPurchaseDiaog(vipPlan);
                }
            });
        }
        mPurchaseVipFragmentDialog.show(getSupportFragmentManager(),"home2_vip_subscribe_dialog");
    }

    private void showWattingResultDialog(){
        AlertDialog dlg= DialogFactory.custom().layout(R.layout.dialog_watting_for_pay_result)
                .width(ScreenUtil.dp2px(184))
                .roundedRadius(16)
                .cancelable(false)
                .show(AnswerDetail2Activity.this);

        if(mHandler!=null){
            // The ads are removed and the dialog dismissed after 4 s, which is 1 s after the VIP
            // refresh event below is posted at 3 s.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can fire after the activity is gone. This check keeps it
                    // from touching a dead window.
                    if(Checker.assertActivityDestroyed(AnswerDetail2Activity.this)){
                        return;
                    }
                    DialogFactory.dismiss(dlg);
                    ToastUtil.toastCS("支付成功",true);

                    removeAllAd();
                }
            }, 4000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("Home2Fragment send RefreshVipInfoEvent event");
                    EventBus.getDefault().post(new RefreshVipInfoEvent());
                }
            },3000);
        }
    }

    private void removeAllAd(){
        destroyAD();
        if(mTvAdClose!=null){
            mTvAdClose.setVisibility(View.GONE);
        }
        adjustAnswerSwitcher(0);
        mAdContainer.setVisibility(View.GONE);
    }

    private void purchaseByAlipay(final VipPlan vipPlan){
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(AnswerDetail2Activity.this);
        // Sets the same charge-location flag as the WeChat path. Here onSuccess opens the waiting
        // dialog directly.
        VipHelper.getInstance().chargeLocation(true);
        VipHelper.getInstance().alipay(vipPlan.id, vipPlan.discount_price, AnswerDetail2Activity.this, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                DialogFactory.dismiss(loading);
                showWattingResultDialog();
            }

            @Override
            public void onFailure(String desc) {
                ToastUtil.toastCS("支付失败",false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent ev){
        // Both checks must pass, so a WeChat payment started elsewhere, or one not for VIP, shows
        // nothing here.
        if(VipHelper.getInstance().chargeForVip()){
            if(VipHelper.getInstance().getChargeLocation()){
                Logger.d("Home2Fragment onWxPaySuccess,chargeForVip = true");
                showWattingResultDialog();
            }
        }
    }

    private boolean mPendingShowToast=false;
    /**
     * 点击微信支付
     */
    private void purchaseByWechat(final VipPlan vipPlan){
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(AnswerDetail2Activity.this);
        // Marks this screen as the place the charge started. onWxPaySuccess only shows the waiting
        // dialog while this flag reads true, because the WeChat result arrives as an event, not in
        // onSuccess.
        VipHelper.getInstance().chargeLocation(true);
        VipHelper.getInstance().wxPay(vipPlan.id, vipPlan.discount_price, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                mPendingShowToast=true;
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String desc) {
                mPendingShowToast=false;
                ToastUtil.toastCS("支付失败",false);
                DialogFactory.dismiss(loading);

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoCollectedEvent(AutoCollectedEvent ev){
        if(ev==null){
            return;
        }

        // The event is ignored unless it is for this book and the stored onlyid matches this
        // screen's. A null lookup result also ends here.
        if(ev.bookid!=mBookId){
            return;
        }

        String onlyid=BookAccessManager.query(ev.bookid,"");

        if(onlyid==null){
            return;
        }

        if(!TextUtils.equals(onlyid,mOnlyId)){
            return;
        }

        changeCollectionStatus(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent ev ){
        VipInfo vipInfo=VipHelper.getInstance().fetchVipInfo();

        if(vipInfo==null){
            return;
        }

        // A non-positive is_vip means not VIP, so the ads stay.
        if(vipInfo.is_vip<=0){
            return;
        }
        removeAllAd();
    }

    private void purchaseByJindou(final VipPlan vipPlan){
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(AnswerDetail2Activity.this);

        VipHelper.getInstance().payWithJindou(vipPlan.id, vipPlan.discount_price, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.toastCS("支付成功",true);
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String desc) {
                ToastUtil.toastCS("支付失败:"+desc,false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    private void showPurchaseDiaog(final VipPlan vipPlan){
        if(mPayFragmentDialog==null){
            mPayFragmentDialog=new PayFragmentDialog();
            mPayFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    // Position 0 pays with Alipay, 1 with WeChat and 2 with Jindou. Any other
                    // position does nothing.
                    switch(pos){
                        case 0:
                            purchaseByAlipay(vipPlan);
                            break;
                        case 1:
                            purchaseByWechat(vipPlan);
                            break;
                        case 2:
                            purchaseByJindou(vipPlan);
                            break;
                    }
                }
            });
        }
        mPayFragmentDialog.show(getSupportFragmentManager(),"home2_vip_pay_dialog");
    }

    /**
     * 加载激励视频广告，获得奖励后向服务器领取奖励
     */
    final void initToutiaoRewardVideoAd(){
        ToutiaoRewardVideoAD ad=new ToutiaoRewardVideoAD();
        BaiduEventPoster.postRewardEvent("loadAD");
        ad.loadAD(this, new ToutiaoSpecialADListener() {
            @Override
            public void onRewardVerify() {
                super.onRewardVerify();
                BaiduEventPoster.postRewardEvent("onRewardVerify");
                requestRewardForRewardVideo();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                BaiduEventPoster.postRewardEvent("onAdFailed");
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                BaiduEventPoster.postRewardEvent("onAdShow");
            }
        });
    }

    private void requestRewardForRewardVideo(){
        // The request runs on the io scheduler, and its results arrive on the main thread.
        HttpManagerNew.getInstance().getHttpService().getRewardForJiliVideo(mBookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HashMap<String,String>>(){
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("获取奖励失败:"+(e==null?"":e.getMessage()));
                    }

                    @Override
                    protected void success(HashMap<String, String> hashMap) {
                        if(hashMap!=null){
                            String note=hashMap.get("note");
                            String qingdou=hashMap.get("qingdou");

                            // A non-numeric qingdou value is skipped silently. The toast is still
                            // shown, with a default text when note is empty.
                            if(!TextUtils.isEmpty(qingdou)){
                                try{
                                    int qd=Integer.parseInt(qingdou);
                                    onRequestRewardForRewardVideoSuccess(qd);
                                }catch(Exception e){

                                }
                            }

                            if(TextUtils.isEmpty(note)){
                                note="获取奖励成功!";
                            }

                            ToastUtil.toastL(note);
                        }

                    }
                });
    }

    private void initPageIndicator(){
        mPageIndictor.setBackgroundColor(Color.WHITE);
        mCommonNavigator=new CommonNavigator(this);

        mCommonNavigator.setScrollPivotX(0.35f);

        mCommonNavigator.setFollowTouch(true);

        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mAnswerList!=null?mAnswerList.size():0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CirclePagerTitleView simplePagerTitleView = new CirclePagerTitleView(context);
                // Counter-rotates the titles: orientation 0 keeps 0, and 90 gives 270.
                simplePagerTitleView.setRotation(mOrientation==0?0:360-mOrientation);
                simplePagerTitleView.setText(""+(index+1));
                // Centres the number in a 32dp cell. At 3x density the cell is 96 px, so 30 px of
                // text gives 33 px on each side. Text wider than the cell gives a negative value,
                // which is clamped to 0.
                int left_right_padding=(ScreenUtil.dp2px(32)-(simplePagerTitleView.getContentRight()-simplePagerTitleView.getContentLeft()))/2;
                if(left_right_padding<0){
                    left_right_padding=0;
                }
                simplePagerTitleView.setPadding(left_right_padding,0,left_right_padding,0);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mVpAnswer!=null&&mVpAnswer.getVisibility()==View.VISIBLE){
                            // A non-zero mNeedShowPurchaseDialgIndex locks every page from that
                            // index on, and 0 means nothing is locked. Re-selecting the pager's
                            // current item keeps the highlight from moving to the locked title
                            // before the purchase dialog opens.
                            if(mNeedShowPurchaseDialgIndex!=0&&index>=mNeedShowPurchaseDialgIndex){
                                mScrollToPosition =false;
                                mPageIndictor.onPageSelected(mVpAnswer.getCurrentItem());
                                ShowPurchaseDialog(mNeedShowPurchaseDialgIndex);
                                return;
                            }else {
                                mVpAnswer.setCurrentItem(index);
                            }
                        }

                        // The vertical pager is kept on the same index when it is the visible one.
                        if(mVerticalViewPager!=null&&mVerticalViewPager.getVisibility()==View.VISIBLE){
                            mVerticalViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn. The selected title shows by its white text colour alone.
                return null;
            }
        });


        mPageIndictor.setNavigator(mCommonNavigator);
        // Highlights the page held in mCurrentPageIndex, which is 0 unless it has been set.
        mPageIndictor.onPageSelected(mCurrentPageIndex);
    }

    private void initSpecialChapter(final List<TagChapter> tagChapters){
        // An empty or null chapter list hides the list view instead of showing an empty one.
        if(tagChapters==null||tagChapters.size()==0){
            mRvTagChapters.setVisibility(View.GONE);
            return;
        }
        mRvTagChapters.setVisibility(View.VISIBLE);
        AnswerTagChapterAdapter answerTagChapterAdapter=new AnswerTagChapterAdapter();
        answerTagChapterAdapter.setDatas(tagChapters);
        answerTagChapterAdapter.setOnItemClickListener(new OnItemClickListener<TagChapter>() {
            @Override
            public void onItemClick(TagChapter tagChapter, int pos) {
                int page=tagChapter.page;
                // The page number is 1-based, so page 3 selects index 2. Values below 1 are
                // ignored. Only the horizontal pager is moved.
                if(page<1){
                    return;
                }
                if(mVpAnswer!=null){
                    mVpAnswer.setCurrentItem(page-1);
                }
            }
        });
        mRvTagChapters.setLayoutManager(new LinearLayoutManager(this));
        mRvTagChapters.setAdapter(answerTagChapterAdapter);
    }
}
