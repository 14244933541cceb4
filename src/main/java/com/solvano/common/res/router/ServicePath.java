/*
 * Route paths under which feature modules publish their providers, each shaped /<module>/service.
 * AppRouter injects five of them.
 */
package com.solvano.common.res.router;

public interface ServicePath {
    String SERVICE_CARD = "/card/service";

    String SERVICE_CLIENT = "/client/service";

    String SERVICE_COURSE = "/course/service";

    String SERVICE_JOB = "/job/service";

    String SERVICE_LOGIN = "/login/service";

    String SERVICE_MESSAGE = "/message/service";

    String SERVICE_ORG = "/org/service";

    String SERVICE_PROJECT = "/project/service";

    String SERVICE_TIME = "/time/service";

    String SERVICE_TOOL = "/tool/service";

    String SERVICE_USER = "/user/service";
}
