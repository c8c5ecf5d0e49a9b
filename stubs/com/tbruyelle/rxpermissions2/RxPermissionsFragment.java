// Stand-in for RxPermissions (tbruyelle) rxpermissions2.RxPermissionsFragment: a headless fragment that makes the
// Activity's permission request and hands each answer to the subject waiting for it.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;

@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;

    /**
     * ReplaySubject, where the library uses PublishSubject, so a late subscriber still gets the
     * answer.
     */
    private final Map<String, ReplaySubject<Permission>> mSubjects = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    ReplaySubject<Permission> subjectFor(String permission) {
        ReplaySubject<Permission> subject = mSubjects.get(permission);
        if (subject == null) {
            subject = ReplaySubject.create();
            mSubjects.put(permission, subject);
        }
        return subject;
    }

    boolean isWaiting(String permission) {
        return mSubjects.containsKey(permission);
    }

    void requestPermissions(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Permission> subject = mSubjects.remove(permissions[i]);
            // An unknown permission is skipped; the library logs it and stops handling the rest.
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
