/*
 * Shows a bottom sheet with hour and minute wheels and reports the confirmed time through an
 * OnRequestListener as an (hour, minute) pair. init builds the selectable range from optional
 * start and end limits, defaulting to 00:00 and 23:59. It preselects the time from
 * setHourAndMinutes, or else the current clock time, and moves the picker's view into the layout's
 * container. The picker's select callback writes hour and minute back into the fields that OK
 * reports, while Cancel closes without calling the listener. The setters only affect the picker
 * when called before init.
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

public class SettingTaskTimeDialog extends BottomFragmentDialog {

    private String mTitle;
    /**
     * Static, so one Calendar serves every instance of this dialog. The start, end and preselected
     * times are all computed on this same object and keep whatever date it already holds.
     */
    private static Calendar sCalendar = Calendar.getInstance();
    private OnRequestListener<Pair<Integer, Integer>> requestListener;
    /**
     * Selected time in 24-hour form. If either value is -1, init falls back to the current clock
     * time.
     */
    private int hour = -1;
    private int minute = -1;

    /**
     * Earliest selectable time, where a negative value stands for zero. For example, hour 9 with
     * minute -1 gives 09:00.
     */
    private int limit_hour = -1;
    private int limit_minute = -1;

    /**
     * Latest selectable time, where negative values fall back to 23 and 59 respectively. For
     * example, (18, -1) gives 18:59.
     */
    private int limit_end_hour = -1;
    private int limit_end_minute = -1;

    public void setLimitHourAndMinutes(int limitHour, int limitMinute) {
        this.limit_hour = limitHour;
        this.limit_minute = limitMinute;
    }

    public void setEndLimitHourAndMinutes(int limitHour, int limitMinute) {
        this.limit_end_hour = limitHour;
        this.limit_end_minute = limitMinute;
    }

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

        Calendar startCalendarTimeMills = sCalendar;
        // Start and end share one calendar, so the start millis must be read before the end branch
        // overwrites hour and minute. Both times therefore fall on the same date.
        if (limit_hour >= 0) {
            startCalendarTimeMills.set(Calendar.HOUR_OF_DAY, limit_hour);
        } else {
            startCalendarTimeMills.set(Calendar.HOUR_OF_DAY, 0);
        }

        if (limit_minute >= 0) {
            startCalendarTimeMills.set(Calendar.MINUTE, limit_minute);
        } else {
            startCalendarTimeMills.set(Calendar.MINUTE, 0);
        }
        long startTimeMills = startCalendarTimeMills.getTimeInMillis();


        Calendar endCalendarTimeMills = sCalendar;
        // With setLimitHourAndMinutes(9, 30) and no end limit, the range runs from 09:30 to 23:59
        // on that date.
        if (limit_end_hour >= 0) {
            endCalendarTimeMills.set(Calendar.HOUR_OF_DAY, limit_end_hour);
        } else {
            endCalendarTimeMills.set(Calendar.HOUR_OF_DAY, 23);
        }

        if (limit_end_minute >= 0) {
            endCalendarTimeMills.set(Calendar.MINUTE, limit_end_minute);
        } else {
            endCalendarTimeMills.set(Calendar.MINUTE, 59);
        }
        long endTimeMills = endCalendarTimeMills.getTimeInMillis();


        long calendarTimeMills;
        // Both fields must be set for the preset to be used; if either is still -1, the current
        // hour and minute are used instead.
        if (hour != -1 && minute != -1) {
            Calendar calendar = sCalendar;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendarTimeMills = calendar.getTimeInMillis();
        } else {
            // Only hour and minute are copied from now, so the preselected time stays on the same
            // date as the range computed above.
            Calendar now = Calendar.getInstance();
            sCalendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            sCalendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
            calendarTimeMills = sCalendar.getTimeInMillis();
        }
        // 类型 24：时、分两列
        final TimePicker timePicker = new TimePicker.Builder(
                getContext(),
                24,
                new TimePicker.OnTimeSelectListener() {
                    public void onTimeSelect(TimePicker picker, Date date) {

                        // Only hour and minute are kept. Because they persist in the fields, a
                        // later init on the same instance preselects the last confirmed time.
                        sCalendar.setTime(date);
                        hour = sCalendar.get(Calendar.HOUR_OF_DAY);
                        minute = sCalendar.get(Calendar.MINUTE);
                        Logger.d("onTimeSelect " + (sCalendar.get(Calendar.HOUR_OF_DAY)) + ":"
                                + (sCalendar.get(Calendar.MINUTE)));
                    }
                })
                .setRangDate(startTimeMills, endTimeMills)
                .setSelectedDate(calendarTimeMills)
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // Called for each column while the picker is built; only the hour and
                        // minute columns are made to wrap around.
                        int tag = (int) pickerView.getTag();
                        // 8：时，16：分
                        if (tag == 8 || tag == 16) {
                            pickerView.setIsCirculation(true);
                        }
                    }
                })
                .create();

        final View pickerView = timePicker.view();
        for (PickerView pv : timePicker.getPickerViews()) {
            // Keeps the listener each column already has and calls it first, so the wrapper only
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
        // A view can have only one parent, so it is detached from the picker's own parent before
        // being added to the container. Without a ViewGroup parent it is not added here, and any
        // failure is only logged.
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
                // onConfirm runs first so the select callback can refresh hour and minute before
                // they are sent.
                timePicker.onConfirm();
                if (requestListener != null) {
                    requestListener.onSuccess(new Pair<>(hour, minute));
                }
                dismiss();
            }
        });

        // Cancel closes without notifying the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    /**
     * Takes the hour in 24-hour form. Both values must differ from -1 for init to preselect them.
     */
    public void setHourAndMinutes(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

}
