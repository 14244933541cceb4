/*
 * Route paths that tie each user-module fragment to its @Route annotation.
 */
package com.solvano.module.user.router;

public interface UserPath {

    String USER_HOME = "/user/UserHomeFragment";

    String USER_SETTING = "/user/UserSettingFragment";

    String USER_FEEDBACK = "/user/UserFeedbackFragment";

}
