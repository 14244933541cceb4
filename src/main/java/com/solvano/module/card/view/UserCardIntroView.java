/*
 * Shows the user's introduction text in a read-only mode set by setUserCardInfo and an edit mode
 * set by showEditView. showEditView has to be called again after each load. The isEmpty flag from
 * the last load decides whether the text block or the add row shows. The header and add rows open
 * the intro editor once setFragmentManager has run.
 */
package com.solvano.module.card.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvano.module.card.R;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.router.CardRouter;

public class UserCardIntroView extends FrameLayout {

    protected Context mContext;

    private TextView mTvIntro;

    private LinearLayout mLlEdit;
    private LinearLayout mLlContent;
    private LinearLayout mLlAdd;

    private ImageView mIvEdit;

    private boolean isEmpty = false;

    public UserCardIntroView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public UserCardIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_user_card_intro, this);

        mLlEdit = findViewById(R.id.ll_user_intro_edit);
        mLlContent = findViewById(R.id.ll_user_intro_content);
        mIvEdit = findViewById(R.id.iv_user_intro_edit);
        mLlAdd = findViewById(R.id.ll_user_intro_add);

        mTvIntro = findViewById(R.id.tv_user_intro);
    }

    public void setFragmentManager(final FragmentManager manager) {
        mLlEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardIntro(manager);
            }
        });

        mLlAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardIntro(manager);
            }
        });
    }

    /**
     * A null bean changes nothing. An empty intro leaves the previous text in mTvIntro, kept out
     * of sight because the whole view is then hidden.
     */
    public void setUserCardInfo(UserCardInfoBean infoBean) {
        if(infoBean==null){
            return;
        }

        String intro=infoBean.getIntroduce();

        isEmpty = TextUtils.isEmpty(intro);

        if(!isEmpty){
            mTvIntro.setText(intro);
        }

        showNormalView();

    }

    /**
     * The content block is made visible whatever isEmpty is; when empty, the outer view is GONE,
     * which hides it anyway.
     */
    private void showNormalView() {
        setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(VISIBLE);

        mIvEdit.setVisibility(GONE);
        mLlEdit.setClickable(false);

        mLlAdd.setVisibility(GONE);
    }

    /**
     * The header row's visibility is left as it is; only its clickability changes. An empty intro
     * shows just the add row, and a non-empty one shows the icon and text.
     */
    public void showEditView() {
        mLlEdit.setClickable(true);
        setVisibility(VISIBLE);

        mIvEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlAdd.setVisibility(isEmpty ? VISIBLE : GONE);
    }
}
