/*
 * Dialog button handler that uses the given material on ManorActivity through useLockMaterial,
 * whichever button was pressed, since which is ignored.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

import com.bralatix.JavaBean.game.GameMaterialData;

final class MaterialDialogClickListener implements DialogInterface.OnClickListener {
    
    private ManorActivity activity;
    private GameMaterialData material;

    MaterialDialogClickListener(ManorActivity activity, GameMaterialData material) {
        this.activity = activity;
        this.material = material;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.useLockMaterial(material);
    }
}
