/*
 * RxJava helpers. applySchedulers returns one shared transformer that subscribes upstream on the
 * io pool and delivers results on the Android main thread. bindUntilDestroy ends a stream when a
 * lifecycle-aware activity reports DESTROY.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class RxSchedulers {
    /**
     * A raw type, so one instance serves every element type; applySchedulers hands it back under
     * the caller's generic type.
     */
    static final ObservableTransformer transformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return transformer;
    }

    public static <T> LifecycleTransformer<T> bindUntilDestroy(Context context) {
        // Any context that does not implement LifecycleProvider, such as an application context,
        // fails here.
        if (!(context instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("context not the LifecycleProvider type");
        }
        return ((LifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY);
    }
}
