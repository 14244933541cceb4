/*
 * Exposes the card module's HTTP calls as callback-style methods on one lazily created instance.
 * The constructor asks LinkHttp for a CardApiService implementation. Each method builds the
 * matching Observable, maps it through ApiFunction to turn ApiResult<T> into the T the callback
 * expects, and passes it with the callback to Utils.execute. Save methods take a JSON string and
 * wrap it in an application/json RequestBody; query methods pass ids, keywords or nothing. No
 * other state is kept between calls, so the request methods can be called in any order once
 * getInstance has returned.
 */
package com.solvano.module.card.api;

import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.http.LinkHttp;
import com.solvano.common.res.http.callback.CallBack;
import com.solvano.common.res.http.func.ApiFunction;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.common.res.http.utils.Utils;
import com.solvano.module.card.model.ServiceBean;
import com.solvano.module.card.model.UserBaseInfoBean;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.model.UserEduInfoBean;
import com.solvano.module.card.model.UserHonorInfoBean;
import com.solvano.module.card.model.UserPositionInfoBean;
import com.solvano.module.card.model.UserProjectInfoBean;
import com.solvano.module.card.model.UserSchoolBean;
import com.solvano.module.card.model.UserWorkInfoBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Module相关请求
 */
public class CardApiFactory {

    /**
     * Declared volatile so the double-checked null test in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile CardApiFactory INSTANCE;
    /**
     * Bound once in the constructor and shared by every request method.
     */
    private final CardApiService mApiService;

    /**
     * 实现单例
     *
     * @return
     */
    public static CardApiFactory getInstance() {

        if (INSTANCE == null) {
            // The lock object is LinkHttp.class rather than this class, so any other code
            // synchronizing on it contends with this first creation; the inner null test stops two
            // threads that both passed the outer check from building two instances.
            synchronized (LinkHttp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CardApiFactory();
                }
            }
        }

        return INSTANCE;
    }

    private CardApiFactory() {
        mApiService = LinkHttp.getInstance().bindApiService(CardApiService.class);
    }

    /**
     * 查询个人信息
     *
     * @param userID
     * @param callBack
     */
    public void queryUserCardInfo(String userID, CallBack<UserCardInfoBean> callBack) {
        // Same endpoint and userId parameter as queryUserBaseInfo; only the bean the response is
        // parsed into differs.
        Utils.execute(mApiService.queryUserCardInfo(userID)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 获取个人信息（基础信息）
     *
     * @param userUUID
     * @param callBack
     */
    public void queryUserBaseInfo(String userUUID, CallBack<UserBaseInfoBean> callBack) {
        Utils.execute(mApiService.queryUserBaseInfo(userUUID)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 获取用户简历分享信息
     *
     * @param userUUID
     * @param callBack
     */
    public void queryUserShareInfo(String userUUID,CallBack<ShareBean> callBack) {
        // Sends the id as userUUID, not userId, and delivers a ShareBean to the callback.
        Utils.execute(mApiService.queryUserShareInfo(userUUID)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 编辑个人信息（基础信息）
     *
     * @param jsonStr
     * @param callBack
     */
    public void postUserBaseInfo(String jsonStr, CallBack<Object> callBack) {
        // jsonStr is sent unchanged as the request body; every save method below repeats this same
        // wrapping.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        Utils.execute(mApiService.postUserBaseInfo(body)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 查询用户简历信息
     *
     * @param userUUID
     * @param callBack
     */
    public void queryUserResumeInfo(String userUUID, CallBack<UserCardInfoBean> callBack) {
        Utils.execute(mApiService.queryUserResumeInfo(userUUID)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 刷新个人公开简历
     */
    public void postUserResumeRefresh(CallBack<Object> callBack) {
        // The refreshTime query parameter is always the literal "true", so callers supply only the
        // callback.
        Utils.execute(mApiService.postUserResumeRefresh("true")
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 设置个人简历简历是否公开
     *
     * @param state
     * @param callBack
     */
    public void postUserResumeState(String state, CallBack<Object> callBack) {
        // state is forwarded unchanged as the pubState query parameter of a GET request.
        Utils.execute(mApiService.postUserResumeState(state)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 收藏他人简历
     *
     * @param callBack
     */
    public void postUserResumeFavorite(Map<String, String> params, CallBack<Object> callBack) {
        // Every map entry becomes a query parameter of a GET; the method adds no keys of its own.
        Utils.execute(mApiService.postUserResumeFavorite(params)
                .map(new ApiFunction<>()), callBack);
    }


    /**
     * 职位信息保存
     */
    public void postUserPosition(String jsonStr, CallBack<Object> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        Utils.execute(mApiService.postUserPosition(body)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 职位信息列表
     */
    public void queryUserPosition(CallBack<PageEntity<UserPositionInfoBean>> callBack) {
        // Takes no user id; the list result arrives wrapped in a PageEntity.
        Utils.execute(mApiService.queryUserPosition()
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 荣誉信息保存
     */
    public void postUserHonor(String jsonStr, CallBack<Object> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        Utils.execute(mApiService.postUserHonor(body)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 荣誉信息列表
     */
    public void queryUserHonor(CallBack<PageEntity<UserHonorInfoBean>> callBack) {
        Utils.execute(mApiService.queryUserHonor()
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 教育信息保存
     *
     * @param jsonStr
     */
    public void postUserEdu(String jsonStr, CallBack<Object> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        Utils.execute(mApiService.postUserEdu(body)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 查找教育学校
     *
     * @param nameKeyword
     * @param callBack
     */
    public void searchSchoolList(String nameKeyword, CallBack<PageEntity<UserSchoolBean>> callBack) {
        // nameKeyword goes out as a query parameter; results arrive as a PageEntity of
        // UserSchoolBean, the type CardUserSchoolAdapter displays.
        Utils.execute(mApiService.searchSchoolList(nameKeyword)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 教育信息列表
     */
    public void queryUserEdu(CallBack<PageEntity<UserEduInfoBean>> callBack) {
        Utils.execute(mApiService.queryUserEdu()
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 工作经历保存
     */
    public void postUserWork(String jsonStr, CallBack<Object> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        Utils.execute(mApiService.postUserWork(body)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 工作信息列表
     */
    public void queryUserWork(CallBack<PageEntity<UserWorkInfoBean>> callBack) {
        Utils.execute(mApiService.queryUserWork()
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 编辑项目经验
     *
     * @param jsonStr
     * @param callBack
     */
    public void postUserProject(String jsonStr, CallBack<Object> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        // Like the other section saves, the JSON is posted to a saveAll endpoint, here the archive
        // one.
        Utils.execute(mApiService.postUserProject(body)
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 查询项目经验
     *
     * @param callBack
     */
    public void queryUserProject(CallBack<PageEntity<UserProjectInfoBean>> callBack) {
        Utils.execute(mApiService.queryUserProject()
                .map(new ApiFunction<>()), callBack);
    }

    /**
     * 查询服务领域
     *
     * @param type
     * @param callBack
     */
    public void queryServiceList(String type, CallBack<PageEntity<ServiceBean>> callBack) {
        // The version form field is fixed to "2"; only type comes from the caller, and both are
        // sent form-encoded in a POST.
        Utils.execute(mApiService.queryServiceList(type, "2")
                .map(new ApiFunction<>()), callBack);
    }

}
