/*
 * Exposes the user module to other modules as an ARouter provider at /user/service. It builds the
 * home, settings and feedback fragments from their UserPath routes. The home fragment is returned
 * to the caller, while the settings and feedback fragments are shown straight away on the
 * FragmentManager passed in.
 */
package com.solvano.module.user.router;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.router.provider.UserProvider;
import com.solvano.module.user.ui.UserFeedbackFragment;
import com.solvano.module.user.ui.UserHomeFragment;
import com.solvano.module.user.ui.UserSettingFragment;

@Route(path = "/user/service")
public class UserRouter implements UserProvider {

    @Override
    public void init(Context context) {

    }

    /**
     * 获取用户PP主页
     */
    @Override
    public Fragment getUserHome() {
        return (UserHomeFragment) ARouter.getInstance().build(UserPath.USER_HOME).navigation();
    }

    /**
     * 用户设置
     */
    public void toSettingCardInfo(FragmentManager fm) {
        // navigation() returns a plain Object, so the result is cast to the class registered at
        // USER_SETTING. The string passed to show is the tag the fragment gets in fm.
        UserSettingFragment fragment = (UserSettingFragment) ARouter.getInstance().build(UserPath.USER_SETTING).navigation();
        fragment.show(fm,"userSetting");
    }

    /**
     * 反馈
     */
    public void toFeedBackCard(FragmentManager fm) {
        UserFeedbackFragment fragment = (UserFeedbackFragment) ARouter.getInstance().build(UserPath.USER_FEEDBACK).navigation();
        fragment.show(fm,"userFeedback");
    }

}
