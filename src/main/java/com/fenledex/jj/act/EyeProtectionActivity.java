/*
 * Runs the eye-protection settings screen: an on/off switch, per-day and per-session time limits,
 * and a screen-brightness picker. Each change goes straight to the EyeProtectionManager singleton,
 * which also supplies the starting values when the screen opens. Each limit is kept as an index
 * into a fixed list of minutes whose last entry, 0, means no limit; the minus and plus buttons
 * move that index and redraw the row. Brightness is kept as a percentage between 10 and 80 and is
 * edited through a seek bar in a dialog that is built once and reused. Turning the switch off
 * hides the settings panel.
 */
package com.fenledex.jj.act;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.EyeProtectionManager;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class EyeProtectionActivity extends BaseActivityAdapter {
    /**
     * 每天使用时长的文本
     */
    @BindView(R.id.eye_protection_tv_limit_perday)
    TextView mTvLimitPerday;
    /**
     * 每天使用时长进行减法处理
     */
    @BindView(R.id.eye_protection_iv_limit_perday_sub)
    ImageView mIvLimitPerdaySub;
    /**
     * 每天使用时长进行加法处理
     */
    @BindView(R.id.eye_protection_iv_limit_perday_add)
    ImageView mIvLimitPerdayAdd;
    /**
     * 每次使用时长进行减法处理
     */
    @BindView(R.id.eye_protection_iv_limit_eachtime_sub)
    ImageView mIvLimiteachtimeSub;
    /**
     * 每次使用时长进行加法处理
     */
    @BindView(R.id.eye_protection_iv_limit_eachtime_add)
    ImageView mIvLimiteachtimeAdd;
    /**
     * 每次使用时长的文本
     */
    @BindView(R.id.eye_protection_tv_limit_eachtime)
    TextView mTvLimitEachtime;
    /**
     * 当前屏幕的亮度的文本
     */
    @BindView(R.id.eye_protection_tv_screen_brightness)
    TextView mTvScreenBrightness;

    @BindView(R.id.eye_protection_toolbar_iv_back)
    View mVBack;

    /**
     * Per-day limit choices in minutes, filled by initDatas; the index into this list, not the
     * minutes, is what the minus and plus buttons change.
     */
    private List<Integer> mPerdayLimitList;
    /**
     * Per-session limit choices in minutes, filled by initDatas; as with the per-day list, the
     * last entry is 0 and stands for no limit.
     */
    private List<Integer> mEachtimeLimitList;
    /**
     * 设置使用限制的dialog
     */
    private AlertDialog mSettingLimitDialog;
    /**
     * 设置使用限制dialog的内容布局
     */
    private View mSettingLimitDialogContentView;

    /**
     * 设置屏幕亮度的弹窗
     */
    private AlertDialog mSettingScreenBrightnessDialog;
    /**
     * 设置屏幕亮度的弹窗内容
     */
    private View mSettingScreenBrightnessContentView;
    /**
     * 屏幕亮度的进度条
     */
    private AppCompatSeekBar mSeekbar;
    /**
     * 护眼开关
     */
    @BindView(R.id.eye_protection_switcher)
    SwitchCompat mSwitcher;
    /**
     * 亮度
     */
    private int brightness;
    /**
     * 每次保护眼睛的最大时长
     */
    private int eachtimeLimit;
    /**
     * 当天保护眼睛的最大时长
     */
    private int perdayLimit;

    /**
     * 设置面板
     */
    @BindView(R.id.eye_protection_ll_settings)
    LinearLayout mLlSettings;
    /**
     * 设置屏幕亮度
     */
    @BindView(R.id.eye_protection_rl_screen_brightness)
    View mRlScreenBrightness;
    @BindView(R.id.eye_protection_rl_limit_perday)
    View mRlLimitPerday;
    @BindView(R.id.eye_protection_rl_limit_eachtime)
    View mRlLimitEachtime;
    /**
     * 限制弹窗的标题
     */
    private TextView mTvTitle;
    /**
     * 限制时长选项的容器
     */
    private RadioGroup mRgItemsContainer;
    /**
     * 关闭按钮
     */
    private TextView mTvClose;
    private int mCurrentShowType;
    /**
     * Position in mPerdayLimitList of the current per-day limit; initViews sets it from the stored
     * minutes, and it stays within 0 to size - 1.
     */
    private int mPerdayLimitIndex = 0;
    /**
     * Position in mEachtimeLimitList of the current per-session limit, kept in the same range by
     * eachTimeLimitChanged.
     */
    private int mEachTimeLimitIndex = 0;
    private TextView mTvSettingScreenBrightnessClose;
    private TextView mTvMaxBrightness;
    private TextView mTvMinBrightness;

    /**
     * Looks up each of the thirteen annotated views by id; initView dereferences these fields, so
     * they must be assigned before it runs.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.eye_protection_toolbar_iv_back);
        mSwitcher = findViewById(R.id.eye_protection_switcher);

        mLlSettings = findViewById(R.id.eye_protection_ll_settings);
        mRlLimitPerday = findViewById(R.id.eye_protection_rl_limit_perday);
        mTvLimitPerday = findViewById(R.id.eye_protection_tv_limit_perday);
        mIvLimitPerdaySub = findViewById(R.id.eye_protection_iv_limit_perday_sub);
        mIvLimitPerdayAdd = findViewById(R.id.eye_protection_iv_limit_perday_add);
        mIvLimiteachtimeSub = findViewById(R.id.eye_protection_iv_limit_eachtime_sub);
        mIvLimiteachtimeAdd = findViewById(R.id.eye_protection_iv_limit_eachtime_add);
        mRlLimitEachtime = findViewById(R.id.eye_protection_rl_limit_eachtime);
        mTvLimitEachtime = findViewById(R.id.eye_protection_tv_limit_eachtime);
        mRlScreenBrightness = findViewById(R.id.eye_protection_rl_screen_brightness);
        mTvScreenBrightness = findViewById(R.id.eye_protection_tv_screen_brightness);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_eye_protection;
    }

    /**
     * Order matters here: initDatas fills the option lists that initViews searches with indexOf,
     * so swapping the two calls would hit null lists.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
    }

    /**
     * Fills both option lists in ascending order with 0 at the end, so the highest index means no
     * limit and index 0 is the shortest limit.
     */
    private void initDatas() {
        mEachtimeLimitList = new ArrayList<>();
        mPerdayLimitList = new ArrayList<>();
        mEachtimeLimitList.add(10);
        mEachtimeLimitList.add(15);
        mEachtimeLimitList.add(20);
        //添加0值，代表无限制
        mEachtimeLimitList.add(0);
        mPerdayLimitList.add(30);
        mPerdayLimitList.add(40);
        mPerdayLimitList.add(50);
        mPerdayLimitList.add(60);
        //添加0值，代表无限制
        mPerdayLimitList.add(0);
    }

    /**
     * Gives the status and navigation bars a white background with dark status-bar icons, and lets
     * the layout fit the system windows.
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
     * 初始化必要的view
     */
    private void initViews() {
        // The stored state is applied with setChecked before the listener is attached, so loading
        // the screen does not fire the listener and write the same value back.
        final boolean eyeProtectionEnable = EyeProtectionManager.getInstance().isEyeProtectionEnable();
        mSwitcher.setChecked(eyeProtectionEnable);
        // Each toggle shows or hides the panel, saves the new state, and calls setScreenBrightness
        // with -1 when turned off or with the saved percentage when turned on.
        mSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHideSettingLayout(isChecked);
                EyeProtectionManager.getInstance().setEyeProtectionEnable(isChecked);
                if (!isChecked) {
                    //关闭护眼功能
                    setScreenBrightness(-1);
                } else {
                    //打开护眼功能
                    setScreenBrightness(brightness);
                }
            }
        });
        showOrHideSettingLayout(eyeProtectionEnable);
        //默认间隔时长及每天的使用时长
        brightness = EyeProtectionManager.getInstance().getBrightness();
        // indexOf maps the stored minutes back to a list position; for example a stored per-day
        // limit of 50 gives index 2, and a stored 0 gives the last index, 4.
        eachtimeLimit = EyeProtectionManager.getInstance().getEachtimeLimit();
        perdayLimit = EyeProtectionManager.getInstance().getPerdayLimit();
        /**
         * 默认使用存储的值对应的position
         **/
        mPerdayLimitIndex = mPerdayLimitList.indexOf(perdayLimit);
        mEachTimeLimitIndex = mEachtimeLimitList.indexOf(eachtimeLimit);

        initEachTimeLimitInfo();
        initPerdayLimitInfo();
        // A stored brightness of 0 shows an error message instead of a percentage.
        mTvScreenBrightness.setText(brightness == 0 ? "获取系统亮度失败!" : brightness + "%");
        mRlScreenBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreenBrightnessSettings();
            }
        });
        initToolbar();
        initLimitViews();
    }

    /**
     * Wires the minus and plus buttons of both limit rows; false steps the index down and true
     * steps it up.
     */
    private void initLimitViews() {
        mIvLimitPerdaySub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perdayLimitChanged(false);
            }
        });
        mIvLimitPerdayAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perdayLimitChanged(true);
            }
        });
        mIvLimiteachtimeSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eachTimeLimitChanged(false);
            }
        });
        mIvLimiteachtimeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eachTimeLimitChanged(true);
            }
        });
    }

    /**
     * Moves the per-day index one step and redraws the row; at either end the click does nothing.
     * With five options, plus at index 4 or minus at index 0 is ignored.
     */
    private void perdayLimitChanged(boolean newIndex) {
        if (newIndex) {
            if (mPerdayLimitIndex < mPerdayLimitList.size() - 1) {
                mPerdayLimitIndex++;
                initPerdayLimitInfo();
            }
        } else {
            if (mPerdayLimitIndex > 0) {
                mPerdayLimitIndex--;
                initPerdayLimitInfo();
            }
        }
    }

    /**
     * Same stepping as perdayLimitChanged, applied to the per-session list of four options, so the
     * index stays within 0 to 3.
     */
    private void eachTimeLimitChanged(boolean newIndex) {
        if (newIndex) {
            if (mEachTimeLimitIndex < mEachtimeLimitList.size() - 1) {
                mEachTimeLimitIndex++;
                initEachTimeLimitInfo();
            }
        } else {
            if (mEachTimeLimitIndex > 0) {
                mEachTimeLimitIndex--;
                initEachTimeLimitInfo();
            }
        }
    }

    /**
     * Saves the minutes at the current per-day index, then updates the label and button icons. The
     * buttons stay clickable at the ends; only their icons change, and the bounds are enforced in
     * perdayLimitChanged.
     */
    private void initPerdayLimitInfo() {
        boolean isMaxLimit = mPerdayLimitIndex == mPerdayLimitList.size() - 1;
        boolean isMinIndex = mPerdayLimitIndex == 0;
        // This also runs once from initViews, so opening the screen saves the value it just read.
        EyeProtectionManager.getInstance().setPerdayLimit(mPerdayLimitList.get(mPerdayLimitIndex));
        // The last index holds 0, so it is shown as unlimited rather than "0分钟"; any other index
        // shows its minutes, e.g. index 1 gives "40分钟".
        mTvLimitPerday.setText(isMaxLimit ? "无限制" : mPerdayLimitList.get(mPerdayLimitIndex) + "分钟");
        mIvLimitPerdaySub.setImageResource(isMinIndex ? R.drawable.icon_common_reduce_disabled_blue_24
                : R.drawable.icon_common_reduce_normal_blue_24);
        mIvLimitPerdayAdd.setImageResource(isMaxLimit ? R.drawable.icon_common_add_disabled_grey_24
                : R.drawable.icon_common_add_normal_blue_24);
    }

    /**
     * Per-session version of initPerdayLimitInfo: saves the selected minutes, then redraws the
     * label and the minus and plus icons based on whether the index is at either end.
     */
    private void initEachTimeLimitInfo() {
        boolean isMaxLimit = mEachTimeLimitIndex == mEachtimeLimitList.size() - 1;
        boolean isMinIndex = mEachTimeLimitIndex == 0;
        EyeProtectionManager.getInstance().setEachtimeLimit(mEachtimeLimitList.get(mEachTimeLimitIndex));
        mTvLimitEachtime.setText(isMaxLimit ? "无限制" : mEachtimeLimitList.get(mEachTimeLimitIndex) + "分钟");
        mIvLimiteachtimeSub.setImageResource(isMinIndex ? R.drawable.icon_common_reduce_disabled_blue_24
                : R.drawable.icon_common_reduce_normal_blue_24);
        mIvLimiteachtimeAdd.setImageResource(isMaxLimit ? R.drawable.icon_common_add_disabled_grey_24
                : R.drawable.icon_common_add_normal_blue_24);
    }

    /**
     * The toolbar back view just closes the screen; every setting has already been saved as it
     * changed.
     */
    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 构建dialog的内容
     */
    private void showSettingLimitDialog(List<Integer> itemsContent, final int type) {
        if (mSettingLimitDialogContentView == null) {
            mSettingLimitDialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_eye_protection_setting_limit, null);
            mTvTitle = mSettingLimitDialogContentView.findViewById(R.id.dialog_eye_protection_setting_limit_tv_title);
            mRgItemsContainer = mSettingLimitDialogContentView.findViewById(R.id.dialog_eye_protection_setting_limit_rg_times);
            mTvClose = mSettingLimitDialogContentView.findViewById(R.id.dialog_eye_protection_setting_limit_tv_cancel);
        }
        // The content view is reused across calls, so radio buttons from the previous list are
        // cleared before the list for this type is built.
        if (mRgItemsContainer.getChildCount() > 0) {
            mRgItemsContainer.removeAllViews();
        }
        // The 12dp margin is split in half, so each option gets 6dp of margin above and below and
        // the same amount of inner padding.
        int margin = ScreenUtil.dp2px(12);
        for (int i = 0; i < itemsContent.size(); i++) {
            final Integer item = itemsContent.get(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final RadioButton radioButton = new RadioButton(this);
            radioButton.setBackgroundResource(R.drawable.selector_setting_limit_item);
            String content = item + " 分钟";
            //处理0值
            if (item == 0) {
                content = "不限制";
            }
            radioButton.setText(content);
            if (radioButton.isChecked()) {
                radioButton.setTextColor(Color.RED);
            } else {
                radioButton.setTextColor(Color.BLACK);
            }
            // Spacing uses the LayoutParams passed to addView below, so it only takes effect once
            // the button is added to the group.
            params.setMargins(0, margin / 2, 0, margin / 2);
            radioButton.setPadding(0, margin / 2, 0, margin / 2);
            // A bitmap drawable with no bitmap removes the radio circle, so each option shows only
            // its centred text over the selector background.
            radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            // The minutes are kept in the tag so the change listener can read the chosen value; an
            // option tagged 0 is saved as 0, meaning no limit.
            radioButton.setTag(item);
            radioButton.setGravity(Gravity.CENTER);
            // type 0 edits the per-day limit and any other value edits the per-session limit; this
            // matches showPerdayLimitSettings passing 0 and showEachtimeLimitSettings passing 1.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Object tag = radioButton.getTag();
                    int itemTag = 0;
                    if (tag instanceof Integer) {
                        itemTag = (int) tag;
                    }
                    // A checked option saves its minutes and updates the row label with a trailing
                    // " >"; a 0 shows the no-limit text for per day and the not-set text for per
                    // session.
                    if (isChecked) {
                        if (type == 0) {
                            perdayLimit = itemTag;
                            EyeProtectionManager.getInstance().setPerdayLimit(perdayLimit);
                            mTvLimitPerday.setText(perdayLimit == 0 ? "不限制 >" : perdayLimit + "分钟 >");
                        } else {
                            eachtimeLimit = itemTag;
                            EyeProtectionManager.getInstance().setEachtimeLimit(eachtimeLimit);
                            mTvLimitEachtime.setText(eachtimeLimit == 0 ? "未设置 >" : eachtimeLimit + "分钟 >");
                        }
                        buttonView.setTextColor(Color.RED);
                    } else {
                        buttonView.setTextColor(Color.BLACK);
                    }
                    // Any check change closes the dialog if it is showing, so picking an option
                    // both saves it and dismisses the list.
                    if (mSettingLimitDialog != null && mSettingLimitDialog.isShowing()) {
                        mSettingLimitDialog.dismiss();
                    }
                }
            });
            mRgItemsContainer.addView(radioButton, params);
            // After the button is added, the option equal to the current limit is clicked so it
            // starts checked. This runs the listener, which saves the same value and updates the
            // label again; the dialog is not showing yet, so it stays open.
            int currentLimit = type == 0 ? perdayLimit : eachtimeLimit;
            if (item == currentLimit) {
                radioButton.performClick();
            }
        }

        // The dialog and its close handler are created only on the first call; later calls reuse
        // them with the freshly rebuilt options.
        if (mSettingLimitDialog == null) {
            mSettingLimitDialog = new AlertDialog.Builder(this)
                    .setView(mSettingLimitDialogContentView)
                    .create();
            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSettingLimitDialog != null && mSettingLimitDialog.isShowing()) {
                        mSettingLimitDialog.dismiss();
                    }
                }
            });
        }
        // Width and background are applied to the window after show(); for example, a 1080px-wide
        // screen gives a dialog 810px wide.
        mSettingLimitDialog.show();
        Window window = mSettingLimitDialog.getWindow();
        window.setLayout(ScreenUtil.getScreenWidth(this) * 3 / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_setting_limit_bg);
    }

    /**
     * Builds the brightness dialog once, then on every call moves the seek bar to the saved
     * brightness before showing it.
     */
    private void showScreenBrightnessSettings() {
        // The seek bar listener only acts when a drag ends, so brightness is saved and applied
        // once per gesture, not on every progress step.
        if (mSettingScreenBrightnessContentView == null) {
            mSettingScreenBrightnessContentView = LayoutInflater.from(this).inflate(R.layout.dialog_eye_protection_setting_screen_brightness, null);
            mSeekbar = mSettingScreenBrightnessContentView.findViewById(R.id.dialog_eye_protection_setting_brightness_sk);
            mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    // Maps progress 0 to 100 onto 10 to 80 percent: 0 gives 10, 50 gives 10 + 35 =
                    // 45, and 100 gives 80. The int cast truncates any fraction.
                    brightness = (int) (10 + (float) progress * 70 * 1.0f / 100);
                    mTvScreenBrightness.setText(brightness == 0 ? "获取系统亮度失败!" : brightness + "%");
                    setScreenBrightness(brightness);
                    //存储亮度值
                    EyeProtectionManager.getInstance().setBrightness(brightness);
                    // Releasing the seek bar closes the dialog, so each opening of the dialog sets
                    // one value.
                    if (mSettingScreenBrightnessDialog != null &&
                            mSettingScreenBrightnessDialog.isShowing()) {
                        mSettingScreenBrightnessDialog.dismiss();
                    }
                }
            });
        }
        // Reverse of the mapping in onStopTrackingTouch: brightness 45 gives 100 * (35 / 70) = 50,
        // and 10 gives 0.
        int seekbarProgress = (int) (100 * ((float) (brightness - 10) / 70));
        mSeekbar.setProgress(seekbarProgress);
        // Created once with the content view and reused on later calls, like the limit dialog.
        if (mSettingScreenBrightnessDialog == null) {
            mSettingScreenBrightnessDialog = new AlertDialog.Builder(this)
                    .setView(mSettingScreenBrightnessContentView)
                    .create();
        }
        mSettingScreenBrightnessDialog.show();
        Window window = mSettingScreenBrightnessDialog.getWindow();
        window.setLayout(ScreenUtil.getScreenWidth(this) * 3 / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_setting_limit_bg);
    }

    /**
     * Opens the option dialog for the per-day list; type 0 tells showSettingLimitDialog to write
     * the per-day limit.
     */
    private void showPerdayLimitSettings() {
        showSettingLimitDialog(mPerdayLimitList, 0);
    }

    /**
     * Opens the option dialog for the per-session list; type 1 makes showSettingLimitDialog write
     * the per-session limit.
     */
    private void showEachtimeLimitSettings() {
        showSettingLimitDialog(mEachtimeLimitList, 1);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden settings panel takes up no space in the layout.
     */
    private void showOrHideSettingLayout(boolean show) {
        mLlSettings.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
