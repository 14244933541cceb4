/*
 * Loads a topic's detail and then its courses, in that order. queryCourseTopicDetail sends the id
 * as categoryId and, only on success, calls the private queryCourseTopicCourse, which sends the
 * same id under the key id to a different endpoint. Every callback checks mView for null, so
 * results that arrive after detachView are dropped.
 */
package com.solvano.module.course.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseTopicDetailContract;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.model.TopicDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CourseTopicDetailPresenter implements CourseTopicDetailContract.Presenter {

    private Context mContext;
    private CourseTopicDetailContract.View mView;

    public CourseTopicDetailPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull CourseTopicDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryCourseTopicDetail(final String id) {
        Map<String, String> param = new HashMap<>();
        param.put("categoryId", id);
        CourseApiFactory.getInstance().queryTopicDetail(param, new SimpleCallBack<TopicDetailBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // Failure is signalled by passing null, so getCourseTopicDetail must treat
                    // null as an error. The course request is not made in this case.
                    mView.getCourseTopicDetail(null);
                }
            }

            @Override
            public void onSuccess(TopicDetailBean bean) {
                if (mView != null) {
                    mView.getCourseTopicDetail(bean);
                }

                // This call runs even when mView is null. A detached view still triggers the
                // course request, and its result is then discarded.
                queryCourseTopicCourse(id);
            }
        });
    }

    private void queryCourseTopicCourse(String id) {
        Map<String, String> param = new HashMap<>();
        // The two requests name the same value differently, categoryId above and id here. Changing
        // one key does not change the other.
        param.put("id", id);
        CourseApiFactory.getInstance().queryTopicCourse(param, new SimpleCallBack<PageEntity<CourseListBean>>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // A failed course request gives an empty list rather than null, unlike the
                    // detail failure above.
                    mView.getCourseTopicCourse(new ArrayList<CourseListBean>());
                }
            }

            @Override
            public void onSuccess(PageEntity<CourseListBean> entity) {
                if (mView != null) {
                    mView.getCourseTopicCourse(entity.getList());
                }
            }
        });
    }

}
