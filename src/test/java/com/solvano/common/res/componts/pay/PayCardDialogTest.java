/*
 * Drives a purchase that fails at the payment step: a new buyer opens course 9's detail screen,
 * opens its pay card and submits it, and the payment activity's answer is fed back to the screen.
 * Only PayInfoBean events on the default EventBus are collected, and the test expects none of
 * them, a failure toast, an unpaid order and the card still shown.
 */
package com.solvano.common.res.componts.pay;

import com.pingplusplus.android.PaymentActivity;
import com.solvano.AppTestCase;
import com.solvano.common.res.R;
import com.solvano.common.res.event.Event;
import com.solvano.module.course.router.CourseRouter;
import com.solvano.module.course.ui.CourseDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay card of a course's detail screen when Ping++ answers unpaid. */
public class PayCardDialogTest extends AppTestCase {

    /**
     * Filled by onEvent; only events carrying a PayInfoBean count as payment notices.
     */
    private final List<Event> paidEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        if (event.getData() instanceof PayInfoBean) {
            paidEvents.add(event);
        }
    }

    @Test
    public void anUnpaidChargeShowsTheFailureAndKeepsTheCardOpen() {
        // A buyer of its own, so the order found below can only be this test's.
        Data.User buyer = freshUser(null);
        EventBus.getDefault().register(this);
        new CourseRouter().toCourseDetail("9");
        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, nextStartedActivity())
                .setup().get();
        screen.findViewById(R.id.fl_course_thumb).performClick();
        PayCardDialog card = shown(screen.getSupportFragmentManager(), "payCard");

        card.getView().findViewById(R.id.tv_pay_post).performClick();
        // Takes the last order in the backend map's iteration order as the one just created; the
        // userId check guards against picking another account's order.
        Data.Order order = new ArrayList<>(backend.orders.values()).get(backend.orders.size() - 1);
        assertEquals(buyer.id, order.userId);
        ShadowActivity.IntentForResult payment = shadowOf(screen).getNextStartedActivityForResult();
        PaymentActivity pingpp = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        // Hands the payment activity's result code and data back to the detail screen, as
        // returning from it would.
        shadowOf(screen).receiveResult(payment.intent, shadowOf(pingpp).getResultCode(),
                shadowOf(pingpp).getResultIntent());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(paidEvents.isEmpty());
        assertFalse(order.paid);
        assertNotNull(shown(screen.getSupportFragmentManager(), "payCard"));
    }
}
