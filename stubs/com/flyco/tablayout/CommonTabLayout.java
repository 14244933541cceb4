/*
 * Stand-in for FlycoTabLayout (not served by any reachable registry): a row of equal tabs, each an
 * icon over a title; the current tab shows its selected icon and the accent colour. Tapping another
 * tab makes it current and calls onTabSelect, tapping the current one calls onTabReselect.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    /**
     * Fixed colours here, whereas the library takes the selected and unselected text colours from
     * layout attributes; it also draws an indicator under the current tab, which this stub does
     * not.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#20B490");
    private static final int UNSELECTED_COLOR = Color.parseColor("#888888");
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list just leaves an empty row here, whereas the library throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setText(mTabEntities.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mCurrentTab) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = mTabEntities.get(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }
}
