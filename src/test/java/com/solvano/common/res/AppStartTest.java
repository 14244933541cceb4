package com.solvano.common.res;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void theManifestsApplicationRegistersTheRouteGroups() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() instanceof AutowiredService);
        assertRoute("/arouter/service/autowired", "com.alibaba.android.arouter.core.AutowiredServiceImpl");
        assertRoute("/login/mainActivity", "com.solvano.module.login.ui.MainActivity");
        assertRoute("/course/HomeFindFragment", "com.solvano.module.course.ui.HomeFindFragment");
        assertRoute("/card/UserCardActivity", "com.solvano.module.card.ui.UserCardActivity");
        assertRoute("/user/service", "com.solvano.module.user.router.UserRouter");
        assertRoute("/tool/service", "com.solvano.module.tools.router.ToolRouter");
    }

    private static void assertRoute(String path, String className) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        assertEquals(className, postcard.getDestination().getName());
    }
}
