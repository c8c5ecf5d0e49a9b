// Stand-in for the click-binding module rx.binding.view.click.ClickObservables (no public library): a view's clicks as an
// RxJava 2 Observable, through RxBinding 2's RxView.clicks.
package rx.binding.view.click;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

public final class ClickObservables {
    private ClickObservables() {
    }

    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view);
    }
}
