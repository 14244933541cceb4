/*
 * Base for dialogs. It inflates the subclass layout, calls initView and then initData with the
 * arguments, and applies window placement through initWindow each time the dialog starts. It also
 * forwards permission results to PermissionReq, so requests made with PermissionReq.with(fragment)
 * reach their callbacks.
 */
package com.solvano.common.res.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solvano.common.lib.permission.PermissionReq;

/**
 * 弹窗基类: initView 之后 initData 收到 getArguments(), 窗口显示时由 initWindow 设置位置和大小
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, and STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so size and gravity set in initWindow take effect.
        // This runs again on every start.
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown embedded rather than as a dialog, and
        // initWindow is then skipped.
        if (dialog != null && dialog.getWindow() != null) {
            initWindow(dialog.getWindow());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle bundle);

    protected abstract void initWindow(Window window);

    /**
     * Display size in pixels from the given context's resources, for example to make the window a
     * share of the screen width.
     */
    protected int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
