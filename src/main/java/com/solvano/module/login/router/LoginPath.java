/*
 * Route path constants shared by the @Route annotations on the login screens and by LoginRouter's
 * build calls. Changing a value here changes both where a screen is registered and every
 * navigation to it.
 */
package com.solvano.module.login.router;

public interface LoginPath {

    String SPLASH_ACTIVITY = "/login/splashActivity";

    String GUIDE_ACTIVITY = "/login/guideActivity";

    String LOGIN_ACTIVITY = "/login/loginActivity";

    String H5_ACTIVITY = "/login/AppWebViewActivity";

    String MOBILE_FRAGMENT = "/login/mobileFragment";

    String REST_FRAGMENT = "/login/resetFragment";

    String BIND_FRAGMENT = "/login/bindFragment";

    String HELPER_FRAGMENT = "/login/helperFragment";

    String AGREEMENT_FRAGMENT = "/login/AgreementFragment";

    String CODE_ACTIVITY = "/login/CodeActivity";

    String MAIN_ACTIVITY = "/login/mainActivity";
}
