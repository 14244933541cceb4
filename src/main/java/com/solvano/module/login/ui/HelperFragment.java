/*
 * Customer-help card whose phone row opens the dialer with a fixed service number.
 */
package com.solvano.module.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.module.login.R;
import com.solvano.module.login.router.LoginPath;

/**
 * @describe：客服帮助页面
 */

@Route(path = LoginPath.HELPER_FRAGMENT)
public class HelperFragment extends BaseCardFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_helper;
    }

    @Override
    protected void initView(View view) {

        view.findViewById(R.id.ll_helper_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact("0000-00000000");
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolBar.setToolBarTitle("在线客服");
    }

    /**
     * @param phone 调出拨号界面
     */
    public void addContact(String phone) {
        // ACTION_DIAL only fills the number into the dialer and leaves placing the call to the
        // user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The "tel:" scheme is what lets the dialer accept the number.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        getActivity().startActivity(intent);
    }
}
