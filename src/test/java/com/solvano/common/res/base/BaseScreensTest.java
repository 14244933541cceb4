package com.solvano.common.res.base;

import android.support.v7.app.AppCompatActivity;

import com.solvano.AppTestCase;
import com.solvano.common.res.CommonUi;
import com.solvano.common.res.R;
import com.solvano.module.card.router.CardRouter;
import com.solvano.module.course.ui.CourseTopicListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The toolbar the base classes put over every screen and card. */
public class BaseScreensTest extends AppTestCase {

    @Test
    public void theToolbarsLeftButtonDismissesACardAndFinishesAScreen() {
        signIn(DEMO_USER);
        AppCompatActivity host = CommonUi.host();
        CardRouter.toCardInfo(host.getSupportFragmentManager());
        assertNotNull(CommonUi.shown(host, "cardInfo"));
        CommonUi.<BaseCardFragment>shown(host, "cardInfo").getView().findViewById(R.id.ll_toolbar_left).performClick();
        assertNull(CommonUi.shown(host, "cardInfo"));

        CourseTopicListActivity topics = Robolectric.buildActivity(CourseTopicListActivity.class).setup().get();
        topics.findViewById(R.id.ll_toolbar_left).performClick();
        assertTrue(topics.isFinishing());
    }
}
