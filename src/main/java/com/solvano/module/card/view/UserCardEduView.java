/*
 * Shows the user's education entries as a vertical list in two modes. setUserCardInfo loads the
 * list and always drops back to read-only mode. showEditView switches to edit mode, so it must be
 * called again after each load to stay there. The isEmpty flag from the last load decides, in both
 * modes, whether the list or the add row appears. The header and add rows open the education
 * editor once setFragmentManager has supplied a manager.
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
import com.solvano.module.card.adapter.CardUserEduAdapter;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.router.CardRouter;

import java.util.ArrayList;
import java.util.List;

public class UserCardEduView extends FrameLayout {

    protected Context mContext;

    private LinearLayout mLlEdit;
    private LinearLayout mLlContent;
    private LinearLayout mLlAdd;

    private ImageView mIvEdit;

    private RecyclerView mRecyclerView;

    private CardUserEduAdapter mAdapter;

    private boolean isEmpty = false;


    public UserCardEduView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public UserCardEduView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_user_card_edu, this);

        mLlEdit = findViewById(R.id.ll_user_edu_edit);
        mLlContent = findViewById(R.id.ll_user_edu_content);
        mLlAdd = findViewById(R.id.ll_user_edu_add);

        mIvEdit = findViewById(R.id.iv_user_edu_edit);

        mRecyclerView = findViewById(R.id.rv_card_edu);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new CardUserEduAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Both rows open the same editor. Setting a listener also makes a view clickable, so calling
     * this after a load makes the header clickable again even in read-only mode.
     */
    public void setFragmentManager(final FragmentManager manager) {
        mLlEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardEdu(manager);
            }
        });

        mLlAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardEdu(manager);
            }
        });
    }

    public void setUserCardInfo(UserCardInfoBean infoBean) {

        List<UserCardInfoBean.EducationsEntity> entities = infoBean.getEducations();
        // A missing or empty list keeps the adapter's old entries; they stay out of sight because
        // isEmpty hides the whole view and the content block.
        if (entities == null || entities.size() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
            mAdapter.setNewData(entities);
        }

        showNormalView();
    }

    /**
     * Read-only mode: an empty card is hidden entirely, and the edit icon, header click and add
     * row are all switched off.
     */
    private void showNormalView() {
        setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(GONE);
        mLlEdit.setClickable(false);

        mLlAdd.setVisibility(GONE);
    }

    /**
     * Edit mode always shows the view. An empty card shows only the add row; a card with entries
     * shows the header, icon and list instead.
     */
    public void showEditView() {
        setVisibility(VISIBLE);

        mLlEdit.setClickable(true);
        mLlEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlAdd.setVisibility(isEmpty ? VISIBLE : GONE);

    }
}
