package com.solvano.common.res.widget.picker;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvano.AppTestCase;
import com.solvano.common.res.CommonUi;
import com.solvano.common.res.R;
import com.solvano.common.res.widget.wheel.WheelView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The month picker as the card's edit screens show it (WheelDateTimePicker.newInstance(100, extra)). */
public class WheelDateTimePickerTest extends AppTestCase {

    private final List<Object> picked = new ArrayList<>();

    private WheelDateTimePicker show(AppCompatActivity host, String extra) {
        WheelDateTimePicker picker = WheelDateTimePicker.newInstance(100, extra);
        picker.setWheelDateTimeListener(new WheelDateTimePicker.WheelDateTimeListener() {
            @Override
            public void selectDateTime(String time, Calendar calendar) {
                picked.add(time);
                picked.add(calendar);
            }

            @Override
            public void selectFromNow() {
                picked.add("至今");
            }
        });
        picker.show(host.getSupportFragmentManager(), "picker");
        CommonUi.shown(host, "picker");
        return picker;
    }

    @Test
    public void showsYearAndMonthAndHandsBackThePickedMonth() {
        AppCompatActivity host = CommonUi.host();
        WheelDateTimePicker picker = show(host, null);
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.getView().findViewById(R.id.fl_picker_content)).getChildAt(0);
        assertEquals(View.VISIBLE, wheels.getChildAt(1).getVisibility());
        assertEquals(View.GONE, wheels.getChildAt(2).getVisibility()); // mode 100: no day wheel
        assertEquals(View.GONE, picker.getView().findViewById(R.id.tv_picker_extra).getVisibility());

        WheelView year = (WheelView) wheels.getChildAt(0);
        CommonUi.drag(year, 3 * year.getItemHeight()); // three rows down: three years back
        picker.getView().findViewById(R.id.tv_picker_sure).performClick();
        assertNull(CommonUi.shown(host, "picker"));

        Calendar now = Calendar.getInstance();
        Calendar calendar = (Calendar) picked.get(1);
        assertEquals(now.get(Calendar.YEAR) - 3, calendar.get(Calendar.YEAR));
        assertEquals(now.get(Calendar.MONTH), calendar.get(Calendar.MONTH));
        assertTrue(((String) picked.get(0)).startsWith(String.format("%d-%02d-", now.get(Calendar.YEAR) - 3,
                now.get(Calendar.MONTH) + 1)));
    }

    @Test
    public void anExtraOffersUpToNow() {
        AppCompatActivity host = CommonUi.host();
        WheelDateTimePicker picker = show(host, "至今");
        TextView extra = picker.getView().findViewById(R.id.tv_picker_extra);
        assertEquals(View.VISIBLE, extra.getVisibility());
        assertEquals("至今", extra.getText().toString());
        extra.performClick();
        assertEquals("[至今]", picked.toString());
        assertNull(CommonUi.shown(host, "picker"));
    }
}
