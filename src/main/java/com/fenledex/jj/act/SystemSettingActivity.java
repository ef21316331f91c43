/*
 * Backs the app's settings screen: it wires each row to a screen, a dialog or an account action,
 * and many of those actions first require the global login flag on MyApp. The push switch is first
 * filled from the server (or from the stored value when offline or on error), then each user
 * toggle is saved locally and sent back, with mSkipSync keeping programmatic updates from being
 * echoed to the server. Logout, account deletion and privacy revocation clear the same set of
 * cookie, user, reading and VIP singletons and post LoginOut2Event. EventBus registration in
 * initView is paired with unregistration in onDestroy, and three subscriber methods react to lock,
 * delete-account and third-party-login events.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.event.DeleteAccountEvent;
import com.fenledex.jj.event.LoginOut2Event;
import com.fenledex.jj.event.ParentLockStatusChangedEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.CookieProvider;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.receiver.ExitProcessReceiver;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.jj.o5wang.me.AboutActivity;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.home.utils.MessageManager;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.setting.AppPermissionsActivity;
import com.taltetia.common.setting.WebInfoActivity;
import com.taltetia.common.user.ui.DeleteAccountFragmentDialog;
import com.taltetia.common.user.utils.VipHelper;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import net.braberia.compat.FileManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the rows bound to this as listener (setting, about, masking, logout, clear,
 * market) in one switch on view id; the other rows get their own anonymous listeners in initView.
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.setting)
    View setting;
    @BindView(R.id.about)
    View about;
    @BindView(R.id.masking)
    View masking;
    @BindView(R.id.clear)
    View clear;
    @BindView(R.id.market)
    View market;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.lock)
    View mLock;

    @BindView(R.id.eye_protection)
    View mLlEyeProtection;

    @BindView(R.id.push_switch)
    View mLlPushSwitch;

    @BindView(R.id.feedback)
    View mFeedback;

    @BindView(R.id.switch_push)
    Switch mSwitchPush;

    @BindView(R.id.delete_account)
    View mLlDeleteAccount;

    @BindView(R.id.system_setting_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.third_part_info_list)
    View mThirdPartInfoList;

    @BindView(R.id.user_info_list)
    View mUserInfoList;
    /**
     * 应用权限开关
     */
    @BindView(R.id.app_permissions)
    View mAppPermissions;
    @BindView(R.id.switch_ad)
    Switch mSwitchAd;

    @BindView(R.id.revoke_privacy)
    View mRevokePrivacy;

    /**
     * 完成度弹窗
     */
    private AlertDialog mCompletionDialog;
    /**
     * Shared between ClearCacheTask's pre- and post-execute steps; it is nulled after dismissal so
     * a second run starts from a fresh dialog.
     */
    ProgressDialog progressDialog;

    /**
     * While true, the push switch listener ignores changes, so setChecked calls that only mirror
     * the server or stored state do not trigger changePushStatus2 and a new upload.
     */
    boolean mSkipSync = false;
    /**
     * Starts from the stored "lock_status" value in initView and is then overwritten by each
     * ParentLockStatusChangedEvent.
     */
    private int mLockStatus;

    /**
     * The four fields below belong to the WebView-based delete dialog built in
     * showDeleteAccountDialog; they are created once and reused on later opens.
     */
    private AlertDialog mDeleteAccountDialog;
    private Drawable mDeleteAccountDialogBackground;
    private View mDeleteAccountDialogContentView;
    private WebView mWebView;
    /**
     * Created lazily on the first delete request and reused afterwards, so its success listener is
     * attached only once.
     */
    private DeleteAccountFragmentDialog mDeleteAccountFragmentDialog;

    @Override
    protected void initViewBinder() {
        // Assigns the same fields that the @BindView annotations name, looking each one up
        // directly by its id in the inflated layout.
        setting = findViewById(R.id.setting);
        about = findViewById(R.id.about);
        masking = findViewById(R.id.masking);
        clear = findViewById(R.id.clear);
        market = findViewById(R.id.market);
        logout = findViewById(R.id.logout);
        mLock = findViewById(R.id.lock);
        mFeedback = findViewById(R.id.feedback);
        mLlEyeProtection = findViewById(R.id.eye_protection);
        mLlPushSwitch = findViewById(R.id.push_switch);
        mSwitchPush = findViewById(R.id.switch_push);
        mLlDeleteAccount = findViewById(R.id.delete_account);
        mVBack = findViewById(R.id.system_setting_toolbar_iv_back);
        mThirdPartInfoList = findViewById(R.id.third_part_info_list);
        mUserInfoList = findViewById(R.id.user_info_list);
        mAppPermissions = findViewById(R.id.app_permissions);
        mSwitchAd = findViewById(R.id.switch_ad);
        mRevokePrivacy = findViewById(R.id.revoke_privacy);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_setting;
    }

    /**
     * Delivered on the main thread, so the field is only written from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockStatusChanged(ParentLockStatusChangedEvent ev) {
        this.mLockStatus = ev.mStatus;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    /**
     * Returns the current login flag; when logged out and need2LoginActivity is true it also opens
     * the login screen. Callers return on false, so the flag is read again only on the next click,
     * after the user comes back from login.
     */
    private boolean checkLogin(boolean need2LoginActivity) {
        if (!MyApp.hasLogin && need2LoginActivity) {
            startActivity(new Intent(this, AccountLoginActivity.class));
        }
        return MyApp.hasLogin;
    }

    /**
     * Wires every row, registers for EventBus, loads the push and personal-ad switch states and
     * sets the logout label for a logged-out user.
     */
    @Override
    protected void initView() {
        initImmersionBar();

        // EventBus rejects a second registration of the same subscriber, so the isRegistered check
        // keeps repeated initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.setting.setOnClickListener(this);
        this.about.setOnClickListener(this);
        this.masking.setOnClickListener(this);
        this.logout.setOnClickListener(this);
        this.clear.setOnClickListener(this);
        this.market.setOnClickListener(this);
        this.mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.mLlEyeProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SystemSettingActivity.this, EyeProtectionActivity.class);
                startActivity(intent);
            }
        });

        this.mLockStatus = SpUtil.get(MyApp.getAppContext(), "lock_status", Integer.valueOf(2));
        this.mLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock settings need a logged-in user; chechUserInfoCompletion returns true, so a
                // logged-in user goes straight on to ParentLockActivity.
                if (!SystemSettingActivity.this.checkLogin(true)) {
                    return;
                }
                if (!chechUserInfoCompletion()) {
                    showCompletionDialog();
                    return;
                }
                Intent intent = new Intent(SystemSettingActivity.this, ParentLockActivity.class);
                intent.putExtra("page_type", 3);
                startActivity(intent);
            }
        });

        this.mFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SystemSettingActivity.this.checkLogin(true)) {
                    return;
                }
                Intent intent = new Intent(SystemSettingActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });

        // Must come before the user can touch the switch: it attaches the listener and fills the
        // switch from the server or from local storage.
        this.initPushInfo();
        this.mLlDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SystemSettingActivity.this.checkLogin(true)) {
                    return;
                }
                showDeleteAccountDialog2();
            }
        });

        this.mAppPermissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickCheckerProxy.check returns true for a click that should be dropped, so
                // a quick repeat does not open the page twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toAppPermissionsPage();
            }
        });

        this.mUserInfoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // false selects the "web_file_path" extra in toWebInfoPage, because this list is a
                // bundled asset page rather than a remote address.
                toWebInfoPage("作业精灵-个人信息收集清单", false, "file:///android_asset/settings/user_info_list.html");
            }
        });

        this.mThirdPartInfoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // true selects the "url" extra; the address is the configured list URL with the
                // app's version code appended to its end.
                toWebInfoPage("作业精灵-第三方信息共享清单", true, HttpConfig.thirdPartInfoList() + AppInfoProvider.getInstance().versionCode());
            }
        });
        // The button keeps its layout text when logged in; only the logged-out case is relabelled
        // to the login prompt.
        if (!MyApp.hasLogin) {
            this.logout.setText("请先登录");
        }

        // Runs after the other listeners; it sets the ad switch before attaching its listener, so
        // loading the stored value neither saves nor shows a toast.
        initPersonalAdConfig();

        this.mRevokePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revokePrivacy();
            }
        });
    }

    public void toAppPermissionsPage() {
        Intent intent = new Intent(this, AppPermissionsActivity.class);
        startActivity(intent);
    }

    /**
     * isUrl decides which extra carries the target: "url" for a remote page, "web_file_path" for a
     * local file path, with "title" always set.
     */
    public void toWebInfoPage(String title, boolean isUrl, String url) {
        Intent intent = new Intent(this, WebInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(isUrl ? "url" : "web_file_path", url);
        startActivity(intent);
    }

    /**
     * 初始化沉浸式
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Shows the fragment-based delete confirmation; only its onSuccess callback leads to the
     * server call in deleteAccountInner, and onFailure does nothing.
     */
    private void showDeleteAccountDialog2() {
        if (mDeleteAccountFragmentDialog == null) {
            mDeleteAccountFragmentDialog = new DeleteAccountFragmentDialog();
            mDeleteAccountFragmentDialog.setOnClickListener(new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    deleteAccountInner();
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
        // Shown by tag, reusing the one instance created above.
        mDeleteAccountFragmentDialog.show(getSupportFragmentManager(), "dialog_delete_account");
    }

    /**
     * Shows a loading dialog, calls the delete endpoint on the IO scheduler and handles the result
     * on the main thread; the loading dialog is dismissed in both outcomes, and only success goes
     * on to performLogout.
     */
    private void deleteAccountInner() {
        AlertDialog loading = DialogFactory.loading2().message("注销帐号中").show(SystemSettingActivity.this);
        HttpManagerNew.getInstance().getHttpService().deleteAccount()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        // The try covers the toast of the server's message; if that throws, a
                        // fixed failure message is shown instead, and the loading dialog is still
                        // dismissed below.
                        try {
                            ToastUtil.toast(e.getMessage());
                            Logger.d("注销账号失败:" + e.toString());
                        } catch (Exception e1) {
                            Logger.d("注销账号失败");
                            ToastUtil.toast("注销账号失败!请重试");
                        }
                        DialogFactory.dismiss(loading);
                    }

                    @Override
                    protected void success(Object o) {
                        Logger.d("注销账号成功");
                        ToastUtil.toast("注销账号成功");
                        DialogFactory.dismiss(loading);
                        performLogout(); // 执行退出登录
                    }
                });
    }

    /**
     * Builds a WebView dialog for account deletion: the page loads from HttpConfig.removeUser(), a
     * loading overlay hides once the page finishes, and the commit button is usable only while the
     * agreement checkbox is ticked. Later opens reload the page in the existing view.
     */
    private void showDeleteAccountDialog() {
        // Closes any earlier instance before reusing it, so the same dialog is never shown twice
        // at once.
        DialogFactory.dismiss(mDeleteAccountDialog);
        if (mDeleteAccountDialogContentView == null) {
            mDeleteAccountDialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_delete_account, null);
            RelativeLayout mRlLoading = mDeleteAccountDialogContentView.findViewById(R.id.dailog_setting_delete_account_rl_loading);
            mWebView = mDeleteAccountDialogContentView.findViewById(R.id.dailog_setting_delete_account_wv);
            mWebView.loadUrl(HttpConfig.removeUser());
            // onPageFinished runs on every finished load, so the overlay is hidden after the first
            // page and stays hidden on reloads.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mRlLoading.setVisibility(View.GONE);
                }
            });
            final CheckBox box = mDeleteAccountDialogContentView.findViewById(R.id.dailog_setting_delete_account_cb);
            final TextView mTvCommit = mDeleteAccountDialogContentView.findViewById(R.id.dailog_setting_delete_account_tv_commit);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mTvCommit.setEnabled(isChecked);
                    mTvCommit.setClickable(isChecked);
                    mTvCommit.setLongClickable(isChecked);
                }
            });
            // Forces an unchecked start; the listener runs only when this changes the state, so if
            // the box already starts unchecked the commit button keeps its layout state.
            box.setChecked(false);
            mTvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks connectivity before calling delete, so an offline tap shows a prompt
                    // instead of a request.
                    if (!NetUtil.isNetworkConnected()) {
                        ToastUtil.toast("请检查网络!");
                        return;
                    }
                    delete();
                    Logger.d("删除账号!");
                }
            });
        } else {
            if (mWebView != null) {
                mWebView.loadUrl(HttpConfig.removeUser());
            }
        }
        if (mDeleteAccountDialog == null) {
            mDeleteAccountDialog = new AlertDialog.Builder(this).setView(mDeleteAccountDialogContentView).create();
        }
        mDeleteAccountDialog.show();
        // mDeleteAccountDialogBackground doubles as a first-show flag, so window size and rounded
        // background are set once, after show has created the window. On a 1080x1920 screen the
        // dialog becomes 864 wide (1080*4/5) and 1280 high (1920*2/3).
        if (mDeleteAccountDialogBackground == null) {
            Window window = mDeleteAccountDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ScreenUtil.getScreenHeight() * 2 / 3;
            params.width = ScreenUtil.getScreenWidth() * 4 / 5;
            window.setAttributes(params);
            mDeleteAccountDialogBackground = DrawableFactory.rectangle().corner(12).solid(Color.WHITE).build();
            window.setBackgroundDrawable(mDeleteAccountDialogBackground);
        }
    }

    /**
     * Sends the delete request for the WebView dialog; on error the dialog stays open so the user
     * can try again, and on success it is closed before the local logout.
     */
    private void delete() {
        Logger.d("开始注销账号");
        HttpManagerNew.getInstance().getHttpService().deleteAccount()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        try {
                            ToastUtil.toast(e.getMessage());
                            Logger.d("注销账号失败:" + e.toString());
                        } catch (Exception e1) {
                            Logger.d("注销账号失败");
                            ToastUtil.toast("注销账号失败!请重试");
                        }
                    }

                    @Override
                    protected void success(Object o) {
                        Logger.d("注销账号成功");
                        ToastUtil.toast("注销账号成功");
                        DialogFactory.dismiss(mDeleteAccountDialog);
                        performLogout(); // 执行退出登录
                    }
                });
    }

    /**
     * Runs the local logout after a successful account deletion: it asks the server to log out
     * (asynchronously on the IO scheduler), clears the login flag, cookies and per-user
     * singletons, resets "hide_ad", posts LoginOut2Event and relabels the logout button.
     */
    private void performLogout() {
        this.notifyServerForLogout();
        MyApp.hasLogin = false;
        HttpManager.getInstance().clearCookie();
        HttpManagerNew.getInstance().clearCookie();
        CookieProvider.getInstance().clearCookies();
        OnlyBookCollectionProvider.instance().clear();
        UserManager.getInstance().clear();
        VideoNeedStatusUpdateService.clean();
        ReadingRecorder.getInstance().clear();
        SpUtil.put(this, "hide_ad", false);
        EventBus.getDefault().post(new LoginOut2Event());
        MessageManager.getInstance().logout();
        VipHelper.getInstance().logout();
        HomeworkRecordHelper.getInstance().logout();
        // The button is null-checked because this also runs from network callbacks, not only from
        // clicks.
        if (logout != null) {
            logout.setText("请先登录");
        }
    }

    /**
     * Attaches the switch listener before any programmatic setChecked, so each programmatic update
     * below is wrapped in mSkipSync to stop it from uploading. The stored "PUSH_STATE" defaults to
     * true when nothing has been saved.
     */
    private void initPushInfo() {
        boolean localPushState = (boolean) SpUtil.get(MyApp.getAppContext(),
                "PUSH_STATE", true, "file_simple_data");
        Logger.d("localPushState=" + localPushState);

        this.mSwitchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.d("new Push State1=" + isChecked);
                if (mSkipSync) {
                    return;
                }
                Logger.d("new Push State2=" + isChecked);
                changePushStatus2(isChecked);
            }
        });

        // Offline: only the stored state is shown and no request is made.
        if (!NetUtil.isNetworkConnected()) {
            mSkipSync = true;
            this.mSwitchPush.setChecked(localPushState);
            mSkipSync = false;
            return;
        }

        /**
         * 先从服务器同步状态
         */
        HttpManagerNew.getInstance().getHttpService().getPushStatus()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void error(Throwable e) {
                        // A late error after the screen is gone returns without touching the
                        // switch.
                        if (Checker.assertActivityDestroyed(SystemSettingActivity.this)) {
                            return;
                        }
                        boolean localPushState = (boolean) SpUtil.get(MyApp.getAppContext(),
                                "PUSH_STATE", true, "file_simple_data");
                        mSkipSync = true;
                        mSwitchPush.setChecked(localPushState);
                        mSkipSync = false;
                    }

                    @Override
                    protected void success(String value) {
                        // An empty reply changes nothing. The stored value becomes true only for
                        // exactly "on", so any other non-empty reply is saved as false. The switch
                        // moves only for exactly "on" or "off"; "ON", for example, is saved as
                        // false and leaves the switch as it was.
                        if (!TextUtils.isEmpty(value)) {
                            mSkipSync = true;
                            SpUtil.put(MyApp.getAppContext(),
                                    "PUSH_STATE", TextUtils.equals("on", value), "file_simple_data");
                            if (TextUtils.equals("off", value)) {
                                mSwitchPush.setChecked(false);
                            } else if (TextUtils.equals("on", value)) {
                                mSwitchPush.setChecked(true);
                            }
                            mSkipSync = false;
                        }
                    }
                });
    }

    /**
     * Asks for confirmation; only the right button ("仍要撤销") runs revokePrivacyReal, and the left
     * button just closes the dialog.
     */
    private void revokePrivacy() {
        DialogFactory.notice()
                .message("请注意，撤销后，您将退出登陆并且删除本地存储的数据。\n\n如需继续使用作业精灵，您必须重新同意用户隐私政策。您的书单书籍等数据需要重新登陆才可查看。请注意，部分记录在本地的数据不可恢复。")
                .leftButton("取消", null)
                .rightButton("仍要撤销", new Runnable() {
                    @Override
                    public void run() {
                        revokePrivacyReal();
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(SystemSettingActivity.this);
    }

    /**
     * Removes "LAST_APP_CODE", then clears the same login and user state as logout without calling
     * the server logout endpoint. The process exit broadcast is posted 200 ms later instead of
     * being sent here, so this method and the code above finish first.
     */
    private void revokePrivacyReal() {
        SpUtil.remove(MyApp.getAppContext(), "LAST_APP_CODE", "file_simple_data");
        MyApp.hasLogin = false;
        HttpManager.getInstance().clearCookie();
        HttpManagerNew.getInstance().clearCookie();
        CookieProvider.getInstance().clearCookies();
        OnlyBookCollectionProvider.instance().clear();
        UserManager.getInstance().clear();
        VideoNeedStatusUpdateService.clean();
        ReadingRecorder.getInstance().clear();
        SpUtil.put(this, "hide_ad", false);
        EventBus.getDefault().post(new LoginOut2Event());
        MessageManager.getInstance().logout();
        VipHelper.getInstance().logout();
        HomeworkRecordHelper.getInstance().logout();
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                ExitProcessReceiver.send(MyApp.getAppContext());
            }
        }, 200L);
    }

    /**
     * The stored "PERSONAL_AD_STATE" defaults to true. Each later toggle saves the new value and
     * shows a toast saying it applies on the next launch; it also sets limitPersonal to the
     * inverse on the ad config when one exists, so turning personal ads off sets limitPersonal to
     * true.
     */
    private void initPersonalAdConfig() {
        boolean localPersonalAdState = (boolean) SpUtil.get(MyApp.getAppContext(),
                "PERSONAL_AD_STATE", true, "file_simple_data");
        Logger.d("localPersonalAdState=" + localPersonalAdState);
        mSwitchAd.setChecked(localPersonalAdState);
        mSwitchAd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.put(MyApp.getAppContext(), "PERSONAL_AD_STATE", isChecked, "file_simple_data");
                ToastUtil.toastCS("设置成功，下次打开APP时生效!", true);


                YFAdsConfig config = YFAdsManager.getInstance().getYFAdsConfig();
                if (config != null) {
                    config.setLimitPersonal(!isChecked);
                }
            }
        });
    }

    /**
     * Called from the push switch listener: the new state is saved locally first and kept whatever
     * the server returns. The server is then sent "on" or "off", and the result is only reported
     * through a toastD message.
     */
    private void changePushStatus2(final boolean on) {
        final String status = on ? "on" : "off";
        SpUtil.put(MyApp.getAppContext(),
                "PUSH_STATE", on, "file_simple_data");
        HttpManagerNew.getInstance().getHttpService().setupPushStatus(status).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastD("同步失败,推送状态:" + status);
                    }

                    @Override
                    protected void success(Object value) {
                        ToastUtil.toastD("同步成功,推送状态:" + status);
                    }
                });
    }

    /**
     * Variant that writes the stored state and moves the switch only after the server answers,
     * doing both on success and on error. The switch update is skipped if the activity has already
     * been destroyed.
     */
    private void changePushStatus(final boolean on) {
        String status = on ? "on" : "off";
        HttpManagerNew.getInstance().getHttpService().setupPushStatus(status).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        SpUtil.put(MyApp.getAppContext(),
                                "PUSH_STATE", on, "file_simple_data");
                        if (Checker.assertActivityDestroyed(SystemSettingActivity.this)) {
                            return;
                        }
                        mSwitchPush.setChecked(on);
                    }

                    @Override
                    protected void success(Object value) {
                        SpUtil.put(MyApp.getAppContext(),
                                "PUSH_STATE", on, "file_simple_data");
                        if (Checker.assertActivityDestroyed(SystemSettingActivity.this)) {
                            return;
                        }
                        mSwitchPush.setChecked(on);
                    }
                });
    }

    /**
     * Delete-account events go through the logout button's click path, so the user still sees the
     * login check and the logout confirmation instead of being logged out at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(DeleteAccountEvent ev) {
        if (logout != null) {
            logout.performClick();
        }
    }

    /**
     * Only relabels the button; the login flag itself is set elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(ThirdLoginFinishedEvent ev) {
        if (logout != null) {
            logout.setText("退出登录");
        }
    }

    /**
     * Returns true for every call, so the completion dialog in the lock handler is not shown.
     */
    @Deprecated
    private boolean chechUserInfoCompletion() {
        return true;
    }

    /**
     * Offers a link to the profile screen; the left button only closes the dialog.
     */
    private void showCompletionDialog() {
        DialogFactory.notice()
                .message("需完善个人信息才能使用此功能")
                .leftButton("不了", null)
                .rightButton("去完善", new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SystemSettingActivity.this, SelfSettingNewActivity.class);
                        startActivity(intent);
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(SystemSettingActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in initView; the check avoids unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
                // Profile settings need a logged-in user; checkLogin opens the login screen
                // otherwise.
                if (!SystemSettingActivity.this.checkLogin(true)) {
                    return;
                }
                tendToTargetAct(SelfSettingNewActivity.class);
                break;

            case R.id.about:
                tendToTargetAct(AboutActivity.class);
                break;

            case R.id.masking:
                if (!checkLogin(true)) {
                    return;
                }
                break;
            case R.id.clear:
                // After confirmation, the HTTP cache is cleared on the main thread first, then
                // ClearCacheTask deletes cached files in the background behind a progress dialog.
                DialogFactory.notice()
                        .message("确定清除缓存?")
                        .leftButton("取消", null)
                        .rightButton("确定", new Runnable() {
                            @Override
                            public void run() {
                                HttpCacheManagerProxy.clearCache();
                                new ClearCacheTask().execute();
                            }
                        })
                        .leftButtonColor(Color.parseColor("#FF6666"))
                        .show(SystemSettingActivity.this);
                break;
            case R.id.logout:
                // When logged out, tapping the button opens the login screen instead of showing
                // the logout confirmation.
                if (!checkLogin(true)) {
                    return;
                }
                DialogFactory.notice()
                        .message("退出登录后，部分功能将无法使用。确定退出登录吗?")
                        .leftButton("取消", null)
                        .rightButton("确定", new Runnable() {
                            @Override
                            public void run() {
                                notifyServerForLogout();
                                MyApp.hasLogin = false;
                                HttpManager.getInstance().clearCookie();
                                HttpManagerNew.getInstance().clearCookie();
                                CookieProvider.getInstance().clearCookies();
                                OnlyBookCollectionProvider.instance().clear();
                                UserManager.getInstance().clear();
                                VideoNeedStatusUpdateService.clean();
                                ReadingRecorder.getInstance().clear();
                                SpUtil.put(SystemSettingActivity.this, "hide_ad", false);
                                EventBus.getDefault().post(new LoginOut2Event());
                                MessageManager.getInstance().logout();
                                VipHelper.getInstance().logout();
                                // Like performLogout, this path also logs out the homework
                                // record helper.
                                HomeworkRecordHelper.getInstance().logout();
                                if (logout != null) {
                                    logout.setText("请先登录");
                                }
                            }
                        })
                        .leftButtonColor(Color.parseColor("#FF6666"))
                        .show(SystemSettingActivity.this);
                break;
            case R.id.market:
                // Opens this app's page in a store app; the empty second argument means no store
                // package is set, so the system picks any app that handles the market URI.
                getPackageName();
                launchAppDetail("com.fenledex.jj", "");
                break;
            default:
                break;
        }
    }

    /**
     * 通知后台做退出登录的处理
     */
    private void notifyServerForLogout() {
        HttpManagerNew.getInstance().getHttpService().logout().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewApiBaseEntity<Object>>() {
                    @Override
                    public void call(NewApiBaseEntity<Object> bean) {
                        if (bean.getCode() == 0) {
                            Logger.d("通知服务端退出成功");
                        }
                    }
                });
    }

    /**
     * Opens the given activity class with no extras.
     */
    private void tendToTargetAct(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * Does nothing for an empty package name. When marketPkg is empty the intent is left open to
     * any handler. The catch keeps the screen alive if startActivity throws, for example when no
     * app can handle the URI.
     */
    private void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // Starts the store in a new task instead of stacking it on top of this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner task that reads and writes the activity's progressDialog field. The dialog
     * is cancelable, so back can close it while the deletion keeps running.
     */
    class ClearCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(SystemSettingActivity.this, null, "请稍等...", false, true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Deletes the "jj" folder under the directory from FileManager.INSTANCE.getJJPath(),
            // recursively and off the main thread.
            File file = new File(FileManager.INSTANCE.getJJPath() + "/jj/");
            Util.recursionDeleteFile(file);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The null check covers a dialog that has already been dismissed and cleared.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    protected void checkedConnStatesFail() {

    }

    public void toPrSettingPage() {
    }
}
