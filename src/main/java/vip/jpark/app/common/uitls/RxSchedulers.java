package vip.jpark.app.common.uitls;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.c0.c.a_2;
import io.reactivex.j0.b_2;
import io.reactivex.n;
import io.reactivex.s;
import io.reactivex.t;

/**
 * One shared transformer instance is returned for every call and every element type.
 */
public class RxSchedulers {
    static final t transformer = new t() {
        @Override
        public s apply(n upstream) {
            return upstream.subscribeOn(b_2.b())
                    .observeOn(a_2.a());
        }
    };

    public static <T> t<T, T> applySchedulers() {
        return transformer;
    }

    /**
     * Throws IllegalArgumentException unless context implements LifecycleProvider. The stream is
     * bound until ActivityEvent.DESTROY.
     */
    public static <T> LifecycleTransformer<T> bindUntilDestroy(Context context) {
        if (!(context instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("context not the LifecycleProvider type");
        }
        return ((LifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY);
    }
}
