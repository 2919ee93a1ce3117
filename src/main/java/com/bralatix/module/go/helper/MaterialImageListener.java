/*
 * Image-loader callback that fills one of five shared material icon slots in AppConstants, chosen
 * by material id 1 to 5. When loading starts, the slot gets the bitmap passed to the constructor.
 * When loading completes, that bitmap is replaced by the downloaded image scaled to 28 dp square.
 * Ids outside 1 to 5 leave every slot untouched.
 */
package com.bralatix.module.go.helper;

import android.graphics.Bitmap;
import android.view.View;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;

final class MaterialImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    private GameMaterialData materialData;
    private Bitmap materialImageBitmap;

    MaterialImageListener(GameMaterialData materialData, Bitmap materialImageBitmap)
    {
        this.materialData = materialData;
        this.materialImageBitmap = materialImageBitmap;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        switch (materialData.getMaterialId())
        {
            case 1:
                AppConstants.metalBitmap = materialImageBitmap;
                break;

            case 2:
                AppConstants.woodBitmap = materialImageBitmap;
                break;

            case 3:
                AppConstants.waterBitmap = materialImageBitmap;
                break;

            case 4:
                AppConstants.fireBitmap = materialImageBitmap;
                break;

            case 5:
                AppConstants.earthBitmap = materialImageBitmap;
                break;
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // The 28 dp size is converted to pixels for the device's density, so each icon has the
        // same physical size on every screen.
        Bitmap bitmap = ViewHelper.scaleBitmap(loadedImage, DisplayUtil.dpToPx(28.0F), DisplayUtil.dpToPx(28.0F));
        switch (materialData.getMaterialId())
        {
            case 1:
                AppConstants.metalBitmap = bitmap;
                break;

            case 2:
                AppConstants.woodBitmap = bitmap;
                break;

            case 3:
                AppConstants.waterBitmap = bitmap;
                break;

            case 4:
                AppConstants.fireBitmap = bitmap;
                break;

            case 5:
                AppConstants.earthBitmap = bitmap;
                break;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
