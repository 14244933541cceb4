/*
 * Lists the user's work entries in a card section that can be toggled between read-only and edit
 * modes. setUserCardInfo decides emptiness, fills the adapter and shows normal mode. showEditView
 * later uses the same flag to offer either the add row or the edit controls. setFragmentManager
 * routes both rows to CardRouter.toCardWork.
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
import com.solvano.module.card.adapter.CardUserWorkAdapter;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.router.CardRouter;

import java.util.ArrayList;
import java.util.List;

public class UserCardWorkView extends FrameLayout {

    protected Context mContext;

    private LinearLayout mLlEdit;
    private LinearLayout mLlAdd;

    private LinearLayout mLlContent;
    private RecyclerView mRecyclerView;

    private CardUserWorkAdapter mAdapter;

    /**
     * Shared by both display modes; false until setUserCardInfo runs.
     */
    private boolean isEmpty;

    private ImageView mIvEdit;

    public UserCardWorkView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public UserCardWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }


    private void initViews() {

        inflate(mContext, R.layout.view_user_card_work, this);

        mLlEdit = findViewById(R.id.ll_user_work_edit);
        mLlContent = findViewById(R.id.ll_user_work_content);
        mLlAdd = findViewById(R.id.ll_user_work_add);

        mRecyclerView = findViewById(R.id.rv_card_work);

        mIvEdit = findViewById(R.id.iv_user_work_edit);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Scrolling is left to the enclosing container.
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CardUserWorkAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);


    }


    /**
     * Call this before showNormalView, because setOnClickListener makes the edit row clickable
     * again.
     */
    public void setFragmentManager(final FragmentManager manager){

        mLlEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardWork(manager);
            }
        });

        mLlAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardWork(manager);
            }
        });

    }

    public void setUserCardInfo(UserCardInfoBean bean) {

        List<UserCardInfoBean.WorksEntity> works = bean.getWorks();

        // A null list and a zero-size list both mean empty. The adapter then keeps its earlier
        // list, only hidden.
        if (works == null || works.size() == 0) {

            isEmpty = true;

        }else{

            isEmpty = false;

            mAdapter.setNewData(works);

        }

        showNormalView();

    }


    /**
     * An empty works list hides the whole view; edit-only controls are hidden in every case.
     */
    private void showNormalView(){

        setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(GONE);

        mLlEdit.setClickable(false);

        mLlAdd.setVisibility(GONE);

    }


    /**
     * Always visible in edit mode. The add row replaces the edit row and list when there are no
     * works.
     */
    public void showEditView(){

        mLlEdit.setClickable(true);

        setVisibility(VISIBLE);

        mLlEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(isEmpty ? GONE:VISIBLE);

        mLlAdd.setVisibility(isEmpty ? VISIBLE : GONE);

    }

}
