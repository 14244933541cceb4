/*
 * Shows the user's honor entries as a vertical list in two modes. setUserCardInfo loads the list
 * and always returns to read-only mode. showEditView switches to edit mode and must be repeated
 * after each load to stay there. The isEmpty flag from the last load chooses between the list and
 * the add row in both modes. The header and add rows open the honor editor only after
 * setFragmentManager has attached listeners with a manager.
 */
package com.solvano.module.card.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvano.module.card.R;
import com.solvano.module.card.adapter.CardUserHonorAdapter;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.router.CardRouter;

import java.util.ArrayList;
import java.util.List;

public class UserCardHonorView extends FrameLayout {

    protected Context mContext;

    private LinearLayout mLlContent;
    private LinearLayout mLlAdd;
    private LinearLayout mLlEdit;

    private CardUserHonorAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private ImageView mIvEdit;

    private boolean isEmpty = false;



    public UserCardHonorView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public UserCardHonorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_user_card_honor, this);

        mLlEdit = findViewById(R.id.ll_user_honor_edit);
        mLlContent = findViewById(R.id.ll_user_honor_content);
        mLlAdd = findViewById(R.id.ll_user_honor_add);

        mRecyclerView = findViewById(R.id.rv_card_honor);

        mIvEdit = findViewById(R.id.iv_user_honor_edit);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CardUserHonorAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Both rows lead to the same editor. Setting a listener also makes a view clickable, so
     * calling this after a load re-enables the header click in read-only mode.
     */
    public void setFragmentManager(final FragmentManager manager) {
        mLlEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardHonor(manager);
            }
        });

        mLlAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardHonor(manager);
            }
        });
    }

    public void setUserCardInfo(UserCardInfoBean infoBean) {
        List<UserCardInfoBean.RoyalsEntity> entityList = infoBean.getRoyals();
        // A missing or empty list keeps the adapter's previous entries; they stay hidden because
        // isEmpty then hides the whole view.
        if (entityList == null || entityList.size() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
            mAdapter.setNewData(entityList);
        }

        showNormalView();
    }

    /**
     * Read-only mode hides an empty card entirely and turns off the edit icon, header click and
     * add row.
     */
    private void showNormalView() {
        setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(GONE);
        mLlEdit.setClickable(false);

        mLlAdd.setVisibility(GONE);
    }


    /**
     * Edit mode always shows the view. When empty, only the add row appears, so the user can
     * create the first entry; otherwise the header, icon and list appear.
     */
    public void showEditView() {
        mLlEdit.setClickable(true);
        setVisibility(VISIBLE);

        mLlEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlAdd.setVisibility(isEmpty ? VISIBLE : GONE);
    }
}
