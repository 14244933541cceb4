/*
 * Posts the given event on the default EventBus instance, so its registered subscribers receive
 * it.
 */
package com.solvano.common.res.event;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
