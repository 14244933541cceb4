/*
 * Shows a row of up to three member avatars plus an optional count label. setCourseUserList
 * rebuilds the avatars and hides the label, so setMemberCount has to be called after it for the
 * count to stay visible.
 */
package com.solvano.module.course.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.CourseUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseUserView extends FrameLayout {

    protected Context mContext;
    private LinearLayout mLlUser;
    private TextView mTvNumber;

    public CourseUserView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public CourseUserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initViews();
    }


    private void initViews() {
        inflate(mContext, R.layout.view_course_user, this);
        mLlUser = findViewById(R.id.ll_course_user_root);
        mTvNumber = findViewById(R.id.tv_course_user_number);
    }

    /**
     * Removes earlier avatars first, so repeated calls don't stack them; with five users, only the
     * first three get an avatar.
     */
    public void setCourseUserList(List<CourseUserBean> list) {
        mTvNumber.setVisibility(GONE);
        mLlUser.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (i < 3) {
                // Inflated without a parent; the addView call below attaches it to the row.
                View mView = inflate(mContext, R.layout.item_course_user, null);
                CircleImageView mImageView = mView.findViewById(R.id.iv_course_user_img);
                String img = list.get(i).getImg();
                // Requires an Activity context. While that activity is finishing, the image load
                // is skipped, but the empty avatar view is still added.
                if (!((Activity) mContext).isFinishing()) {
                    ImageLoader.getInstance().displayCircleImage(mContext, img, mImageView);
                }
                mLlUser.addView(mView);
            }
        }
    }

    public void setMemberCount(int count) {
        mTvNumber.setVisibility(VISIBLE);
        // A count of 12 produces "等12名".
        String numberStr = "等" + count + "名";
        mTvNumber.setText(numberStr);
    }

}
