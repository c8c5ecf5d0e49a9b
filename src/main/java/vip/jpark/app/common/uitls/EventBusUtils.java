/*
 * Thin wrappers over the default EventBus: post delivers an event to registered subscribers, and
 * the register and unregister helpers check registration first, so repeat calls are skipped.
 */
package vip.jpark.app.common.uitls;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {


    public static void post(Object object) {
        EventBus.getDefault().post(object);
    }


    /**
     * register(object) runs only while isRegistered(object) is false; unregisterSafely mirrors this with unregister(object).
     */
    public static void registerSafely(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) EventBus.getDefault().register(object);
    }


    public static void unregisterSafely(Object object) {
        if (EventBus.getDefault().isRegistered(object)) EventBus.getDefault().unregister(object);
    }

}
