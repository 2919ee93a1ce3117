/*
 * Dialog dismiss listener that ends the boss battle page and passes the activity's userData,
 * together with the application-wide syncMaterialDataHashMap, to the material sync.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.util.MyApplicationLike;

/**
 * Boss战斗画面
 * 对话框关闭时结束页面并同步材料数据
 */
final class BossBattleDismissListener implements DialogInterface.OnDismissListener
{
    private BossBattleActivity activity;

    BossBattleDismissListener(BossBattleActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onDismiss( DialogInterface dialogInterface )
    {
        activity.finish();
        // The activity object and its userData are still reachable after finish, so the sync can
        // run after it.
        MaterialSync.sendAllMaterials(activity.userData,
                MyApplicationLike.getInstance().syncMaterialDataHashMap);
    }
}
