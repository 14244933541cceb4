/*
 * Custom FrameLayout that shows a row of overlapping round user avatars. The constructors inflate
 * a layout holding a PileLayout and set a default avatar size of 18 by 18 dp. setUserList keeps
 * the full user list and adds one inflated avatar view per shown user, sized from mWidth and
 * mHeight. getUserList and getUserIds read back the whole stored list, not just the avatars on
 * screen.
 */
package com.solvano.common.res.componts.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvano.common.res.R;
import com.solvano.common.res.componts.model.TaskUserBean;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.common.res.widget.layout.PileLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像叠加组件
 */
public class UserPileView extends FrameLayout {

    protected Context mContext;
    private PileLayout mPileView;
    private int mWidth;

    private int mHeight;
    private List<TaskUserBean> mList = new ArrayList<>();

    public UserPileView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public UserPileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout directly to this view.
        View pileView = inflater.inflate(R.layout.view_layout_pile, this);

        mPileView = pileView.findViewById(R.id.pv_user);
        setImageViewSize(mContext, 18, 18);
    }

    /**
     * 根据列表显示用户头像，最多显示maxSize个，最后一个为"更多"图标
     */
    public void setUserList(List<TaskUserBean> user, int maxSize) {
        mList.clear();
        mPileView.removeAllViews();
        mList.addAll(user);

        for (int i = 0; i < user.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_user_pile, null);
            CircleImageView ivPile = view.findViewById(R.id.iv_item_pile_user);

            // The cast needs the avatar's parent in item_user_pile to be a LinearLayout; any other
            // parent type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPile.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = Gravity.RIGHT;
            ivPile.setLayoutParams(params);

            // Example: 5 users with maxSize 3 give two avatars, then the "more" icon, then the
            // loop stops. With 2 users no index reaches 2, so only two avatars show and no icon.
            // With exactly 3 users the third slot shows the icon instead of an avatar. A maxSize
            // of 0 or less adds nothing.
            if (i < maxSize - 1) {
                String img = mList.get(i).getImg();
                ImageLoader.getInstance().displayCircleImage(mContext, img, ivPile);
                mPileView.addView(view);
            } else if (i == maxSize - 1) {
                ImageLoader.getInstance().displayCircleImage(mContext, R.drawable.ic_user_more, ivPile);
                mPileView.addView(view);
                return;
            }
        }
    }

    /**
     * 获取用户ID列表
     */
    public List<Integer> getUserIds() {
        List<Integer> idList = new ArrayList<>();
        for (TaskUserBean user : mList) {
            idList.add(Integer.valueOf(user.getId()));
        }
        return idList;
    }

    /**
     * 设置头像大小
     */
    public void setImageViewSize(Context context, int width, int height) {
        // Only lists set afterwards use the new size; avatars already added keep theirs.
        mWidth = dip2px(context, width);
        mHeight = dip2px(context, height);
    }

    /**
     * 获取用户列表
     */
    public List<TaskUserBean> getUserList() {
        return mList;
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 18 dp at density 2.75 is 49.5,
        // which becomes 50.
        return (int) (dipValue * scale + 0.5f);
    }
}
