/*
 * Route paths for the card module's screens, read by CardRouter when it builds each navigation.
 * ARouter groups routes by their first segment, so each path starts with "/card". A path must
 * match its target's @Route annotation exactly or nothing is found.
 */
package com.solvano.module.card.router;

public interface CardPath {

    /**
     * The two activity routes expect an "id" extra. The fragment routes are instantiated and shown
     * by CardRouter.
     */
    String CARD_DETAIL_ACTIVITY = "/card/UserCardActivity";
    String CARD_REVIEW_ACTIVITY = "/card/UserCardReviewActivity";
    String CARD_INFO_FRAGMENT = "/card/UserCardInfoFragment";
    String CARD_INTRO_FRAGMENT = "/card/UserCardIntroFragment";
    String CARD_EDU_FRAGMENT = "/card/UserCardEduFragment";
    String CARD_WORK_FRAGMENT = "/card/UserCardWorkFragment";
    String CARD_HONOR_FRAGMENT = "/card/UserCardHonorFragment";
    String CARD_PROJECT_FRAGMENT = "/card/UserCardProjectFragment";
    String CARD_POSITION_FRAGMENT = "/card/UserCardPositionFragment";
    String CARD_SCHOOL_FRAGMENT = "/card/UserCardSchoolFragment";
    String CARD_SERVICE_FRAGMENT = "/card/UserCardServiceFragment";
    String CARD_HOME_FRAGMENT = "/card/CardHomeFragment";
    
}
