/*
 * Computes screen coordinates for a pop-up from an anchor view and the pop-up's content view. Both
 * calculators read the anchor's on-screen position and size and measure the content. They place it
 * above the anchor when the space below is shorter than the content, otherwise below.
 * calculatePopWindowPos pins x to the screen's right edge; calculatePopWindow instead picks the
 * anchor's right or left side.
 */
package com.solvano.common.res.widget.pop;

import android.content.Context;
import android.view.View;

public class PopupWindowUtil {

    //计算pop显示坐标
    public static int[] calculatePopWindowPos(final View athorView, final View contentView) {

        int windowPos[] = new int[2];

        int[] anthorLocation = new int[2];

        athorView.getLocationOnScreen(anthorLocation);

        int anthorHeight = athorView.getHeight();

        int paddingTop = athorView.getPaddingTop();

        int screenHeight = getScreenHeight(contentView.getContext());
        int screenWidth = getScreenWidth(contentView.getContext());

        // A MeasureSpec of 0 means unspecified, so the content reports its wanted size even before
        // it is laid out.
        contentView.measure(0, 0);

        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();

        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anthorLocation[1] - anthorHeight < windowHeight);

        // Example: screen height 1920, anchor top 1800, height 100, content 300 tall. Only 20 px
        // remain below, so y = 1800 - 300 + 100 - paddingTop, putting the content's bottom at the
        // anchor's bottom less its top padding.
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anthorLocation[1] - windowHeight + anthorHeight - paddingTop;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            // The added and subtracted anchor height cancel, so y is the anchor's top plus its top
            // padding.
            windowPos[1] = anthorLocation[1] + anthorHeight - anthorHeight + paddingTop;
        }
        return windowPos;
    }

    //计算pop显示坐标,判断上下及左右
    public static int[] calculatePopWindow(final View athorView, final View contentView) {

        int windowPos[] = new int[2];

        int[] anthorLocation = new int[2];

        athorView.getLocationOnScreen(anthorLocation);

        int anthorHeight = athorView.getHeight();
        int anthorWidth = athorView.getWidth();
        int paddingTop = athorView.getPaddingTop();
        int paddingLeft = athorView.getPaddingLeft();

        int screenHeight = getScreenHeight(contentView.getContext());
        int screenWidth = getScreenWidth(contentView.getContext());

        contentView.measure(0, 0);

        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();

        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anthorLocation[1] - anthorHeight < windowHeight);

        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anthorLocation[1] - windowHeight + anthorHeight - paddingTop;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anthorLocation[1] + anthorHeight - anthorHeight + paddingTop;
        }

        //看是否需要向左右显示popWindow
        boolean isNeedShowOnRight = screenWidth - anthorLocation[0] - anthorWidth > windowWidth;

        int horizontalMargin = dp2px(contentView.getContext(), 20);

        // This replaces the x set above. The pop-up sits beside the anchor, past its left padding
        // and a 20 dp gap, and goes right only when strictly more room than its width remains.
        if(isNeedShowOnRight) {
            windowPos[0] = anthorLocation[0] + anthorWidth + paddingLeft + horizontalMargin;
        }else {
            windowPos[0] = anthorLocation[0] - windowWidth - paddingLeft - horizontalMargin;
        }

        return windowPos;
    }

    public static int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 7 dp at density 1.5 gives 10.5 + 0.5 =
        // 11 px.
        return (int) (dp * scale + 0.5f);
    }
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
