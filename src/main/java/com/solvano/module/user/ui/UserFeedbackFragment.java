/*
 * Shows a feedback card whose toolbar right-hand button sends the text of a single input field
 * through UserApiFactory.postFeedback. Empty input is stopped locally with a toast. Any server
 * answer, success or error, gets the same thanks toast and closes the card.
 */
package com.solvano.module.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.user.R;
import com.solvano.module.user.api.UserApiFactory;
import com.solvano.module.user.router.UserPath;

@Route(path = UserPath.USER_FEEDBACK)
public class UserFeedbackFragment extends BaseCardFragment {

    private EditText mEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_feedback;
    }

    @Override
    protected void initView(View view) {
        mEditText = view.findViewById(R.id.et_user_feedback);
        mToolBar.setToolBarTitle("意见反馈");
        mToolBar.setRightText("提交");
        mToolBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeedBack();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void postFeedBack() {
        // Trimming before the emptiness check means input made only of spaces is refused, and no
        // request is sent.
        String desc = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showMessage(getActivity(), "请输入反馈内容");
            return;
        }

        // The DialogCallBack receives the hosting activity as its Context, the same Context the
        // toasts use.
        UserApiFactory.getInstance().postFeedback(desc, new DialogCallBack<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showMessage(getActivity(), "感谢你的反馈");
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(ApiException e) {
                // An error is handled exactly like success, so the user sees thanks and no retry
                // is offered. dismissAllowingStateLoss still closes the card if the answer arrives
                // after the activity has saved its state.
                ToastUtils.showMessage(getActivity(), "感谢你的反馈");
                dismissAllowingStateLoss();
            }
        });
    }

}
