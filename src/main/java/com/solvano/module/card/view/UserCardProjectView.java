/*
 * Shows the user's archive entries in a card section with the same normal/edit switching as the
 * other card views, driven by the isEmpty flag that setUserCardInfo sets. Tapping an entry that
 * has a docId passes that id, together with the userName held in SPUtils, to openCaseDetail.
 * setFragmentManager routes the edit and add rows to CardRouter.toCardProject.
 */
package com.solvano.module.card.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.card.R;
import com.solvano.module.card.adapter.CardUserProjectAdapter;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.router.CardRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCardProjectView extends FrameLayout {

    protected Context mContext;

    private LinearLayout mLlEdit;
    private LinearLayout mLlAdd;

    private LinearLayout mLlContent;

    private RecyclerView mRecyclerView;

    private CardUserProjectAdapter mAdapter;

    /**
     * Set from the archives list in setUserCardInfo; both showNormalView and showEditView depend
     * on it.
     */
    private boolean isEmpty;

    private ImageView mIvEdit;

    public UserCardProjectView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public UserCardProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }


    private void initViews() {

        inflate(mContext, R.layout.view_user_card_project, this);

        mLlEdit = findViewById(R.id.ll_user_project_edit);
        mLlAdd = findViewById(R.id.ll_user_project_add);

        mLlContent = findViewById(R.id.ll_user_project_content);
        mRecyclerView = findViewById(R.id.rv_card_project);

        mIvEdit = findViewById(R.id.iv_user_project_edit);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list does not scroll itself; the outer page scrolls the whole card.
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CardUserProjectAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);


        //table到案例详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to setNewData.
                UserCardInfoBean.ArchivesEntity bean = mAdapter.getData().get(position);

                // Entries with a null or empty docId ignore the tap.
                if(!TextUtils.isEmpty(bean.getDocId())) {

                    String userName= SPUtils.getInstance().getString("userName");
                    openCaseDetail(bean.getDocId(),userName);

                }

            }
        });

    }



    private void openCaseDetail(String id, String nickName) {

        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("lawyer",nickName);
        JSON.toJSONString(map);

    }


    /**
     * Both rows lead to the same route. setOnClickListener re-enables clicks, so call this before
     * showNormalView makes the edit row unclickable.
     */
    public void setFragmentManager(final FragmentManager manager){

        mLlEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardProject(manager);
            }
        });

        mLlAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardProject(manager);
            }
        });
    }

    public void setUserCardInfo(UserCardInfoBean bean) {

        List<UserCardInfoBean.ArchivesEntity> archives = bean.getArchives();

        // A null list and an empty list are treated alike. The adapter is not cleared, so older
        // entries stay loaded but hidden.
        if (archives == null || archives.size()==0) {

            isEmpty = true;

        }else{

            isEmpty = false;

            mAdapter.setNewData(archives);

        }

        showNormalView();

    }


    /**
     * Read-only mode: with no archives the section collapses entirely. The edit icon and add row
     * stay hidden here.
     */
    private void showNormalView(){

        setVisibility(isEmpty ? GONE : VISIBLE);

        mLlContent.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(GONE);

        mLlEdit.setClickable(false);

        mLlAdd.setVisibility(GONE);

    }


    /**
     * Forces the section visible. An empty card shows only the add row; a filled one shows the
     * edit row, list and edit icon.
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
