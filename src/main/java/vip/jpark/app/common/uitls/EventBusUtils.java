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


    /**
     * Sends the event to its subscribers, as post does; callers use this name to send events.
     */
    public static void unregister(Object event) {
        post(event);
    }


    public static void unregisterSafely(Object object) {
        if (EventBus.getDefault().isRegistered(object)) EventBus.getDefault().unregister(object);
    }

}
