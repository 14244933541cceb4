/*
 * Shows a card section listing the user's social posts and switches it between a read-only mode
 * and an edit mode. setUserCardInfo stores whether the list is empty in isEmpty, loads the adapter
 * when it is not, and then applies normal mode. showEditView reads the same flag to pick the edit
 * row or the add row. setFragmentManager routes both rows to CardRouter.toCardposition.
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
import com.solvano.module.card.adapter.CardUserPositionAdapter;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.router.CardRouter;

import java.util.ArrayList;
import java.util.List;

public class UserCardPositionView extends FrameLayout {

    protected Context mContext;

    private LinearLayout mLlEdit;
    private LinearLayout mLlAdd;

    private LinearLayout mLLContent;
    private RecyclerView mRecyclerView;

    private CardUserPositionAdapter mAdapter;

    /**
     * Written only by setUserCardInfo and read by both display modes. It is false until the first
     * call, so showEditView before any data shows the edit row.
     */
    private boolean isEmpty;

    private ImageView mIvEdit;

    public UserCardPositionView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public UserCardPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }


    private void initViews() {

        inflate(mContext, R.layout.view_user_card_position, this);

        mLlEdit = findViewById(R.id.ll_user_position_edit);
        mLlAdd = findViewById(R.id.ll_user_position_add);

        mLLContent = findViewById(R.id.ll_user_position_content);
        mRecyclerView = findViewById(R.id.rv_card_position);

        mIvEdit = findViewById(R.id.iv_user_position_edit);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, an enclosing scroll container does the scrolling instead of
        // the list.
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CardUserPositionAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

    }


    /**
     * setOnClickListener makes a view clickable again. Calling this after showNormalView therefore
     * re-enables taps on the edit row, so call it first.
     */
    public void setFragmentManager(final FragmentManager manager){

        mLlEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardposition(manager);
            }
        });

        mLlAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardposition(manager);
            }
        });
    }

    public void setUserCardInfo(UserCardInfoBean bean) {

        List<UserCardInfoBean.SocialpostsEntity> socialposts = bean.getSocialposts();

        // A null list and an empty list both count as empty. The adapter then keeps its previous
        // data, which is hidden rather than cleared.
        if (socialposts == null || socialposts.size()==0) {

            isEmpty = true;

        }else{

            isEmpty = false;

            mAdapter.setNewData(socialposts);

        }

        showNormalView();

    }


    /**
     * With zero posts the whole section is GONE. The edit icon and add row never show in this
     * mode.
     */
    private void showNormalView(){

        setVisibility(isEmpty ? GONE : VISIBLE);

        mLLContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(GONE);

        mLlEdit.setClickable(false);

        mLlAdd.setVisibility(GONE);

    }


    /**
     * Edit mode always shows the section so an empty card can be filled. When isEmpty is true,
     * only the add row appears; otherwise the edit row, content and edit icon appear.
     */
    public void showEditView(){

        mLlEdit.setClickable(true);

        setVisibility(VISIBLE);

        mLlEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mLLContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(isEmpty ? GONE:VISIBLE);

        mLlAdd.setVisibility(isEmpty ? VISIBLE : GONE);

    }

}
