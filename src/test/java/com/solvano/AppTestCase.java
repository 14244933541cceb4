package com.solvano;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.http.LinkHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Robolectric creates the real Application from the manifest before each test. The app keeps
 * process-wide singletons, which outlive a test in Robolectric's shared class loader, so they are
 * dropped after each test as a new process would start without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void endProcess() throws Exception {
        ARouter.getInstance().destroy();
        setStatic(LinkHttp.class, "INSTANCE", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
