/*
 * Shows one course and lets the user pay for it, play it, share it and jump to related courses.
 * initView binds the views and reads the "id" extra. initData attaches a CourseDetailPresenter and
 * requests the detail. getCourseDetailResult then fills the player, the info view and the PPT
 * pages, and asks for recommended courses. setPlayerInfo picks a pay thumbnail, the audio player
 * or the video player from canWatch and the URLs present; on the pay path it stores a PayInfoBean
 * that postPayCourse sends to PayCardDialog. Event bus messages reload the page after a payment or
 * when another course id is chosen, and isAudio decides when Jzvd players are released.
 */
package com.solvano.module.course.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.componts.pay.PayCardDialog;
import com.solvano.common.res.componts.pay.PayInfoBean;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.utils.EncryptUtils;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.contract.CourseDetailContract;
import com.solvano.module.course.model.CourseCommentBean;
import com.solvano.module.course.model.CourseDetailBean;
import com.solvano.module.course.model.CourseDetailEvent;
import com.solvano.module.course.model.CourseMoreBean;
import com.solvano.module.course.presenter.CourseDetailPresenter;
import com.solvano.module.course.view.AudioPlayerView;
import com.solvano.module.course.view.CourseInfoView;
import com.solvano.module.course.view.VideoPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @package: com.solvano.module.course.ui
 * @desc: 课程详情
 * @use: 1.界面布局
 *       2.设置课程信息
 *       3.视频播放判断（区分视频和音频）
 *       4.请求详情数据（基本信息,精选推荐等）
 */

