/*
 * Displays a class's teachers, major, price, subscription state, students, summary and notice, and
 * handles two actions: entering the class room and subscribing. setClassInfo fills the views and
 * records the title and group id. For unsubscribed classes it also builds a PayInfoBean, which
 * onClick reads later. setClassInfo, setClassRoomListener and setFragmentManager therefore need to
 * run before the buttons are tapped. Free classes go to the listener, while paid ones open a
 * PayCardDialog that gets the PayInfoBean as JSON.
 */
package com.solvano.module.course.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvano.common.res.componts.pay.PayCardDialog;
import com.solvano.common.res.componts.pay.PayInfoBean;
import com.solvano.common.res.widget.selector.RTextView;
import com.solvano.module.course.R;
import com.solvano.module.course.model.ClassDetailBean;
import com.solvano.module.course.model.CourseUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  班课信息
 */

public class ClassInfoView extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Receives the room and free-subscribe actions; a room tap is ignored while it is null.
     */
    private ClassRoomListener mListener;

    private CourseUserView mClassStudent, mClassTeacher;

    private TextView mTvClassMarjor, mTvClassVocation, mTvClassDomain, mTvClassPrice, mTvClassRoom, mTvClassIntro, mTvClassNotice;

    private RTextView mTvClassSub;

    /**
     * Needed to show the pay dialog; while it is null a paid subscribe tap returns without doing
     * anything.
     */
    private FragmentManager mManager;

    /**
     * Built by setPayInfo only when the class is not already paid for, then read by the subscribe
     * tap.
     */
    private PayInfoBean mPayInfoBean;

    private String mTitle, mRongcloudGroupid;


    public ClassInfoView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public ClassInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    protected void initViews() {
        inflate(mContext, R.layout.view_course_class_info, this);
        mClassStudent = findViewById(R.id.course_student);
        mClassTeacher = findViewById(R.id.course_teacher);
        mTvClassMarjor = findViewById(R.id.tv_class_major);
        mTvClassVocation = findViewById(R.id.tv_class_vocation);
        mTvClassDomain = findViewById(R.id.tv_class_domain);
        mTvClassPrice = findViewById(R.id.tv_class_price);
        mTvClassSub = findViewById(R.id.tv_class_sub);
        mTvClassRoom = findViewById(R.id.tv_class_room);
        mTvClassIntro = findViewById(R.id.tv_class_intro);
        mTvClassNotice = findViewById(R.id.tv_class_notice);
        mTvClassSub.setOnClickListener(this);
        mTvClassRoom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_class_room) {
            if (mListener != null) {
                mListener.toClassRoom(mTitle, mRongcloudGroupid);
            }
        } else if (v.getId() == R.id.tv_class_sub) {
            // A price counts as free only when it is exactly "0.00" or "0"; a string such as "0.0"
            // takes the paid branch.
            if (mPayInfoBean.getPrice().equals("0.00") || mPayInfoBean.getPrice().equals("0")) {
                //免费订阅
                mListener.toClassFreeRss(mPayInfoBean.getReferId());
            } else {
                if (mManager == null || mPayInfoBean == null) {
                    return;
                }
                // The dialog takes the payment details as a JSON string, so the bean is serialized
                // with Gson; "payCard" is the fragment tag.
                PayCardDialog.newInstance(new Gson().toJson(mPayInfoBean)).show(mManager, "payCard");
            }
        }
    }

    public void setFragmentManager(FragmentManager manager) {
        mManager = manager;
    }

    /**
     * The yun price, not getPrice, becomes the bean's price; module is fixed to "class" and the
     * refer id is the class id.
     */
    private void setPayInfo(ClassDetailBean bean) {
        mPayInfoBean = new PayInfoBean();
        mPayInfoBean.setDes(bean.getTitle());//描述
        mPayInfoBean.setModule("class");//模块
        mPayInfoBean.setPrice(bean.getYunPrice());//价格
        mPayInfoBean.setReferId(bean.getId());//被引用id
    }

    public void setClassInfo(ClassDetailBean bean) {
        mTitle = bean.getTitle();
        mRongcloudGroupid = bean.getRongcloudGroupid();
        List<CourseUserBean> classTeacher = getClassTeacher(bean);
        mClassTeacher.setCourseUserList(classTeacher);
        String majorName = bean.getMajorName();
        // The major label is shown only for a non-empty name; this method never hides it.
        if (!TextUtils.isEmpty(majorName)) {
            mTvClassMarjor.setText(majorName);
            mTvClassMarjor.setVisibility(VISIBLE);
        }
        String yesOrNoPay = bean.getYesOrNoPay();
        String price = bean.getPrice();
        String subBtnTitle = bean.getSubBtnTitle();
        // Uses the same exact-string free test as onClick: "0.00" or "0" shows 免费, otherwise the
        // price area shows subBtnTitle and the button reads 订阅.
        if (price.equals("0.00") || price.equals("0")) {
            mTvClassPrice.setText("免费");
            mTvClassSub.setVisibility(VISIBLE);
        } else {
            mTvClassPrice.setText(subBtnTitle);
            mTvClassSub.setText("订阅");
            mTvClassSub.setVisibility(VISIBLE);
        }
        // Only the exact string "true" means already subscribed, which disables and relabels the
        // button and builds no PayInfoBean. Any other value, such as "false", builds one for the
        // subscribe tap.
        if (yesOrNoPay.equals("true")) {
            mTvClassPrice.setTextColor(getResources().getColor(R.color.textLight));
            mTvClassSub.setTextColor(getResources().getColor(R.color.textColorPrimary));
            mTvClassSub.setEnabled(false);
            mTvClassSub.setText("已订阅");
        } else {
            setPayInfo(bean);
        }
        List<CourseUserBean> classStudent = getClassStudent(bean);
        mClassStudent.setCourseUserList(classStudent);

        //简介
        mTvClassIntro.setText(bean.getSummary());
        //公告
        mTvClassNotice.setText(bean.getNotice());
    }

    /**
     * Maps each subscriber's user id, head image and name into a CourseUserBean; null or empty
     * input yields an empty list, never null.
     */
    private List<CourseUserBean> getClassStudent(ClassDetailBean classDetailBean) {
        List<CourseUserBean> courseUserList = new ArrayList<>();
        List<ClassDetailBean.SubscribeListEntity> subscribeList = classDetailBean.getSubscribeList();
        if (subscribeList == null || subscribeList.size() == 0) {
            return courseUserList;
        }
        for (ClassDetailBean.SubscribeListEntity subscribeListBean : subscribeList) {
            CourseUserBean userBean = new CourseUserBean();
            userBean.setId(subscribeListBean.getUserId());
            userBean.setImg(subscribeListBean.getUHeadImg());
            userBean.setName(subscribeListBean.getUName());
            courseUserList.add(userBean);
        }
        return courseUserList;
    }

    /**
     * Maps members the same way but uses the member entry's own id; null or empty input yields an
     * empty list.
     */
    private List<CourseUserBean> getClassTeacher(ClassDetailBean classDetailBean) {
        List<CourseUserBean> courseUserList = new ArrayList<>();
        List<ClassDetailBean.MemberListEntity> memberList = classDetailBean.getMemberList();
        if (memberList == null || memberList.size() == 0) {
            return courseUserList;
        }
        for (ClassDetailBean.MemberListEntity memberListEntity : memberList) {
            CourseUserBean userBean = new CourseUserBean();
            userBean.setId(memberListEntity.getId());
            userBean.setImg(memberListEntity.getMemberUHeadImg());
            userBean.setName(memberListEntity.getMemberUName());
            courseUserList.add(userBean);
        }
        return courseUserList;
    }

    public void setClassRoomListener(ClassRoomListener listener) {
        mListener = listener;
    }

    /**
     * toClassFreeRss receives the class id that was stored as the PayInfoBean's refer id.
     */
    public interface ClassRoomListener {
        //跳转班课互动
        void toClassRoom(String title, String groupid);

        void toClassFreeRss(String referId);
    }

}
