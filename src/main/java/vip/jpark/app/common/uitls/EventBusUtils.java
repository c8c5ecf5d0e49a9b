package vip.jpark.app.common.uitls;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {


    public static void post(Object object) {
        EventBus.c().b(object);
    }


    /**
     * c(object) runs only while a(object) is false; unregisterSafely mirrors this with d(object).
     */
    public static void registerSafely(Object object) {
        if (!EventBus.c().a(object)) EventBus.c().c(object);
    }


    public static void unregisterSafely(Object object) {
        if (EventBus.c().a(object)) EventBus.c().d(object);
    }

}
