/*
 * Wraps a WheelTime view in the WheelPicker dialog, configured through the arguments that
 * newInstance packs. initData applies the mode and, if asked, shows a "至今" button. It also wires
 * the confirm button to read the wheel's time string, parse it into a Calendar, and pass both to
 * the listener before dismissing.
 */
package com.solvano.common.res.widget.picker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solvano.common.res.widget.wheel.WheelPicker;
import com.solvano.common.res.widget.wheel.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 仿IOS时间选择器
 *
 */

public class WheelDateTimePicker extends WheelPicker implements View.OnClickListener {
    private WheelTime mWheelTime;
    private WheelDateTimeListener mListener;

    /**
     * 创建时间选择器
     *
     * @param mode  选择年月或者年月日
     * @param extra 额外信息（可留空），目前是选择当前时间
     * @return
     */
    public static WheelDateTimePicker newInstance(int mode, String extra) {
        WheelDateTimePicker picker = new WheelDateTimePicker();
        Bundle bundle = new Bundle();
        // These keys are the ones initData reads from its bundle.
        bundle.putInt("mode", mode);
        bundle.putString("extra", extra);
        picker.setArguments(bundle);
        return picker;
    }

    @Override
    protected View getContentView() {
        // mWheelTime is assigned only here, so setSelectedDate and setRangeDate need this method
        // to have run first.
        mWheelTime = new WheelTime(getActivity());
        return mWheelTime;
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            int timePickerMode = bundle.getInt("mode");
            mWheelTime.setTimeMode(timePickerMode);
            // Only emptiness matters: any non-empty extra shows the "至今" button, and its text is
            // not used.
            if (!TextUtils.isEmpty(bundle.getString("extra"))) {
                setFromNow();
            }
        }

        mTvPickerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = mWheelTime.getTime();
                Calendar calendar = strToCalendar(time);
                if (mListener != null) {
                    mListener.selectDateTime(time, calendar);
                }
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    public void setSelectedDate(Calendar calendar) {
        mWheelTime.setDate(calendar);
    }

    public void setRangeDate(Calendar start, Calendar end) {
        mWheelTime.setRangDate(start, end);
    }

    public void setFromNow() {
        mTvPickerExtra.setVisibility(View.VISIBLE);
        mTvPickerExtra.setText("至今");
        mTvPickerExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "至今" button reports selectFromNow and closes without reading the wheels.
                if (mListener != null) {
                    mListener.selectFromNow();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void setWheelDateTimeListener(WheelDateTimeListener listener) {
        this.mListener = listener;
    }

    @SuppressLint("SimpleDateFormat")
    private Calendar strToCalendar(String time) {
        // The pattern keeps only year, month and day. Because parse reads from the start of the
        // string, any text after the day is ignored, and the Calendar's time of day is midnight in
        // the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public interface WheelDateTimeListener {
        void selectDateTime(String time, Calendar calendar);

        void selectFromNow();
    }
}
