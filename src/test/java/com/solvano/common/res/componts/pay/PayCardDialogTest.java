package com.solvano.common.res.componts.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;
import com.solvano.AppTestCase;
import com.solvano.common.res.CommonUi;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course from its detail screen (its thumbnail opens the pay card). */
public class PayCardDialogTest extends AppTestCase {

    private final List<Event> paidEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        if (event.getData() instanceof PayInfoBean) {
            paidEvents.add(event);
        }
    }

    /** A new account, so no other test's purchase or subscription makes the course watchable. */
    private static Data.User freshBuyer() {
        Data.User u = new Data.User();
        u.id = 9000 + backend.users.size();
        u.uuid = "buyer" + u.id;
        u.mobile = "1390000" + u.id;
        u.name = "买家" + u.id;
        backend.users.put(u.id, u);
        return signIn(u.id);
    }

    @Test
    public void anUnpaidChargeShowsTheFailureAndAPaidOneSendsTheRefreshEvent() {
        Data.User buyer = freshBuyer();
        EventBus.getDefault().register(this);
        new CourseRouter().toCourseDetail("9");
        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, nextStartedActivity())
                .setup().get();
        screen.findViewById(R.id.fl_course_thumb).performClick();
        PayCardDialog card = CommonUi.shown(screen, "payCard");
        TextView pay = card.getView().findViewById(R.id.tv_pay_post);
        assertEquals("确认支付（￥199.00)", pay.getText().toString());

        pay.performClick();
        Data.Order order = new ArrayList<>(backend.orders.values()).get(backend.orders.size() - 1);
        assertEquals(buyer.id, order.userId);
        assertEquals("course", order.module);
        assertEquals(9, order.referId);
        assertEquals("wx", order.channel);
        ShadowActivity.IntentForResult payment = shadowOf(screen).getNextStartedActivityForResult();
        String charge = payment.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        assertTrue(charge, charge.contains(order.orderNo));
        PaymentActivity pingpp = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        shadowOf(screen).receiveResult(payment.intent, shadowOf(pingpp).getResultCode(),
                shadowOf(pingpp).getResultIntent());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(paidEvents.isEmpty());
        assertFalse(order.paid);
        assertNotNull(CommonUi.shown(screen, "payCard"));

        pay.performClick();
        payment = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, paidEvents.size());
        assertNull(CommonUi.shown(screen, "payCard"));
    }
}
