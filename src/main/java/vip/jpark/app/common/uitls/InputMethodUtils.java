/*
 * Clears, by reflection, InputMethodManager fields that still point at a view belonging to the
 * given context, so that context can be garbage-collected; it is meant to be called while that
 * context, typically an Activity, is being destroyed.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodUtils {
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mImm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field field;
        Object obj_getservedview;
        // Each field name is tried on its own: a name absent on the running platform throws, the
        // error is caught and printed, and the loop moves on to the next.
        for (String param : arr) {
            try {
                field = mImm.getClass().getDeclaredField(param);
                if (field == null) {
                    continue;
                }
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                obj_getservedview = field.get(mImm);
                if (obj_getservedview instanceof View) {
                    View v_get = (View) obj_getservedview;
                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        field.set(mImm, null); // 置空，破坏掉path to gc节点
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
