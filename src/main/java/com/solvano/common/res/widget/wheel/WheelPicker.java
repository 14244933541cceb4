/*
 * Base for bottom-anchored picker dialogs: it inflates a shared frame with cancel, title, extra
 * and sure views and places the subclass's getContentView result in its content frame. initView
 * wires the views, so the setters below work only after it has run. The cancel button dismisses
 * the dialog until a caller replaces its listener.
 */
package com.solvano.common.res.widget.wheel;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvano.common.res.R;
import com.solvano.common.res.base.BaseDialogFragment;

/**
 * 选择器
 */
public abstract class WheelPicker extends BaseDialogFragment implements View.OnClickListener {

    /**
     * All five views are set only in initView and stay null before it.
     */
    protected TextView mTvPickerCancel;
    protected TextView mTvPickerExtra;
    protected TextView mTvPickerTitle;
    protected TextView mTvPickerSure;
    protected FrameLayout mFlPickerContent;

    @Override
    protected int getLayoutId() {
        return R.layout.view_layout_picker;
    }

    @Override
    protected void initView(View rootView) {
        mTvPickerCancel = rootView.findViewById(R.id.tv_picker_cancel);
        mTvPickerTitle = rootView.findViewById(R.id.tv_picker_title);
        mTvPickerExtra = rootView.findViewById(R.id.tv_picker_extra);
        mTvPickerSure = rootView.findViewById(R.id.tv_picker_sure);
        mFlPickerContent = rootView.findViewById(R.id.fl_picker_content);
        mTvPickerCancel.setOnClickListener(this);
        mFlPickerContent.addView(getContentView());
    }

    protected abstract View getContentView();

    public void setPickerTitle(String pickerTitle) {
        mTvPickerTitle.setText(pickerTitle);
    }

    public void setPickerSureListener(View.OnClickListener listener) {
        mTvPickerSure.setOnClickListener(listener);
    }

    /**
     * Replaces the listener set in initView, so cancel no longer dismisses unless the given
     * listener does so.
     */
    public void setPickerCanceListener(View.OnClickListener listener) {
        mTvPickerCancel.setOnClickListener(listener);
    }

    @Override
    protected void initWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_picker_cancel) {
            // Dismisses even if state was already saved, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }
}
