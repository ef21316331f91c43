// Stand-in for pickerview's TimePicker (org.jaaksi.pickerview.picker): wheels for the parts of a date
// chosen by the type bits (year 1, month 2, day 4, hour 8, minute 16; each wheel is tagged with its
// bit), limited to the range date. Changing a wheel narrows the wheels below it to the range and
// the month's length; onConfirm hands the chosen Date to the listener.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker extends BasePicker {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;
    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long num);
    }

    /** Shows years in full and the other parts with two digits. */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long num) {
            return type == TYPE_YEAR ? Long.toString(num) : String.format(Locale.getDefault(), "%02d", num);
        }
    }

    private final int mType;
    private final OnTimeSelectListener mListener;
    private final Formatter mFormatter;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /** The chosen date; the parts without a wheel keep the selected date's values. */
    private final Calendar mSelected = Calendar.getInstance();
    private final PickerView[] mWheels = new PickerView[TYPES.length];
    private final List<List<Integer>> mValues = new ArrayList<>();

    private TimePicker(Builder builder) {
        super(builder.mContext);
        mType = builder.mType;
        mListener = builder.mListener;
        mFormatter = builder.mFormatter != null ? builder.mFormatter : new DefaultFormatter();
        mInterceptor = builder.mInterceptor;
        mStart.setTimeInMillis(builder.mStartMillis);
        mEnd.setTimeInMillis(builder.mEndMillis);
        long selected = Math.max(builder.mStartMillis, Math.min(builder.mSelectedMillis, builder.mEndMillis));
        mSelected.setTimeInMillis(selected);
        for (int i = 0; i < TYPES.length; i++) {
            mValues.add(new ArrayList<>());
            if ((mType & TYPES[i]) != 0) {
                final int index = i;
                mWheels[i] = createPickerView(TYPES[i], 1f);
                mWheels[i].setOnSelectedListener(new BasePickerView.OnSelectedListener() {
                    @Override
                    public void onSelected(BasePickerView pickerView, int position) {
                        setPart(index, mValues.get(index).get(position));
                        refreshWheels(index + 1);
                    }
                });
            }
        }
        refreshWheels(0);
    }

    private int part(int index) {
        int value = mSelected.get(FIELDS[index]);
        return FIELDS[index] == Calendar.MONTH ? value + 1 : value;
    }

    private void setPart(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // The day is kept within the new month, e.g. 31 March moved to February becomes the 29th or 28th.
            int day = mSelected.get(Calendar.DAY_OF_MONTH);
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
            mSelected.set(field, field == Calendar.MONTH ? value - 1 : value);
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mSelected.set(field, value);
        }
    }

    private static int part(Calendar calendar, int index) {
        int value = calendar.get(FIELDS[index]);
        return FIELDS[index] == Calendar.MONTH ? value + 1 : value;
    }

    /** Whether every shown wheel above {@code index} stands on the boundary date's value. */
    private boolean onBoundary(Calendar boundary, int index) {
        for (int i = 0; i < index; i++) {
            if (mWheels[i] != null && part(i) != part(boundary, i)) {
                return false;
            }
        }
        return true;
    }

    private void refreshWheels(int from) {
        for (int i = from; i < TYPES.length; i++) {
            int min;
            int max;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = mStart.get(Calendar.YEAR);
                    max = mEnd.get(Calendar.YEAR);
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    break;
                case Calendar.DAY_OF_MONTH:
                    Calendar month = (Calendar) mSelected.clone();
                    month.set(Calendar.DAY_OF_MONTH, 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (i > 0 && onBoundary(mStart, i)) {
                min = Math.max(min, part(mStart, i));
            }
            if (i > 0 && onBoundary(mEnd, i)) {
                max = Math.min(max, part(mEnd, i));
            }
            if (max < min) {
                max = min;
            }
            int value = Math.max(min, Math.min(part(i), max));
            setPart(i, value);
            List<Integer> values = mValues.get(i);
            values.clear();
            for (int v = min; v <= max; v++) {
                values.add(v);
            }
            if (mWheels[i] != null) {
                List<CharSequence> labels = new ArrayList<>(values.size());
                for (int p = 0; p < values.size(); p++) {
                    labels.add(mFormatter.format(this, TYPES[i], p, values.get(p)));
                }
                mWheels[i].setItems(labels, value - min);
            }
        }
    }

    @Override
    public void onConfirm() {
        if (mListener != null) {
            mListener.onTimeSelect(this, mSelected.getTime());
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private long mStartMillis;
        private long mEndMillis;
        private long mSelectedMillis = System.currentTimeMillis();
        private Interceptor mInterceptor;
        private Formatter mFormatter;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
            mStartMillis = calendar.getTimeInMillis();
            calendar.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
            mEndMillis = calendar.getTimeInMillis();
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            mStartMillis = startMillis;
            mEndMillis = Math.max(startMillis, endMillis);
            return this;
        }

        public Builder setSelectedDate(long millis) {
            mSelectedMillis = millis;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
