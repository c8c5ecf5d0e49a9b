// Stand-in for RxPermissions (tbruyelle) rxpermissions2.RxPermissions: permission requests as RxJava 2 Observables.
// Permissions already granted answer at once; the others are asked for through the Activity's own permission request
// (from a headless fragment) and answer when the user does.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

@SuppressWarnings("deprecation")
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    private boolean isGranted(String permission) {
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer per permission, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new java.util.concurrent.Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> answers = new ArrayList<>();
                List<String> toAsk = new ArrayList<>();
                RxPermissionsFragment fragment = null;
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        answers.add(Observable.just(new Permission(permission, true, false)));
                        continue;
                    }
                    if (fragment == null) {
                        fragment = fragment();
                    }
                    if (!fragment.isWaiting(permission)) {
                        toAsk.add(permission);
                    }
                    answers.add(fragment.subjectFor(permission));
                }
                if (!toAsk.isEmpty()) {
                    fragment.requestPermissions(toAsk.toArray(new String[0]));
                }
                return Observable.concat(answers);
            }
        });
    }

    /** One answer for all the permissions: granted when every one is, with the rationale flag of any refused one. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> list) {
                boolean granted = true;
                boolean rationale = false;
                for (Permission permission : list) {
                    granted &= permission.granted;
                    rationale |= !permission.granted && permission.shouldShowRequestPermissionRationale;
                }
                return new Permission(android.text.TextUtils.join(", ", permissions), granted, rationale);
            }
        }).toObservable();
    }

    /** true once every permission is granted, false if any is refused. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission permission : list) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }
}
