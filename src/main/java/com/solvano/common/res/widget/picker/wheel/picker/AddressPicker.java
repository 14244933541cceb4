/*
 * Shows a bottom dialog with two wheels side by side, provinces on the left and the chosen
 * province's cities on the right, and reports the pair on confirm. Nothing is built until show
 * runs. show inflates the picker layout, wires cancel and confirm, creates both wheels, fills the
 * province wheel from mProvinces and the city wheel from the first province. Selecting a province
 * replaces the city wheel's adapter, which also moves the city wheel back to its first item. On
 * confirm, the two current indexes are looked up in mProvinces and in that province's cities.
 */
package com.solvano.common.res.widget.picker.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvano.common.res.R;
import com.solvano.common.res.widget.picker.wheel.entity.City;
import com.solvano.common.res.widget.picker.wheel.entity.County;
import com.solvano.common.res.widget.picker.wheel.entity.Province;
import com.solvano.common.res.widget.wheel.WheelView;
import com.solvano.common.res.widget.wheel.adapter.WheelAdapter;
import com.solvano.common.res.widget.wheel.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址（省市）选择器：底部弹窗里省、市两个联动滚轮，点"确定"回调所选的省、市（区县不选，为 null）。
 * 每个省至少有一个市。
 */
public class AddressPicker {

    private final Activity mActivity;
    /**
     * Kept as passed in; the province wheel's adapter reads from this same list.
     */
    private final ArrayList<Province> mProvinces;
    private CharSequence mTitle;
    private OnAddressPickListener mListener;

    /**
     * Created anew on each show, so they always belong to the last dialog shown; the confirm
     * handler reads them.
     */
    private WheelView mWvProvince;
    private WheelView mWvCity;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        mActivity = activity;
        mProvinces = provinces;
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = View.inflate(mActivity, R.layout.view_layout_picker, null);
        dialog.setContentView(root);

        TextView tvTitle = root.findViewById(R.id.tv_picker_title);
        // When setTitleText was never called the title is null, which TextView shows as empty
        // text.
        tvTitle.setText(mTitle);
        root.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_picker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether or not a listener is set; with none, the choice is
                // dropped.
                dialog.dismiss();
                if (mListener == null) {
                    return;
                }
                Province province = mProvinces.get(mWvProvince.getCurrentItem());
                // The city index is taken within the selected province, because the city wheel's
                // adapter always holds that province's cities.
                City city = province.getCities().get(mWvCity.getCurrentItem());
                mListener.onAddressPicked(province, city, null);
            }
        });

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // Both wheels exist before showCities runs, since it sets the adapter on mWvCity.
        mWvProvince = addWheel(wheels);
        mWvCity = addWheel(wheels);
        FrameLayout content = root.findViewById(R.id.fl_picker_content);
        content.addView(wheels);

        // setAdapter leaves the province wheel on index 0, matching the showCities(0) call below.
        mWvProvince.setAdapter(new ListAdapter<>(mProvinces));
        showCities(0);
        // Attached after the initial fill, so the first city list comes only from showCities(0);
        // after that, each settled province selection rebuilds the city wheel.
        mWvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showCities(index);
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the dialog to the bottom edge and stretches it across the screen width.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        dialog.show();
    }

    private WheelView addWheel(LinearLayout parent) {
        WheelView wheelView = new WheelView(mActivity);
        // Width 0 with weight 1 gives both wheels an equal share of the row.
        parent.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    private void showCities(int provinceIndex) {
        // A new adapter resets the city wheel to its first city, so a city index left over from
        // another province is not reused.
        mWvCity.setAdapter(new ListAdapter<>(mProvinces.get(provinceIndex).getCities()));
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * 列表数据的滚轮适配器
     */
    private static class ListAdapter<T> implements WheelAdapter<T> {
        /**
         * Keeps the given list itself; count and items are read from it on every query.
         */
        private final List<T> mItems;

        ListAdapter(List<T> items) {
            mItems = items;
        }

        @Override
        public int getItemsCount() {
            return mItems.size();
        }

        @Override
        public T getItem(int index) {
            return mItems.get(index);
        }

        @Override
        public int indexOf(T o) {
            return mItems.indexOf(o);
        }
    }
}
