/*
 * Chains a date dialog and a time dialog from the material date-time picker library and reports
 * the combined choice as one string. The shared instance from getInstance must get a
 * FragmentManager through init before showDateTimePicker is called. onDateSet stores the formatted
 * date and opens the time dialog, and onTimeSet joins that date with the time and calls the one
 * registered listener. Because the instance is shared, the last init and the last listener apply
 * to every caller.
 */
package com.solvano.common.res.widget.picker;

import android.app.FragmentManager;
import android.content.DialogInterface;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/**
 * 时间选择器
 */

public class MaterialDateTimePicker implements
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    /**
     * Kept so the time dialog, opened later from onDateSet, starts at this calendar's hour and
     * minute.
     */
    private Calendar mCalendar;//日历
    private OnDateTimeSetListener mListener;
    private FragmentManager mFragmentManager;
    private String mSelectDate;//选择的日期
    private String mSelectTime;//选择的时间

    /*****************************单例模式 begin*************************************/

    private static volatile MaterialDateTimePicker INSTANCE;

    private MaterialDateTimePicker() {
        //单例模式，防止类初始化
    }

    public static MaterialDateTimePicker getInstance() {
        if (INSTANCE == null) {
            synchronized (MaterialDateTimePicker.class) {
                if (INSTANCE == null) {
                    // The volatile INSTANCE and the second null check inside the lock ensure that
                    // only one instance is built even when threads race.
                    INSTANCE = new MaterialDateTimePicker();
                }
            }
        }
        return INSTANCE;
    }

    public MaterialDateTimePicker init(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return INSTANCE;
    }

    /*****************************单例模式 end*************************************/

    public void showDateTimePicker(Calendar calendar) {
        this.mCalendar = calendar;
        showDatePicker(calendar);
    }

    private void showDatePicker(Calendar calendar) {
        // With no calendar or no FragmentManager, nothing is shown and no callback ever fires.
        if (calendar == null || mFragmentManager == null) {
            return;
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(mFragmentManager, "date");
    }

    private void showTimePicker(Calendar calendar) {
        // The true argument selects a 24-hour clock, which matches the 0 to 23 hour formatted in
        // onTimeSet.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //点击取消按钮的监听
            }
        });
        timePickerDialog.enableSeconds(false);//不展示秒的UI
        timePickerDialog.show(mFragmentManager, "time");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar months count from 0, so monthOfYear 2 becomes "03". Day 5 becomes "05", which
        // gives a year-MM-dd string.
        String month = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        mSelectDate = year + "-" + month + "-" + day;
        showTimePicker(mCalendar);
    }


    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String hour = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
        String min = minute < 10 ? "0" + minute : minute + "";
        // Seconds are fixed at "00" because the dialog hides them; hour 9 and minute 7 give
        // "09:07:00".
        mSelectTime = hour + ":" + min + ":" + "00";

        if (mListener != null) {
            mListener.onDateTimeSet(mSelectDate + " " + mSelectTime);
        }
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.mListener = listener;
    }

    /**
     * 时间选择器回调接口
     */
    public interface OnDateTimeSetListener {
        void onDateTimeSet(String time);
    }
}
