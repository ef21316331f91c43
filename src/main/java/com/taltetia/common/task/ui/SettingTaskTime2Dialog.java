/*
 * Shows a bottom sheet with a two-column year and month wheel and reports the confirmed pair
 * through an OnRequestListener. init styles the PickerView statics and builds a TimePicker whose
 * range runs from December 2022 to the current moment. It preselects the year and month given by
 * setYearAndMonth and moves the picker's view into the layout's container. The picker's select
 * callback writes year and month back into the fields, and OK passes them to the listener.
 * setTitle and setYearAndMonth only matter when called before init runs.
 */
package com.taltetia.common.task.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.interf.OnRequestListener;

import java.util.Calendar;
import java.util.Date;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class SettingTaskTime2Dialog extends BottomFragmentDialog {

    private String mTitle;
    /**
     * Static, so one Calendar is shared by every instance of this dialog. Both init and the select
     * callback change it, and fields not set here, such as day and time of day, carry over from
     * earlier use.
     */
    private static Calendar sCalendar = Calendar.getInstance();
    private OnRequestListener<Pair<Integer, Integer>> requestListener;
    /**
     * Year and 1-based month (1 = January) to preselect and report. -1 leaves the corresponding
     * field at the December 2022 start of the range.
     */
    private int year = -1;
    private int month = -1;


    public void setOnListener(OnRequestListener<Pair<Integer, Integer>> requestListener) {
        this.requestListener = requestListener;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_time_filter;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void init(View view) {
        View tv_ok = view.findViewById(R.id.dialog_task_time_filter_tv_ok);
        View tv_cancel = view.findViewById(R.id.dialog_task_time_filter_tv_cancel);
        TextView tv_title = view.findViewById(R.id.dialog_task_time_filter_tv_title);
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }

        FrameLayout container = view.findViewById(R.id.dialog_task_time_filter_fl_date_container);
        // These are static fields of PickerView, so the sizes and colours apply to every picker
        // created afterwards, not only this one.
        PickerView.sOutTextSize = 14;
        PickerView.sCenterTextSize = 16;
        PickerView.sCenterColor = Color.parseColor("#0BC3F2");
        PickerView.sOutColor = Color.parseColor("#999999");
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#00EEEEEE");
        container.removeAllViews();
        ///时间类型选择器
        long currentTimeMillis = System.currentTimeMillis();

        // The range start is built on the shared calendar before year and month are overridden, so
        // startTimeMills is read first and stays in December 2022 even though the same object then
        // moves to the preselected date.
        sCalendar.set(Calendar.YEAR, 2022);
        sCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        long startTimeMills = sCalendar.getTimeInMillis();
        Calendar calendar = sCalendar;
        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month > 0) {
            // Day is forced to 1 before the month changes, so a carried-over day such as the 31st
            // cannot roll past the target month. For example, setYearAndMonth(2023, 2) gives 1
            // February 2023 rather than early March, and month - 1 converts to Calendar's
            // zero-based month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, month - 1);
        }
        long calendarTimeMills = calendar.getTimeInMillis();

        // 类型 3：年、月两列
        final TimePicker timePicker = new TimePicker.Builder(
                getContext(),
                3,
                new TimePicker.OnTimeSelectListener() {
                    public void onTimeSelect(TimePicker picker, Date date) {

                        // The month is stored 1-based to match setYearAndMonth, so a date in March
                        // gives month 3.
                        sCalendar.setTime(date);
                        year = sCalendar.get(Calendar.YEAR);
                        month = sCalendar.get(Calendar.MONTH) + 1;
                        Logger.d("onTimeSelect " + (sCalendar.get(Calendar.YEAR)) + "-"
                                + (sCalendar.get(Calendar.MONTH) + 1));
                    }
                })
                .setRangDate(startTimeMills, currentTimeMillis)
                .setSelectedDate(calendarTimeMills)
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // Called for each column as the picker is built; only the year and month
                        // columns are made to wrap around.
                        int tag = (int) pickerView.getTag();
                        // 1：年，2：月
                        if (tag == 1 || tag == 2) {
                            pickerView.setIsCirculation(true);
                        }
                    }
                })
                .create();

        final View pickerView = timePicker.view();
        for (PickerView pv : timePicker.getPickerViews()) {
            // Keeps the listener each column already has and calls it first, so wrapping it only
            // adds a log call without dropping that behaviour.
            final BasePickerView.OnSelectedListener oldListener = pv.getListener();
            pv.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
                @Override
                public void onSelected(BasePickerView picker, int position) {
                    if (oldListener != null) {
                        oldListener.onSelected(picker, position);
                    }
                    Logger.d("");
                }
            });
        }
        // A view can have only one parent, so it is detached from wherever the picker placed it
        // before being added to the container. If it has no ViewGroup parent, it is not added here
        // at all, and any failure is logged rather than thrown.
        ViewParent parent = pickerView.getParent();
        if (parent instanceof ViewGroup) {
            try {
                ((ViewGroup) parent).removeView(pickerView);
                container.addView(pickerView);
            } catch (Throwable th) {
                Logger.d("添加失败：" + ExceptionUtil.getMessageFromExceptionSafely(th));
            }
        }


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs first so the select callback can refresh year and month before
                // they are sent.
                timePicker.onConfirm();
                if (requestListener != null) {
                    requestListener.onSuccess(new Pair<>(year, month));
                }
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without notifying the listener.
                dismiss();
            }
        });
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    /**
     * Expects a 1-based month. init reads these values once, and it ignores values of zero or
     * below.
     */
    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

}
