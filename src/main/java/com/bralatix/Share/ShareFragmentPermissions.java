/*
 * Runs the runtime-permission flow for ConcentrationChildFragment. Each request method calls the
 * fragment's granted callback at once if the permission is already held. Otherwise it stores a
 * pending GrantableRequest holding the arguments and asks the system, using code 0 for image, 1
 * for phone state and 2 for location. The fragment must pass its onRequestPermissionsResult here;
 * that method matches the code, checks the grant results, replays the stored arguments through
 * grant() and clears the pending request.
 */
package com.bralatix.Share;

import android.os.Build;

import com.bralatix.JavaBean.Share.ShareData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jokar.permissiondispatcher.library.GrantableRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

final class ShareFragmentPermissions {
    /**
     * Location has no pending-request object, because its granted callback takes no arguments, so
     * there is nothing to store.
     */
    private static final String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * These are static fields, so one pending request of each kind is shared by all fragment
     * instances. A second request before the result arrives overwrites the first request's data.
     */
    private static GrantableRequest pendingImageRequest;
    private static GrantableRequest pendingPhoneStateRequest;
    /**
     * The image flow checks READ_PHONE_STATE, the same permission as PHONE_STATE_PERMISSIONS, but
     * through a separate array.
     */
    private static final String[] IMAGE_PERMISSIONS = new String[]{"android.permission.READ_PHONE_STATE"};
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{"android.permission.READ_PHONE_STATE"};

    /**
     * Holds the arguments of a phone-state request until the result comes back. proceed asks again
     * with code 1, cancel reports a denial, and grant replays shareData and content.
     */
    static final class PhoneStateRequest implements GrantableRequest {
        /**
         * The fragment is held weakly so a stored request does not keep a destroyed fragment
         * alive; each method does nothing once the fragment is gone.
         */
        private final WeakReference<ConcentrationChildFragment> fragmentRef;
        private final ShareData shareData;
        private final String content;

        private PhoneStateRequest(ConcentrationChildFragment fragment, ShareData shareData, String content) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.shareData = shareData;
            this.content = content;
        }

        @Override
        public final void proceed() {
            ConcentrationChildFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Code 1 sends the result back through the phone-state branch of
                // onRequestPermissionsResult.
                fragment.requestPermissions(ShareFragmentPermissions.PHONE_STATE_PERMISSIONS, 1);
            }
        }

        @Override
        public final void cancel() {
            ConcentrationChildFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.onPermissionDenied();
            }
        }

        @Override
        public final void grant() {
            ConcentrationChildFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.onPhoneStateGranted(this.shareData, this.content);
            }
        }
    }

    /**
     * Holds the arguments of an image request until the result comes back. proceed asks again with
     * code 0, and grant replays shareData and imgList.
     */
    static final class ImageRequest implements GrantableRequest {
        private final WeakReference<ConcentrationChildFragment> fragmentRef;
        private final ShareData shareData;
        private final ArrayList<String> imgList;

        private ImageRequest(ConcentrationChildFragment fragment, ShareData shareData, ArrayList<String> imgList) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.shareData = shareData;
            this.imgList = imgList;
        }

        @Override
        public final void proceed() {
            ConcentrationChildFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Code 0 sends the result back through the image branch.
                fragment.requestPermissions(ShareFragmentPermissions.IMAGE_PERMISSIONS, 0);
            }
        }

        @Override
        public final void cancel() {
            ConcentrationChildFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.onPermissionDenied();
            }
        }

        @Override
        public final void grant() {
            ConcentrationChildFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.onImagePermissionGranted(this.shareData, this.imgList);
            }
        }
    }

    /**
     * If the permission is already held, the callback runs synchronously and nothing is stored.
     * Otherwise the request is saved before asking, so the result handler can find it.
     */
    static void requestImagePermission(ConcentrationChildFragment target, ShareData shareData, ArrayList<String> imgList) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), IMAGE_PERMISSIONS)) {
            target.onImagePermissionGranted(shareData, imgList);
            return;
        }
        pendingImageRequest = new ImageRequest(target, shareData, imgList);
        target.requestPermissions(IMAGE_PERMISSIONS, 0);
    }

    /**
     * Same pattern as the image request, but it stores content instead of an image list and uses
     * code 1.
     */
    static void requestPhoneStatePermission(ConcentrationChildFragment target, ShareData shareData, String content, String extra) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PHONE_STATE_PERMISSIONS)) {
            target.onPhoneStateGranted(shareData, content);
            return;
        }
        pendingPhoneStateRequest = new PhoneStateRequest(target, shareData, content);
        target.requestPermissions(PHONE_STATE_PERMISSIONS, 1);
    }

    /**
     * No state is kept here. The result comes back through case 2, which calls
     * onLocationPermissionGranted without arguments.
     */
    static void requestLocationPermission(ConcentrationChildFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), locationPermissions)) {
            target.onLocationPermissionGranted();
            return;
        }
        target.requestPermissions(locationPermissions, 2);
    }

    /**
     * requestCode must be the one passed to requestPermissions; any code other than 0, 1 or 2 is
     * ignored.
     */
    static void onRequestPermissionsResult(ConcentrationChildFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // The result is honoured when the app targets API 23 or higher, or when the
                // permission is held anyway. An older target without the permission counts as
                // denied.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) >= Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(target.getActivity(), IMAGE_PERMISSIONS)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        // The static field can be null, for example when the result reaches a
                        // fresh process, so grant is skipped in that case.
                        if (pendingImageRequest != null) {
                            pendingImageRequest.grant();
                        }
                    } else {
                        target.onPermissionDenied();
                    }
                    // The request is cleared after either outcome on this branch, so a later
                    // result cannot replay stale arguments.
                    pendingImageRequest = null;
                    return;
                }
                target.onPermissionDenied();
                return;
            case 1:
                // This is the same decision as case 0, applied to the phone-state request.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) >= Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(target.getActivity(), PHONE_STATE_PERMISSIONS)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        if (pendingPhoneStateRequest != null) {
                            pendingPhoneStateRequest.grant();
                        }
                    } else {
                        target.onPermissionDenied();
                    }
                    pendingPhoneStateRequest = null;
                    return;
                }
                target.onPermissionDenied();
                return;
            case 2:
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) >= Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(target.getActivity(), locationPermissions)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.onLocationPermissionGranted();
                        return;
                    } else {
                        // Location denial is reported through a static method on the fragment
                        // class, not through the instance.
                        ConcentrationChildFragment.onLocationPermissionDenied();
                        return;
                    }
                }
                ConcentrationChildFragment.onLocationPermissionDenied();
                return;
            default:
                return;
        }
    }
}
