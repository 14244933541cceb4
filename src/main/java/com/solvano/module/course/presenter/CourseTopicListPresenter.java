/*
 * Fetches a paged list of course topics through the shared course API and passes the page to
 * whichever view is attached. attachView must come before queryCourseTopicList, because both
 * callbacks call straight into mView. A request error never reaches the view as an exception: it
 * arrives as a null page.
 */
package com.solvano.module.course.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseTopicListContract;
import com.solvano.module.course.model.TopicListBean;

import java.util.Map;

public class CourseTopicListPresenter implements CourseTopicListContract.Presenter {

    private Context mContext;

    public CourseTopicListPresenter(Context context) {
        mContext = context;
    }

    private CourseTopicListContract.View mView;

    @Override
    public void attachView(@NonNull CourseTopicListContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void queryCourseTopicList(Map<String, String> params) {
        CourseApiFactory.getInstance().queryTopicList(params, new SimpleCallBack<PageEntity<TopicListBean>>() {
            @Override
            public void onError(ApiException e) {
                // The ApiException is dropped and only a null page goes on, so the view has to
                // read null as "request failed" and cannot tell one error from another.
                mView.getCourseTopicList(null);
            }

            @Override
            public void onSuccess(PageEntity<TopicListBean> data) {
                // On success the page object goes to the view unchanged; any paging or emptiness
                // check is left to the view.
                mView.getCourseTopicList(data);
            }
        });
    }
}
