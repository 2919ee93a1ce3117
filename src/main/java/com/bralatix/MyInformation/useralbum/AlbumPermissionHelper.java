/*
 * Runs image and text sharing only once the READ_CONTACTS runtime permission is held. If the
 * permission is already granted, each share call runs the share at once. Otherwise it stores a
 * pending request in a static field and asks the system, with request code 0 for images and 1 for
 * text. The activity must forward its permission result to onRequestPermissionsResult, which
 * matches the code and then either grants the stored request or shows the denial. The pending
 * requests hold the activity only weakly, so a result that arrives after the activity is gone does
 * nothing.
 */
package com.bralatix.MyInformation.useralbum;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.bralatix.JavaBean.Share.ShareData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jokar.permissiondispatcher.library.GrantableRequest;
import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 通用权限助手类
 * 分享图片和分享文字功能时需要读取联系人权限，封装权限处理逻辑
 */
final class AlbumPermissionHelper {

	private static final String[] imagesPermissions;

	static {
		String[] imagesPermissionsTmp = { Manifest.permission.READ_CONTACTS };
		imagesPermissions = imagesPermissionsTmp;
	}

	/**
	 * Holds one slot only, so a second shareImages call made before the result arrives replaces
	 * the first request.
	 */
	private static GrantableRequest pendingImagesRequest;
	static void shareImages(AlbumActivity target, ShareData shareData, ArrayList<String> imgUrlList) {
		if (PermissionUtils.hasSelfPermissions(target, imagesPermissions)) {
			target.doShareImages(shareData,imgUrlList);
			return;
		}
		pendingImagesRequest = new ShareImagesPermissionRequest(target, shareData, imgUrlList);
		// Code 0 must match the branch in onRequestPermissionsResult that grants
		// pendingImagesRequest.
		ActivityCompat.requestPermissions(target, imagesPermissions, 0);
	}

	private static final String[] textPermissions;

	static {
		String[] textPermissionsTmp = { Manifest.permission.READ_CONTACTS };
		textPermissions = textPermissionsTmp;
	}

	private static GrantableRequest pendingTextRequest;
	static void shareText(AlbumActivity target, ShareData shareData, String content, String imgUrl) {
		if (PermissionUtils.hasSelfPermissions(target, textPermissions)) {
			target.doShareText(shareData,content);
			return;
		}
		pendingTextRequest = new ShareTextPermissionRequest(target, shareData, content);
		// Code 1 sends the result to the text branch, which replays pendingTextRequest.
		ActivityCompat.requestPermissions(target, textPermissions, 1);

	}

	/** 处理权限请求结果，授权后继续执行挂起的请求。 */
	static void onRequestPermissionsResult(AlbumActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case 0:
			// Below target SDK 23 the grant results are ignored and only the live permission check
			// decides. A denial returns early here and leaves the pending request in place.
			if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, imagesPermissions)) {
				target.showPermissionDenied();
				return;
			}
			// A passing grantResults check replays the stored share through grant(), so the share
			// runs only after the user accepts.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				if (pendingImagesRequest != null) {
					pendingImagesRequest.grant();
				}
			} else {
				target.showPermissionDenied();
			}
			// The slot is cleared after either outcome, so a later result cannot replay an old
			// share.
			pendingImagesRequest = null;
			break;
		case 1:
			if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, textPermissions)) {
				target.showPermissionDenied();
				return;
			}
			if (PermissionUtils.verifyPermissions(grantResults)) {
				if (pendingTextRequest != null) {
					pendingTextRequest.grant();
				}
			} else {
				target.showPermissionDenied();
			}
			pendingTextRequest = null;
			break;
		default:
			break;
		}
	}

	/** 分享文本权限请求 */
	static final class ShareTextPermissionRequest implements GrantableRequest {
		private final ShareData share;
		/**
		 * Held weakly so the static pending slot does not keep a finished activity alive; each
		 * method returns quietly once the reference is cleared.
		 */
		private final WeakReference<AlbumActivity> activityRef;
		private final String text;

		private ShareTextPermissionRequest(AlbumActivity activity, ShareData share, String text) {
			activityRef = new WeakReference<AlbumActivity>(activity);
			this.share = share;
			this.text = text;
		}

		@Override
		public void proceed() {
			AlbumActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// Asks again with the same code 1, so that the answer still reaches the text branch.
			ActivityCompat.requestPermissions(activity, AlbumPermissionHelper.textPermissions, 1);
		}

		@Override
		public void cancel() {
			AlbumActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.showPermissionDenied();
		}

		@Override
		public void grant() {
			AlbumActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.doShareText(share,text);
		}
	}

	/** 图片分享权限请求 */
	static final class ShareImagesPermissionRequest implements GrantableRequest {
		private final ShareData share;
		/**
		 * Weak for the same reason as in the text request; grant, cancel and proceed all do
		 * nothing once it is cleared.
		 */
		private final WeakReference<AlbumActivity> activityRef;
		private final ArrayList<String> images;

		private ShareImagesPermissionRequest(AlbumActivity activity, ShareData share, ArrayList<String> imgUrlList) {
			activityRef = new WeakReference<AlbumActivity>(activity);
			this.share = share;
			images = imgUrlList;
		}

		@Override
		public void proceed() {
			AlbumActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// Asks again with code 0, so that the answer reaches the image branch.
			ActivityCompat.requestPermissions(activity, AlbumPermissionHelper.imagesPermissions, 0);
		}

		@Override
		public void cancel() {
			AlbumActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.showPermissionDenied();
		}

		@Override
		public void grant() {
			AlbumActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.doShareImages(share,images);
		}
	}
}
