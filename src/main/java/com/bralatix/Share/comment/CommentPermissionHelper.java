/*
 * Gates two actions of CommentListActivity behind the READ_PHONE_STATE permission. Each show
 * method runs the action at once when the permission is already held; otherwise it stores the
 * arguments in a static pending request and asks the system with request code 0 or 1. The activity
 * must forward its permission result to onRequestPermissionsResult, which then runs the pending
 * request or reports denial and clears the stored request.
 */
package com.bralatix.Share.comment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jokar.permissiondispatcher.library.GrantableRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Description  权限帮助类
 *
 */
final class CommentPermissionHelper {
    private static final String[] listPermissions = new String[]{"android.permission.READ_PHONE_STATE"};
    private static final String[] stringPermissions = new String[]{"android.permission.READ_PHONE_STATE"};

    /**
     * At most one pending request per action is kept; a second call before the result replaces the
     * first, so only the latest arguments are run.
     */
    private static GrantableRequest pendingListRequest;
    private static GrantableRequest pendingStringRequest;

    /**
     * Request code 0 used here must match case 0 in onRequestPermissionsResult and the code in
     * PendingListRequest.proceed.
     */
    static void showListWithPermissionCheck(CommentListActivity target, Bundle bundle, ArrayList<String>
            list) {
        if (PermissionUtils.hasSelfPermissions(target, listPermissions)) {
            target.onListPermissionGranted(bundle, list);

        } else {
            pendingListRequest = new PendingListRequest(target, bundle, list);
            ActivityCompat.requestPermissions(target, listPermissions,
                    0);
        }
    }

    static void showStringWithPermissionCheck(CommentListActivity target, Bundle bundle, String
            uid, String msg) {
        if (PermissionUtils.hasSelfPermissions(target, stringPermissions)) {
            target.onTextPermissionGranted(bundle, uid);

        } else {
            pendingStringRequest = new PendingStringRequest(target, bundle, uid);
            ActivityCompat.requestPermissions(target, stringPermissions, 1);
        }
    }

    static void onRequestPermissionsResult(CommentListActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // When the app targets an SDK below M, grantResults is not consulted; the
                // permission is checked directly and a missing one means denial.
                if ((PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target, listPermissions))) {
                    target.onPermissionDenied();
                } else {
                    // On M and above, every entry in grantResults must be granted; then the stored
                    // request is run, or nothing runs if none is stored.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        if (pendingListRequest != null) {
                            pendingListRequest.grant();
                        }
                    } else {
                        target.onPermissionDenied();
                    }
                    // release the pending request
                    pendingListRequest = null;
                }
                break;
            // Same flow for request code 1, tied to pendingStringRequest and the text action.
            case 1:
                if ((PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target, stringPermissions))) {
                    target.onPermissionDenied();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        if (pendingStringRequest != null) {
                            pendingStringRequest.grant();
                        }
                    } else {
                        target.onPermissionDenied();
                    }
                    // release the pending request
                    pendingStringRequest = null;
                }
                break;
        }
    }

    /**
     * Holds the arguments of a deferred list action. The activity is kept through a WeakReference
     * so the static pending field does not keep a finished activity alive; each method does
     * nothing once the activity has been collected.
     */
    static final class PendingListRequest implements GrantableRequest {

        private final WeakReference<CommentListActivity> activityRef;
        private final Bundle bundle;
        private final ArrayList<String> list;

        private PendingListRequest(CommentListActivity target, final Bundle bundle, final ArrayList<String>
                list) {
            this.activityRef = new WeakReference<>(target);
            this.bundle = bundle;
            this.list = list;
        }

        @Override
        public void proceed() {
            CommentListActivity target = activityRef.get();
            if (target == null) return;
            // Asks again with the same permissions and request code 0, so the answer returns to
            // case 0.
            ActivityCompat.requestPermissions(target, listPermissions, 0);
        }

        @Override
        public void cancel() {
            CommentListActivity target = activityRef.get();
            if (target == null) return;
            target.onPermissionDenied();
        }

        @Override
        public void grant() {
            CommentListActivity target = activityRef.get();
            if (target == null) return;
            target.onListPermissionGranted(bundle, list);
        }
    }

    /**
     * Same as PendingListRequest for the text action, with request code 1; text is passed on as
     * the uid argument of onTextPermissionGranted.
     */
    static final class PendingStringRequest implements GrantableRequest {

        private final WeakReference<CommentListActivity> activityRef;
        private final Bundle bundle;
        private final String text;

        private PendingStringRequest(CommentListActivity target, final Bundle bundle, final String
                text) {
            this.activityRef = new WeakReference<>(target);
            this.bundle = bundle;
            this.text = text;
        }

        @Override
        public void proceed() {
            CommentListActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, stringPermissions, 1);
        }

        @Override
        public void cancel() {
            CommentListActivity target = activityRef.get();
            if (target == null) return;
            target.onPermissionDenied();
        }

        @Override
        public void grant() {
            CommentListActivity target = activityRef.get();
            if (target == null) return;
            target.onTextPermissionGranted(bundle, text);
        }
    }
}
