/*
 * Opens card screens by ARouter path: two activities that receive a card id, and nine fragments
 * shown into a caller's FragmentManager. The class is also registered at "/card/service" as the
 * CardProvider, so code that looks up that path receives this class and can call toUserCard. Every
 * path comes from CardPath. Each helper builds a route and lets ARouter resolve it, then either
 * starts the activity or casts the returned fragment and shows it.
 */
package com.solvano.module.card.router;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.router.provider.CardProvider;
import com.solvano.module.card.ui.UserCardEduFragment;
import com.solvano.module.card.ui.UserCardHonorFragment;
import com.solvano.module.card.ui.UserCardInfoFragment;
import com.solvano.module.card.ui.UserCardIntroFragment;
import com.solvano.module.card.ui.UserCardPositionFragment;
import com.solvano.module.card.ui.UserCardProjectFragment;
import com.solvano.module.card.ui.UserCardSchoolFragment;
import com.solvano.module.card.ui.UserCardServiceFragment;
import com.solvano.module.card.ui.UserCardWorkFragment;

@Route(path = "/card/service")
public class CardRouter implements CardProvider {
    @Override
    public void toUserCard(String linkKey) {
        // The card key travels as the "id" extra, the same key toCardDetail uses, so both entry
        // points open the detail activity the same way.
        ARouter.getInstance().build(CardPath.CARD_DETAIL_ACTIVITY).withString("id", linkKey).navigation();
    }

    /**
     * Nothing is prepared here, so toUserCard needs no setup beyond ARouter itself.
     */
    @Override
    public void init(Context context) {
    }

    public static void toCardDetail(String id) {
        ARouter.getInstance().build(CardPath.CARD_DETAIL_ACTIVITY).withString("id", id).navigation();
    }

    public static void toCardReview(String id) {
        ARouter.getInstance().build(CardPath.CARD_REVIEW_ACTIVITY).withString("id", id).navigation();
    }

    /**
     * For a fragment route, navigation() returns a new instance instead of starting a screen. The
     * cast holds only if the class registered at CARD_INFO_FRAGMENT is UserCardInfoFragment;
     * otherwise it throws ClassCastException. The tag "cardInfo" names the fragment inside the
     * manager.
     */
    public static void toCardInfo(FragmentManager fragmentManager) {
        UserCardInfoFragment fragment = (UserCardInfoFragment) ARouter.getInstance().build(CardPath.CARD_INFO_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardInfo");
    }

    public static void toCardIntro(FragmentManager fragmentManager) {
        UserCardIntroFragment fragment = (UserCardIntroFragment) ARouter.getInstance().build(CardPath.CARD_INTRO_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardIntro");
    }

    public static void toCardEdu(FragmentManager fragmentManager) {
        UserCardEduFragment fragment = (UserCardEduFragment) ARouter.getInstance().build(CardPath.CARD_EDU_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardEdu");
    }

    /**
     * For example, toCardWork resolves "/card/UserCardWorkFragment", casts the result to
     * UserCardWorkFragment and shows it under the tag "cardWork". The other fragment helpers
     * differ only in path, type and tag.
     */
    public static void toCardWork(FragmentManager fragmentManager) {
        UserCardWorkFragment fragment = (UserCardWorkFragment) ARouter.getInstance().build(CardPath.CARD_WORK_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardWork");
    }

    public static void toCardHonor(FragmentManager fragmentManager) {
        UserCardHonorFragment fragment = (UserCardHonorFragment) ARouter.getInstance().build(CardPath.CARD_HONOR_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardHonor");
    }

    public static void toCardposition(FragmentManager fragmentManager) {
        UserCardPositionFragment fragment = (UserCardPositionFragment) ARouter.getInstance().build(CardPath.CARD_POSITION_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardPosition");
    }

    public static void toCardProject(FragmentManager fragmentManager) {
        UserCardProjectFragment fragment = (UserCardProjectFragment) ARouter.getInstance().build(CardPath.CARD_PROJECT_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardProject");
    }

    public static void toCardService(FragmentManager fragmentManager) {
        UserCardServiceFragment fragment = (UserCardServiceFragment) ARouter.getInstance().build(CardPath.CARD_SERVICE_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardService");
    }

    public static void toCardSchool(FragmentManager fragmentManager) {
        UserCardSchoolFragment fragment = (UserCardSchoolFragment) ARouter.getInstance().build(CardPath.CARD_SCHOOL_FRAGMENT).navigation();
        fragment.show(fragmentManager,"cardSchool");
    }
}
