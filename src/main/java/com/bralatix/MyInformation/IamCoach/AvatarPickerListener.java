/*
 * Acts on the option chosen in CoachApplicationActivity's avatar dialog. Item 0 starts the gallery
 * picker for a result, item 1 starts the camera with an output file in external storage, and item
 * 2 opens the already uploaded picture in the activity's image pager. For the camera, the chosen
 * file path is written to activity.localPicturePath before the camera is launched. Any other index
 * does nothing.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialog;

import java.io.File;
import java.util.Date;

/**
 * 选择头像时弹出对话框中选项的监听类
 */
final class AvatarPickerListener implements DialogInterface.OnClickListener
{
    /**
     * 父Activity的引用
     */
    private CoachApplicationActivity activity;

    /**
     * @param activity
     *            父Activity的引用
     */
    AvatarPickerListener(CoachApplicationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        // 相册
        case 0:
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The gallery pick comes back to the activity's onActivityResult with request code 1.
            activity.startActivityForResult(intent, 1);
            break;
        // 拍照
        case 1:
            if (LoadingDialog.hasSdCard()) // 检查SD卡是否存在
            {
                Intent cameraIntent = new Intent();
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // The file name is the current time formatted as yyyyMMddHHmmss plus ".jpg" in the
                // external storage root, so two shots taken within the same second get the same
                // name.
                String imgName = Environment.getExternalStorageDirectory()
                        + "/" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString()
                        + ".jpg";
                activity.localPicturePath = imgName;
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(imgName)));
                // This uses startActivity rather than startActivityForResult, so no result
                // callback arrives for the camera.
                activity.startActivity(cameraIntent);
            }
            else
            {
                // Without an SD card nothing is launched and localPicturePath keeps its previous
                // value.
                Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG).show();
            }
            break;

        case 2:
                // The pager receives a one-element array that holds only uploadedPicPath.
                activity.openImagePager(new String[] { activity.uploadedPicPath });
            break;

        default:
            break;
        }
    }
}
