/*
 * Bottom-sheet filter dialog that collects an optional start date, an optional end date and one of
 * three status radio buttons, and passes them to OnFilterChangedListener once OK passes
 * validation. init wires the buttons, date labels and radio group each time the dialog view is
 * built. Tapping a date label either clears that date or shows a wheel TimePicker in a container
 * under the labels. Every wheel change goes through changeDate, which commits the picker after a
 * delay so its select callback stores the date and updates the label. The date fields live on the
 * fragment, so a later init rebuilds pickers from the last chosen dates.
 */
package com.fenledex.jj.remedial.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;

import java.util.Date;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class FilterFragmentDialog extends BottomFragmentDialog{
    /**
     * Receives the result on OK; when null, OK only validates and dismisses.
     */
    private OnFilterChangedListener mListener;

    /**
     * Built on the first tap of the start label and reused on later taps; reset() nulls it at
     * every init so a picker bound to an earlier view is never reused. The end picker is not
     * cached.
     */
    private TimePicker mStartTimePicker;
    /**
     * mStartDate and mEndDate decide whether a label tap clears the date or opens a picker.
     * mLastStartDate and mLastEndDate are what OK checks and reports and what a later init
     * restores from. Each pair is set and nulled together.
     */
    private Date mStartDate, mEndDate, mLastStartDate, mLastEndDate;
    /**
     * Outer container for both picker containers; hidden until either date label is first tapped.
     */
    private ViewGroup mFlDateStartContainer;
    /**
     * Thirty days in milliseconds: 30*24*3600 = 2,592,000 fits in an int, and the long literal
     * 1000l makes the final product 2,592,000,000 a long.
     */
    private long mMonthSec = 30 * 24 * 3600 * 1000l;
    /**
     * False only during the first init; once true, a later init rebuilds the pickers for any dates
     * chosen before.
     */
    private boolean mInit = false;

    public void setOnDataChangedListener(OnFilterChangedListener listener) {
        mListener = listener;
    }

    /**
     * Runs at the start of each init so the start picker is rebuilt against the new view.
     */
    private void reset() {
        mStartTimePicker = null;
        Logger.d("mFlDateStartContainer == null?" + (mFlDateStartContainer == null));
    }

    /**
     * Runs each time the dialog view is created and re-attaches every listener to freshly found
     * views, while the date fields carry over from earlier opens.
     */
    @Override
    protected void init(View view) {
        reset();
        Logger.d("mEndDate==null?" + (mEndDate==null));
        Logger.d("mStartDate==null?" + (mStartDate==null));
        RadioGroup rg_status = view.findViewById(R.id.homework_filter_dialog_rg_status);
        RadioButton rb_status1 = view.findViewById(R.id.homework_filter_dialog_rb_status_1);
        RadioButton rb_status2 = view.findViewById(R.id.homework_filter_dialog_rb_status_2);
        RadioButton rb_status3 = view.findViewById(R.id.homework_filter_dialog_rb_status_3);
        view.findViewById(R.id.homework_filter_dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.homework_filter_dialog_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs only when both dates are set; with one date or none the values
                // go straight to the listener. The checks run in order: end before start, start
                // later than now, then span over 30 days.
                if (mLastEndDate!=null && mLastStartDate!=null) {
                    //都存在，判断时间
                    if (mLastEndDate.compareTo(mLastStartDate) < 0) {
                        ToastUtil.toast("结束时间不能小于开始时间!");
                        return;
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (mLastStartDate.getTime()>currentTimeMillis) {
                            ToastUtil.toast("开始时间不能超过当前时间");
                            return;
                        }
                        // Example: a 35-day span is 3,024,000,000 ms, above mMonthSec, so it is
                        // rejected. Exactly 30 days equals 2,592,000,000 and passes because the
                        // test is strictly greater.
                        if (mLastEndDate.getTime()-mLastStartDate.getTime()>mMonthSec) {
                            //日期间隔不能超过1个月
                            ToastUtil.toast("时间间隔不能超过1个月!");
                            return;
                        }
                    }
                }

                if (mListener!=null) {
                    // Each date is sent as a yyyyMMdd string or null. The third argument is the
                    // raw view id of the checked button, so the listener must compare it with the
                    // R.id constants.
                    mListener.onFilterChanged(mLastStartDate==null?null: DateUtil.parseToString(mLastStartDate,"yyyyMMdd"),mLastEndDate==null?null: DateUtil.parseToString(mLastEndDate,"yyyyMMdd"),rg_status.getCheckedRadioButtonId());
                }
                dismissAllowingStateLoss();
            }
        });
        // The colors are set before the listener is registered and before check(), because check()
        // fires the listener and it reads them.
        mSelectedColor = Color.parseColor("#0BC3F2");
        mNormalColor = Color.parseColor("#666666");
        rg_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.homework_filter_dialog_rb_status_1:
                        rb_status1.setTextColor(mSelectedColor);
                        rb_status2.setTextColor(mNormalColor);
                        rb_status3.setTextColor(mNormalColor);

                        break;
                    case R.id.homework_filter_dialog_rb_status_2:
                        rb_status1.setTextColor(mNormalColor);
                        rb_status2.setTextColor(mSelectedColor);
                        rb_status3.setTextColor(mNormalColor);

                        break;
                    case R.id.homework_filter_dialog_rb_status_3:
                        rb_status1.setTextColor(mNormalColor);
                        rb_status2.setTextColor(mNormalColor);
                        rb_status3.setTextColor(mSelectedColor);

                        break;
                }
            }
        });
        // Called after the listener is registered so the initial colors are painted; each init
        // starts on the third status whatever was chosen before.
        rg_status.check(R.id.homework_filter_dialog_rb_status_3);

        final TextView tv_date_start = view.findViewById(R.id.homework_filter_dialog_tv_date_start);
        final TextView tv_date_end = view.findViewById(R.id.homework_filter_dialog_tv_date_end);
        mFlDateStartContainer = view.findViewById(R.id.homework_filter_dialog_fl_date_container);
        final ViewGroup vgDateStartContainer = view.findViewById(R.id.homework_filter_dialog_fl_date_start_container);
        final ViewGroup vgDateEndContainer = view.findViewById(R.id.homework_filter_dialog_fl_date_end_container);
        tv_date_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on either label reveals the outer container.
                if (mFlDateStartContainer.getVisibility() ==View.GONE) {
                    mFlDateStartContainer.setVisibility(View.VISIBLE);
                }
                //判断reset点击
                if (mStartDate!=null) {
                    //reset
                    HandlerUtils.getInstance().clear();
                    // A set start date turns the tap into a reset. The handler is cleared before
                    // the date is nulled so a confirm already scheduled by changeDate does not
                    // write the date back. The end picker is hidden as well.
                    mStartDate = null;
                    mLastStartDate = null;
                    vgDateStartContainer.setVisibility(View.GONE);
                    tv_date_start.setText("开始时间");
                    tv_date_start.setTextColor(mNormalColor);
                    vgDateEndContainer.setVisibility(View.GONE);
                } else {
                    // The first open builds the picker. Later opens call changeDate on the cached
                    // picker, which commits its current wheels and so sets the start date again.
                    if (mStartTimePicker == null) {
                        initTimePicker(vgDateStartContainer, tv_date_start);
                    } else {
                        changeDate(mStartTimePicker);
                    }
                    vgDateStartContainer.setVisibility(View.VISIBLE);
                    // Only one picker container is visible at a time.
                    vgDateEndContainer.setVisibility(View.GONE);
                }
            }
        });

        tv_date_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlDateStartContainer.getVisibility() ==View.GONE) {
                    mFlDateStartContainer.setVisibility(View.VISIBLE);
                }
                vgDateStartContainer.setVisibility(View.GONE);
                //判断reset点击
                if (mEndDate!=null) {
                    //reset
                    vgDateEndContainer.setVisibility(View.GONE);
                    // The reset nulls both end fields and restores the placeholder label.
                    mEndDate = null;
                    mLastEndDate = null;
                    tv_date_end.setText("结束时间");
                    tv_date_end.setTextColor(mNormalColor);
                } else {
                    vgDateEndContainer.setVisibility(View.VISIBLE);
                    // The end picker is rebuilt on every open, and removeAllViews discards the
                    // previous one. Because the end fields are null on this branch, the new picker
                    // starts at the current time.
                    vgDateEndContainer.removeAllViews();
                    initDateEndTimePicker(vgDateEndContainer, tv_date_end);
                }
            }
        });
        // These are static library settings, so they apply to every PickerView created afterwards.
        // They are set before any picker is built in this init, including the restore below.
        BasePickerView.sDefaultItemSize = 38;
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#EEEEEE");
        PickerView.sOutTextSize = 14;
        PickerView.sCenterTextSize = 16;
        PickerView.sCenterColor = Color.parseColor("#0BC3F2");
        PickerView.sOutColor =Color.parseColor("#999999");
        // On reopen, pickers are rebuilt for dates that survived on the fragment. The end picker
        // is built 400 ms after the start picker.
        if(mInit){
            if(mLastStartDate!=null){
                initStartTimePicker(vgDateStartContainer, tv_date_start);
            }
            if(mLastEndDate!=null){
                HandlerUtils.getInstance().postDelay(new Runnable() {
                    @Override
                    public void run() {
                        initEndTimePicker(vgDateEndContainer, tv_date_end);
                    }
                },400l);

            }
        }
        mInit = true;
    }

    /**
     * Builds the start picker only when none is cached; after reset() in init the field is always
     * null here.
     */
    private void initStartTimePicker(ViewGroup vgDateStartContainer, TextView tv_date_start) {
        if (mStartTimePicker == null) {
            initTimePicker(vgDateStartContainer, tv_date_start);
        }
    }
    /**
     * Passes through to initDateEndTimePicker with the end container and end label supplied by
     * init.
     */
    private void initEndTimePicker(ViewGroup vgDateStartContainer, TextView tv_date_start) {
        initDateEndTimePicker(vgDateStartContainer, tv_date_start);
    }


    /**
     * Builds a new end picker and moves its view into vgEnd. Its callback sets both end fields and
     * shows the date as yyyy.MM.dd in the selected color.
     */
    private void initDateEndTimePicker(final ViewGroup vgEnd, final TextView tvDate) {
        long currentTimeMillis = System.currentTimeMillis();
        final TimePicker mTimePicker = new TimePicker.Builder(getContext(), 7,
                new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date date) {
                        mEndDate = date;
                        mLastEndDate = date;
                        tvDate.setText(DateUtil.parseToString(date.getTime(), "yyyy.MM.dd"));
                        tvDate.setTextColor(mSelectedColor);
                    }
                })
                .setSelectedDate(mLastEndDate==null? currentTimeMillis:mLastEndDate.getTime())
                .setInterceptor(new BasePicker.Interceptor() {// 配置样式
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        pickerView.setVisibleItemCount(5);// 显示的item数
                    }
                })
                .setFormatter(new TimePicker.DefaultFormatter() { // 配置格式化时间
                    @Override
                    public CharSequence format(TimePicker picker, int type, int position, long value) {
                        // Tag 1 values are shown as plain numbers. Tags 2 and 4 are padded to
                        // width two with spaces, so 5 becomes " 5". Other tags use the library
                        // default.
                        if (type == 1) {
                            return Long.toString(value);
                        } else if (type == 2 || type == 4) {
                            return String.format("%2d", value);
                        }
                        return super.format(picker, type, position, value);
                    }
                })
                .create();
        // Each wheel keeps whatever listener it already had, which runs first, and then schedules
        // a commit via changeDate.
        for (PickerView pickerView : mTimePicker.getPickerViews()) {
            final int type = (int) pickerView.getTag();
            final BasePickerView.OnSelectedListener listener = pickerView.getListener();
            pickerView.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
                @Override
                public void onSelected(BasePickerView pickerView, int position) {
                    if (listener != null) {
                        listener.onSelected(pickerView, position);
                    }
                   changeDate (mTimePicker);
                }
            });
        }
        // Committing right after creation fires the select callback for the initially shown date,
        // so opening the picker fills the label without any scrolling.
        changeDate(mTimePicker);
        LinearLayout pickerContent = mTimePicker.view();
        ViewParent vg = pickerContent.getParent();
        Logger.d("parent = " + vg);
        // The picker view is moved into vgEnd only when it already has a ViewGroup parent. Any
        // failure while moving it is logged and swallowed.
        if (vg instanceof ViewGroup) {
            try {
                ((ViewGroup) vg).removeView(pickerContent);
                vgEnd.addView(pickerContent);
            } catch (Throwable th) {
                Logger.d("添加失败：" + ExceptionUtil.getMessageFromExceptionSafely(th));
            }
        }
    }

    /**
     * Label colors for selected and unselected states, assigned in init.
     */
    private int mSelectedColor;
    private int mNormalColor;

    /**
     * Builds the start picker into mStartTimePicker. Its callback sets both start fields and shows
     * the date as yyyy.MM.dd.
     */
    private void initTimePicker(final ViewGroup container,final TextView tvDate) {
        mStartTimePicker = new TimePicker.Builder(getContext(), 7,
                new TimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(TimePicker picker, Date date) {
                        mStartDate = date;
                        mLastStartDate = date;
                        initStart = true;
                        tvDate.setText(DateUtil.parseToString(date.getTime(), "yyyy.MM.dd"));
                        tvDate.setTextColor(mSelectedColor);
                        Logger.d("onTimeSelect:" + date);
                    }
                })
                .setSelectedDate(mLastStartDate==null? System.currentTimeMillis(): mLastStartDate.getTime())
                .setInterceptor(new BasePicker.Interceptor() {// 配置样式
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        int type = (int) pickerView.getTag();
                        // Wheels tagged 1 and 2 stop wrapping around; the others keep the library
                        // default.
                        if (type == 1 || type == 2) {
                            pickerView.setIsCirculation(false);// 关闭循环
                        }
                    }
                })
                .setFormatter(new TimePicker.DefaultFormatter() { // 配置格式化时间
                    @Override
                    public CharSequence format(TimePicker picker, int type, int position, long value) {
                        if (type == 1) {
                            return Long.toString(value);
                        } else if (type == 2 || type == 4) {
                            return String.format("%2d", value);
                        }
                        return super.format(picker, type, position, value);
                    }
                })
                .create();
        // The view is fetched before the wheel listeners are wrapped, and it is reparented only
        // after the first commit is scheduled.
        LinearLayout pickerContent = mStartTimePicker.view();
        for (PickerView pickerView : mStartTimePicker.getPickerViews()) {
            final int type = (int) pickerView.getTag();
            final BasePickerView.OnSelectedListener listener = pickerView.getListener();
            pickerView.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
                @Override
                public void onSelected(BasePickerView pickerView, int position) {
                    if (listener != null) {
                        listener.onSelected(pickerView, position);
                    }
                    // This wrapped listener reads the field mStartTimePicker when it fires, not a
                    // captured local.
                    changeDate (mStartTimePicker);
                }
            });
        }
        changeDate(mStartTimePicker);
        ViewParent vg = pickerContent.getParent();
        Logger.d("parent = " + vg);
        // Same move as for the end picker: only when a ViewGroup parent exists, and failures are
        // logged only.
        if (vg instanceof ViewGroup) {
            try {
                ((ViewGroup) vg).removeView(pickerContent);
                container.addView(pickerContent);
            } catch (Throwable th) {
                Logger.d("添加失败：" + ExceptionUtil.getMessageFromExceptionSafely(th));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only this flag is reset on dismiss; the date fields keep their values for the next open.
        initStart = false;
    }

    private boolean initStart =false;
    private boolean initEnd =false;
    /**
     * Each call first clears the shared HandlerUtils queue and then schedules onConfirm 300 ms
     * later. A quick run of wheel changes therefore ends in one commit of the final position. The
     * same queue also holds the delayed end-picker restore from init.
     */
    private void changeDate(final TimePicker timePicker){
        HandlerUtils.getInstance().clear();
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                if(timePicker!=null) {
                    timePicker.onConfirm();
                }
            }
        }, 300);
    }

    @Override
    protected int getHeight() {
        // The sheet is as tall as its content, so it grows when a picker container becomes
        // visible.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowAnimations() {
        // Window animation style for the sheet's entry and exit.
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id looked up in init.
        return R.layout.dialog_homework_filter;
    }

    /**
     * Callback for OK: both dates are yyyyMMdd strings or null, and checkedId is the checked
     * RadioButton's view id.
     */
    public interface OnFilterChangedListener {
        void onFilterChanged(String startDate, String endDate, int checkedId);
    }


}
