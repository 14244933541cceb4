/*
 * Lists the classes of one major, opened with "id" and "name" extras. loadData requests the first
 * page through CourseClassListPresenter, and getClassList shows the rows or an empty state.
 * Tapping a row opens the class detail, while a row's share and pay buttons open the share sheet
 * or start a purchase. A class priced "0" or "0.00" is subscribed directly through
 * CourseClassRssPresenter; any other price opens PayCardDialog with a PayInfoBean serialized to
 * JSON. A PayInfoBean event and the getClassResult callback both rerun loadData.
 */
package com.solvano.module.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.componts.pay.PayCardDialog;
import com.solvano.common.res.componts.pay.PayInfoBean;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseClassAdapter;
import com.solvano.module.course.contract.CourseClassListContract;
import com.solvano.module.course.contract.CourseClassRssContract;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.presenter.CourseClassListPresenter;
import com.solvano.module.course.presenter.CourseClassRssPresenter;
import com.solvano.module.course.router.CoursePath;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = CoursePath.CLASS_LIST)
public class CourseClassListActivity extends BaseToolbarActivity implements
        CourseClassListContract.View, CourseClassRssContract.View {

    /**
     * The major id from the launching intent, used as "majorId" in every list request.
     */
    private String mId;
    private RecyclerView mRecyclerView;
    private CourseClassAdapter mAdapter;
    private CourseClassRssPresenter mRssPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.actvitiy_course_class;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        showLoadingView();
        mId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        // Joining with "" turns a missing name into the text "null" rather than passing null to
        // the title.
        mToolBar.setToolBarTitle("" + name);
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("majorId", mId);
        // Only page 1 with a size of 50 is requested, so this screen asks for at most 50 classes.
        params.put("pageNo", "1");
        params.put("pageSize", "50");
        // A fresh list presenter is made for each load and held only by this call.
        CourseClassListPresenter presenter = new CourseClassListPresenter();
        presenter.attachView(this);
        presenter.queryClassList(params);

        // The subscribe presenter is also recreated on each load, after the list request has been
        // sent.
        mRssPresenter = new CourseClassRssPresenter(this);
        mRssPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv_course_class);
        mAdapter = new CourseClassAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which getClassList replaces
                // whenever a non-empty list arrives.
                ClassListBean item = mAdapter.getData().get(position);
                String id = item.getId();
                new CourseRouter().toClassDetail(id);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassListBean item = mAdapter.getData().get(position);
                int viewId = view.getId();
                // Child clicks are told apart by view id; any other child view does nothing.
                if (viewId == R.id.iv_item_class_share) {
                    toShareClass(item.getId());
                } else if (viewId == R.id.tv_item_class_pay) {
                    toPlayClass(item);
                }
            }
        });
    }

    private void toShareClass(String id) {
        ThirdPartSharePicker.newInstance("category", id).show(getSupportFragmentManager(), "category");
    }

    /**
     * The free test compares strings exactly: "0" and "0.00" subscribe at once, while a price such
     * as "9.90" goes to the payment dialog.
     */
    private void toPlayClass(ClassListBean data) {
        String yunPrice = data.getYunPrice();
        if (yunPrice.equals("0") || yunPrice.equals("0.00")) {
            String userId = SPUtils.getInstance().getString("userId");
            Map<String, String> params = new HashMap<>();
            params.put("chanelid", data.getId());
            params.put("curUserId", userId);
            mRssPresenter.postClassRss(params);
        } else {
            // The module "class" and referId tell the payment flow what is being bought; the price
            // stays as the unparsed string.
            PayInfoBean infoBean = new PayInfoBean();
            infoBean.setDes(data.getTitle());
            infoBean.setModule("class");
            infoBean.setPrice(data.getYunPrice());
            infoBean.setReferId(data.getId());
            // The dialog gets the bean as Gson JSON, and onEventBus reloads the list when a
            // PayInfoBean event arrives.
            PayCardDialog.newInstance(new Gson().toJson(infoBean))
                    .show(getSupportFragmentManager(), "payCard");
        }
    }

    @Override
    public void getClassList(List<ClassListBean> data) {
        // Null and empty lists both lead to the empty state, and the adapter keeps its previous
        // rows in that case.
        if (data == null || data.size() == 0) {
            showEmptyView();
            return;
        }
        showContentView();
        mAdapter.setNewData(data);
    }

    @Override
    public void onEventBus(Event event) {
        // Only PayInfoBean payloads cause a reload; other events pass through unused.
        if (event.getData() instanceof PayInfoBean) {
            loadData();
        }
    }

    @Override
    public void getClassResult() {
        // A subscribe result reloads the list so the row states are fetched again.
        loadData();
    }
}