@Route(path = "/course/CourseDetailActivity")
public class CourseDetailActivity extends BaseToolbarActivity
        implements CourseDetailContract.View, View.OnClickListener {


    /**
     * 课程详情
     */
    private CourseDetailPresenter mDetailPresenter;

    /**
     * 视频播放器
     */
    private VideoPlayerView mVideoPlayer;

    /**
     * 音频播放器
     */
    private AudioPlayerView mAudioPlayer;

    /**
     * 课程详情view,用来显示课程基本数据,该对象封装了课程详情的控件
     */
    private CourseInfoView mCourseInfoView;

    /**
     * 课程缩略图
     */
    private FrameLayout mFlCourseThumb;
    /**
     * Image inside mFlCourseThumb; it gets picUrl only when the course cannot be watched yet.
     */
    private ImageView mIvCourseThumb;

    /**
     * 记录当前课程detailBean
     */
    private PayInfoBean mPayInfoBean;
    /**
     * First read from the "id" intent extra, later replaced by a CourseDetailEvent id; it is also
     * the id used when sharing, loading comments and loading recommended courses.
     */
    private String mCourseId;
    /**
     * Copied from the detail bean in setPlayerInfo; shareCourse switches share type only when it
     * is exactly "true".
     */
    private String mLinkInCourse;   //判断是否是名家讲堂

    /**
     * 记录是否播放音频,音频播放时pause不释放播放器
     */
    private boolean isAudio;

    /**
     * 评论区
     */
    private LinearLayout mLLCourseComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        mToolBar.setToolBarTitle("课程详情");
        mFlCourseThumb = findViewById(R.id.fl_course_thumb);
        mIvCourseThumb = findViewById(R.id.iv_course_thumb);
        mVideoPlayer = findViewById(R.id.course_player_video);
        mAudioPlayer = findViewById(R.id.course_player_audio);

        //评论区
        mLLCourseComment = findViewById(R.id.ll_course_comment_go);
        // Routed through onClick, which sends the ll_course_comment_go id to toCourseComment.
        mLLCourseComment.setOnClickListener(this);

        mCourseInfoView = findViewById(R.id.course_info);
        // The pay action inside the info view goes the same way as a thumbnail click, so it does
        // nothing until setPayInfo has stored a bean.
        mCourseInfoView.setOnCoursePayListener(new CourseInfoView.OnCoursePayListener() {
            @Override
            public void payCourse() {
                postPayCourse();
            }
        });
        // Both initData and the same-id check in onEventBus depend on this value.
        mCourseId = getIntent().getStringExtra("id");

    }

    @Override
    public void initData() {
        // The loading view stays until getCourseDetailResult shows content or getCourseDetailError
        // shows the empty view.
        showLoadingView();
        // onEventBus calls initData again, so each reload builds and attaches a new presenter.
        mDetailPresenter = new CourseDetailPresenter(this);
        mDetailPresenter.attachView(this);
        mDetailPresenter.queryCourseDetail(mCourseId);
    }

    @Override
    public void onClick(View v) {
        // The toolbar's right button only gets this listener in getCourseDetailResult, so sharing
        // is possible only after a detail has loaded.
        if (v.getId() == R.id.ll_toolbar_right) {
            //分享
            shareCourse();
        } else if (v.getId() == R.id.fl_course_thumb) {
            //缩略图点击（立即购买）
            postPayCourse();
        } else if (v.getId() == R.id.ll_course_comment_go) {
            toCourseComment();
        }
    }

    /**
     * 评论区
     */

    private void toCourseComment() {

    }





    /**
     * 调起支付控件
     */
    private void postPayCourse() {
        // Stays null until a detail with canWatch other than "1" has arrived.
        if (mPayInfoBean != null) {
            // The dialog takes the pay info as a JSON string, not as the bean itself.
            String payJson = new Gson().toJson(mPayInfoBean);
            PayCardDialog payCardDialog = PayCardDialog.newInstance(payJson);
            payCardDialog.show(getSupportFragmentManager(), "payCard");
        }
    }

    private void shareCourse() {
        // The comparison is case-sensitive, so "True" or a null value falls through to the plain
        // "course" share.
        if (!TextUtils.isEmpty(mLinkInCourse) && mLinkInCourse.equals("true")) {
            ThirdPartSharePicker.newInstance("linkedCourse", mCourseId).show(getSupportFragmentManager(), "linkedCourse");
        } else {
            ThirdPartSharePicker.newInstance("course", mCourseId).show(getSupportFragmentManager(), "course");
        }
    }

    private void queryComment() {
        // Comment query: it asks for the first page of 10 for the current course and user; the
        // other keys are sent as fixed values.
        String userId = SPUtils.getInstance().getString("userId");
        Map<String, String> params = new HashMap<>();
        params.put("type", "12");
        params.put("refer_id", mCourseId);
        params.put("curUserId", userId);
        params.put("page_no", "1");
        params.put("page_size", "10");
        params.put("timeType", "1");


        // The result comes back through getCourseCommentResult.
        mDetailPresenter.queryCourseComment(params);

    }


    /**
     * @desc: 课程详情返回
     */

    @Override
    public void getCourseDetailResult(CourseDetailBean detailBean) {
        showContentView();
        //设置分享按钮
        mToolBar.setRightImgDrawable(R.drawable.ic_share_green);
        mToolBar.setRightOnClickListener(this);
        // This must run before the share button is used, because it sets mLinkInCourse, which
        // shareCourse reads.
        setPlayerInfo(detailBean);    //设置详情内容(videoView)
        mCourseInfoView.setCourseInfo(detailBean);
        setCoursePage(detailBean);
        // Recommended courses are requested only after the detail succeeds; they arrive in
        // getCourseMoreResult.
        mDetailPresenter.queryCourseMore(mCourseId);
    }

    /**
     * 设置用于购买的课程信息
     */
    private void setPayInfo(CourseDetailBean detailBean) {
        // A new bean is built for each detail, so a reload replaces the earlier title, price and
        // id.
        mPayInfoBean = new PayInfoBean();
        mPayInfoBean.setDes(detailBean.getTitle());
        mPayInfoBean.setModule("course");
        mPayInfoBean.setPrice(detailBean.getPrice());
        mPayInfoBean.setReferId(detailBean.getId());
    }


    /**
     * @desc: 加课程精选
     */
    @Override
    public void getCourseMoreResult(List<CourseMoreBean> moreBeans) {
        mCourseInfoView.setCourseMore(moreBeans);
    }


    /**
     * 设置课程以及相关文章(html/img)
     */

    private void setCoursePage(CourseDetailBean detailBean) {
        // pptImgUrls arrives as one encrypted string, and it becomes a list of page image URLs.
        List<String> coursePages = getPPTPage(detailBean.getPptImgUrls());
        mCourseInfoView.setCoursePage(coursePages);
    }

    /**
     * 获取解密后且包含多条jpg图片构成的pptLs
     */
    private List<String> getPPTPage(String pptImgUrls) {
        List<String> pptLs = new ArrayList<>();
        // An empty or null value gives an empty list and skips decryption.
        if (TextUtils.isEmpty(pptImgUrls)) return pptLs;

        String url = getEncryptURL(pptImgUrls);
        // For example, a decrypted value "p1.jpg,p2.jpg" becomes the list ["p1.jpg", "p2.jpg"].
        pptLs.addAll(Arrays.asList(url.split(",")));
        return pptLs;
    }




    /**
     * @desc: 获取课程失败
     */
    @Override
    public void getCourseDetailError() {
        showEmptyView();
    }


    /**
     * @desc: 设置课程播放控件
     */
    private void setPlayerInfo(CourseDetailBean detailBean) {
        // All three media views are hidden first, so that each branch below shows at most one of
        // them.
        mToolBar.setToolBarTitle(detailBean.getTitle());
        mFlCourseThumb.setVisibility(View.GONE);
        mAudioPlayer.setVisibility(View.GONE);
        mVideoPlayer.setVisibility(View.GONE);
        mLinkInCourse = detailBean.getLinkInCourse();
        String videoURL = "";
        String canWatch = detailBean.getCanWatch();
        String picUrl = detailBean.getPicUrl();//视频缩略图
        String courseVideoUrl = detailBean.getCourseVideoUrl();
        String courseAudioUrl = detailBean.getCourseAudioUrl();

        // Only the exact string "1" counts as watchable; any other value shows the pay thumbnail.
        if (!canWatch.equals("1")) {
            //用户还未购买指定课程
            mFlCourseThumb.setVisibility(View.VISIBLE);
            mFlCourseThumb.setOnClickListener(this); //点击支付
            mAudioPlayer.setVisibility(View.GONE);
            // This check avoids starting an image load into an activity that is already closing.
            if (!isFinishing()) {
                ImageLoader.getInstance().displayImage(this, picUrl, mIvCourseThumb);
            }
            // The method returns here, so no player is set up for a course that has not been
            // bought.
            setPayInfo(detailBean);
            return;
        }
        // Audio wins when both URLs are set; video is used only when the audio URL is empty. If
        // both are empty, both players stay hidden and isAudio keeps its earlier value.
        if (!TextUtils.isEmpty(courseAudioUrl)) {
            //播放音频
            isAudio = true;
            videoURL = getEncryptURL(courseAudioUrl);
            mAudioPlayer.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.GONE);
            mFlCourseThumb.setVisibility(View.GONE);
            //设置缩略图
            if (!isFinishing()) {
                ImageLoader.getInstance().displayImage(this, picUrl, mAudioPlayer.thumbImageView);
            }
            // The player gets the decrypted URL, an empty title and the normal (non-fullscreen)
            // window mode.
            mAudioPlayer.setUp(videoURL
                    , "", Jzvd.SCREEN_WINDOW_NORMAL);
        } else if (!TextUtils.isEmpty(courseVideoUrl)) {
            //播放视频
            isAudio = false;
            videoURL = getEncryptURL(courseVideoUrl);
            mVideoPlayer.setVisibility(View.VISIBLE);
            mFlCourseThumb.setVisibility(View.GONE);
            mAudioPlayer.setVisibility(View.GONE);

            //设置缩略图
            if (!isFinishing()) {
                ImageLoader.getInstance().displayImage(this, picUrl, mVideoPlayer.thumbImageView);
            }
            mVideoPlayer.setUp(videoURL
                    , "", Jzvd.SCREEN_WINDOW_NORMAL);

        }
    }


    /**
     * 用userToken解密课程地址,失败时返回空字符串
     */
    public static String getEncryptURL(String url) {
        // The key is the userToken saved in SPUtils, so the decrypted URL depends on which user is
        // logged in.
        String userToken = SPUtils.getInstance().getString("userToken");
        try {
            // Any exception from decryption gives "" instead of being passed to the caller.
            return EncryptUtils.aesDecrypt(url, userToken);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 课程切换的逻辑处理
     */
    @Override
    public void onEventBus(Event event) {
        Object data = event.getData();
        if (data instanceof PayInfoBean) {
            //接收支付信息
            if (!isAudio) Jzvd.releaseAllVideos();

            initData();
        } else if (data instanceof CourseDetailEvent) {
            //切换课程
            String id = ((CourseDetailEvent) data).getId();
            // Choosing the course already shown does nothing, which avoids a reload and a player
            // reset.
            if (mCourseId.equals(id)) return;
            mCourseId = id;
            // Unlike the payment branch, a course switch always releases players, audio included.
            Jzvd.releaseAllVideos();
            initData();

        }
    }


    /**
     * 音频播放时pause不释放播放器
     */
    @Override
    protected void onPause() {
        super.onPause();
        // When isAudio is false, video stops when the activity leaves the foreground; audio keeps
        // playing in the background.
        if (!isAudio) Jzvd.releaseAllVideos();
    }

    /**
     * onDestroy时释放资源,操作Jzvd资源
     */
    @Override
    protected void onDestroy() {
        // Players are released before the base class tears down the activity.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * 点击手机返回键,退出全屏
     */
    @Override
    public void onBackPressed() {
        // When Jzvd handles the back key, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void getCourseCommentResult(List<CourseCommentBean> courseCommentBeans) {

    }
}
