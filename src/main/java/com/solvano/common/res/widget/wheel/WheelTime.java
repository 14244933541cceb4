/*
 * Keeps the chosen year, month and day in three fields, and refresh rebuilds all three wheels from
 * them whenever the year, month, date or range changes. refresh clamps the year, then the month,
 * then the day into the range, so each wheel offers only values valid for what the wheels to its
 * left show. Wheel indexes are mapped back to numbers through the adapters, because each wheel
 * starts at its own minimum rather than at zero.
 */
package com.solvano.common.res.widget.wheel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solvano.common.res.widget.wheel.adapter.WheelAdapter;
import com.solvano.common.res.widget.wheel.listener.OnItemSelectedListener;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 年、月、日三个滚轮组成的日期选择视图。
 * 模式 100 只显示年月（日滚轮隐藏，调用方都只取年月）；其他模式显示年月日。
 * 可选范围默认 1900-01-01 至 2100-12-31，初始为今天；getTime 返回 "yyyy-MM-dd"。
 */
public class WheelTime extends LinearLayout {

    private final WheelView mWvYear;
    private final WheelView mWvMonth;
    private final WheelView mWvDay;

    /**
     * Range ends; only their year, month and day fields are read.
     */
    private Calendar mStart = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private Calendar mEnd = new GregorianCalendar(2100, Calendar.DECEMBER, 31);

    private int mYear;
    /**
     * Month is 1-based here, unlike Calendar.MONTH, so reads from a Calendar add 1 and the
     * GregorianCalendar built in refresh subtracts 1.
     */
    private int mMonth;
    private int mDay;

    public WheelTime(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mWvYear = addWheel(context, "年");
        mWvMonth = addWheel(context, "月");
        mWvDay = addWheel(context, "日");

        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
        refresh();

        mWvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mYear = valueOf(mWvYear, index);
                // A year change can move the month and day bounds, e.g. leaving a leap year, so
                // the month and day wheels are rebuilt.
                refresh();
            }
        });
        mWvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mMonth = valueOf(mWvMonth, index);
                refresh();
            }
        });
        mWvDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day bounds no other wheel, so no rebuild is needed.
                mDay = valueOf(mWvDay, index);
            }
        });
    }

    private WheelView addWheel(Context context, String label) {
        WheelView wheelView = new WheelView(context);
        wheelView.setLabel(label);
        addView(wheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    /**
     * @param mode 100：年月；其他：年月日
     */
    public void setTimeMode(int mode) {
        // Only hides the day wheel; getTime still reads it, so the returned string still contains
        // a day.
        mWvDay.setVisibility(mode == 100 ? View.GONE : View.VISIBLE);
    }

    public void setDate(Calendar calendar) {
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        refresh();
    }

    public void setRangDate(Calendar start, Calendar end) {
        // The Calendar objects are kept, not copied, and their day fields bound the first and last
        // months too.
        mStart = start;
        mEnd = end;
        refresh();
    }

    /**
     * @return 选中的日期，格式 yyyy-MM-dd
     */
    public String getTime() {
        // Values come from the wheels' current positions rather than the fields, and refresh
        // clamps them again before formatting.
        mYear = valueOf(mWvYear, mWvYear.getCurrentItem());
        mMonth = valueOf(mWvMonth, mWvMonth.getCurrentItem());
        mDay = valueOf(mWvDay, mWvDay.getCurrentItem());
        refresh();
        // Locale.US keeps ASCII digits whatever the device locale; e.g. 2024, 3, 5 becomes
        // 2024-03-05.
        return String.format(Locale.US, "%04d-%02d-%02d", mYear, mMonth, mDay);
    }

    /**
     * 把选中的年月日限制在范围内，并按所选年月重建月、日滚轮
     */
    private void refresh() {
        // Example: with range 2020-03-15 to 2021-02-10 and 2021-05-31 chosen, the year stays 2021.
        // The month range becomes 1 to 2, so May becomes 2. February 2021 has 28 days, but the end
        // date caps the day at 10.
        int startYear = mStart.get(Calendar.YEAR);
        int endYear = mEnd.get(Calendar.YEAR);
        mYear = clamp(mYear, startYear, endYear);

        int startMonth = mYear == startYear ? mStart.get(Calendar.MONTH) + 1 : 1;
        int endMonth = mYear == endYear ? mEnd.get(Calendar.MONTH) + 1 : 12;
        mMonth = clamp(mMonth, startMonth, endMonth);

        int startDay = mYear == startYear && mMonth == mStart.get(Calendar.MONTH) + 1
                ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        // Day 1 of the chosen month is used only to ask how many days that month has, e.g. 29 for
        // February 2024.
        int endDay = new GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mYear == endYear && mMonth == mEnd.get(Calendar.MONTH) + 1) {
            endDay = Math.min(endDay, mEnd.get(Calendar.DAY_OF_MONTH));
        }
        mDay = clamp(mDay, startDay, endDay);

        // setCurrentItem does not fire the selection listener, so rebuilding the wheels here does
        // not call back into refresh.
        show(mWvYear, startYear, endYear, mYear);
        show(mWvMonth, startMonth, endMonth, mMonth);
        show(mWvDay, startDay, endDay, mDay);
    }

    private static void show(WheelView wheelView, int min, int max, int value) {
        wheelView.setAdapter(new NumericAdapter(min, max));
        // The index is the value minus the wheel's first value, e.g. 2024 on a wheel starting at
        // 1900 is index 124.
        wheelView.setCurrentItem(value - min);
    }

    private static int valueOf(WheelView wheelView, int index) {
        // getItem returns min + index, which undoes the offset applied in show.
        return (Integer) wheelView.getAdapter().getItem(index);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * min 到 max 的整数
     */
    private static class NumericAdapter implements WheelAdapter<Integer> {
        private final int mMin;
        private final int mMax;

        NumericAdapter(int min, int max) {
            mMin = min;
            mMax = max;
        }

        @Override
        public int getItemsCount() {
            // Both ends are inclusive, e.g. 1900 to 2100 gives 201 items.
            return mMax - mMin + 1;
        }

        @Override
        public Integer getItem(int index) {
            return mMin + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - mMin;
        }
    }
}
