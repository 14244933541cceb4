/*
 * Loading dialog built in code: a vertical panel with a spinner above a message line. The panel is
 * semi-transparent black with white text. The message is empty until setMsg is called.
 */
package com.solvano.common.res.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求中的加载框
 */
public class LProgressDialog extends Dialog {

    private final TextView mTvMsg;

    public LProgressDialog(Context context) {
        super(context);
        // Twenty dp converted to pixels and truncated. For example, density 3.0 gives 60 px on
        // every side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        // The ARGB value gives black at alpha 0xCC, about 80% opaque.
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        mTvMsg = new TextView(context);
        mTvMsg.setTextColor(Color.WHITE);
        layout.addView(mTvMsg);
        setContentView(layout);
        if (getWindow() != null) {
            // The window background is cleared so only the panel's dark color shows around the
            // spinner.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMsg(String msg) {
        mTvMsg.setText(msg);
    }
}
