// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3.RxPermissions), written from this app's calls.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/** Checks runtime permissions and asks the system for them through a headless fragment. */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once whether every permission is granted, asking the user for those that are not. */
    public Observable<Boolean> request(String... permissions) {
        // Grants are read when request is called, not at subscription as in RxPermissions.
        boolean granted = true;
        for (String p : permissions) granted &= isGranted(p);
        if (granted) return Observable.just(true);
        return Observable.create(emitter -> {
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.emitter = emitter;
            // Every given permission is asked for, granted ones too; RxPermissions asks only for
            // those not yet granted.
            fragment.requestPermissions(permissions, 42);
        });
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (emitter == null) return;
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(granted);
            emitter.onComplete();
            emitter = null;
        }
    }
}
