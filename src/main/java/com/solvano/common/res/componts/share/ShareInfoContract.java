/*
 * Pairs a presenter that starts share-info lookups with the view that receives the results. The
 * lookups cover jobs, firms, courses, users and a generic parameter map, and the view gets a
 * ShareBean per lookup or a single error callback.
 */
package com.solvano.common.res.componts.share;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.componts.model.ShareBean;

import java.util.Map;

/**
 * @desc 分享信息接口
 */
public class ShareInfoContract {
    public interface Presenter extends BasePresenter<ShareInfoContract.View> {
        void queryLinkedJobShareInfo(String jobId);

        void queryLinkedFirmShareInfo(String firmId);

        void queryCourseCardShare(String courseId);

        void queryUserCardShare(String userId);

        /**
         * Unlike the other lookups, this one takes the whole request as a string map rather than
         * one id.
         */
        void queryOtherCardShare(Map<String, String> shareParams);
    }

    //公用的，由于model只有一个，因此无需区分类型
    public interface View extends BaseView {
        void getLinkedJobShareInfo(ShareBean shareBean);

        void getLinkedFirmShareInfo(ShareBean shareBean);

        void getCourseShareInfo(ShareBean shareBean);

        void getUserCardShareInfo(ShareBean shareBean);

        void getOtherCardShareInfo(ShareBean shareBean);

        void getShareInfoError();
    }
}
