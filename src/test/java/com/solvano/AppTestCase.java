package com.solvano;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.solvano.common.lib.utils.ActivityManager;
import com.solvano.common.res.http.LinkHttp;
import com.solvano.common.res.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.Codec;
import backend.Data;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric creates the real Application from the manifest before each test, with the backend
 * and static host settings pointing at the backend stand-in, which runs in this JVM for all tests.
 * Requests run on the test thread, so a tap's whole round trip is over when the tap returns.
 * The app keeps process-wide singletons, which outlive a test in Robolectric's shared class
 * loader, so they are dropped after each test as a new process would start without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The demo account of the stand-in's data file. */
    protected static final int DEMO_USER = 1;

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty("app.base.url", backend.getBaseUrl());
        System.setProperty("app.static.url", backend.getBaseUrl());
    }

    @Before
    public void runRequestsInPlace() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void endProcess() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ARouter.getInstance().destroy();
        Glide.tearDown();
        setStatic(LinkHttp.class, "INSTANCE", null);
        setStatic(EventBus.class, "defaultInstance", null);
        Field activities = ActivityManager.class.getDeclaredField("mActivities");
        activities.setAccessible(true);
        ((List<?>) activities.get(ActivityManager.getInstance())).clear();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stores a signed-in user as a login would, with a session on the backend. */
    protected static Data.User signIn(int userId) {
        Data.User user = backend.users.get(userId);
        String token = String.format("t%015d", userId);
        backend.tokens.put(userId, token);
        SPUtils sp = SPUtils.getInstance();
        sp.put("isFirst", false);
        sp.put("userId", userId + "");
        sp.put("userToken", token);
        sp.put("userMobile", user.mobile);
        sp.put("userName", user.name);
        return user;
    }

    private static int sNextUser = 100000;

    /**
     * A new account of its own on the backend, signed in: a new mobile, password 123456, the given
     * name (else the mobile) and nothing else yet. A test that changes an account, buys or
     * subscribes uses one, so no other test sees what it did.
     */
    protected static Data.User freshUser(String name) {
        Data.User u = new Data.User();
        synchronized (backend) {
            do {
                u.id = ++sNextUser;
            } while (backend.users.containsKey(u.id));
            u.uuid = String.format("fresh%027d", u.id);
            u.mobile = String.format("166%08d", u.id);
            u.password = Codec.md5("123456");
            u.name = name == null ? u.mobile : name;
            backend.users.put(u.id, u);
        }
        return signIn(u.id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Taps a view, then runs what the tap posted to the main looper. */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** The fragment shown under a tag, after pending transactions and what they posted ran. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentManager manager, String tag) {
        manager.executePendingTransactions();
        idle(100);
        return (T) manager.findFragmentByTag(tag);
    }

    /** The row view at a position of a list, laid out first. */
    protected static View row(RecyclerView list, int position) {
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Pulls a refresh layout down from its top by the finger, as a user does to refresh. */
    protected static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int y = 40; y <= 420; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 420, 0));
        idle(500);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper, after the given time has passed. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity that the app started, from any context, or null. */
    protected static Intent nextStartedActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
