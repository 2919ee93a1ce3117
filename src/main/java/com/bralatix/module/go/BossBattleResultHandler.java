/*
 * Runs when the boss wait dialog confirms: it charges materials in the user's local data,
 * dismisses the dialog, then starts BossBattleActivity. The activity receives the monster
 * position, the blood data, the members and the reward multiple. Dismissing without confirming
 * only refreshes the fragment's material counts.
 */
package com.bralatix.module.go;

import android.content.Intent;

import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.JavaBean.game.GameBloodData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.Battle.BossJoinDialog;

import java.util.Iterator;

final class BossBattleResultHandler implements BaseBattleDialog.Callback2 {
    private BossBattleLauncher launcher;

    BossBattleResultHandler(BossBattleLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onConfirm() {
        Intent intent;
        // Only blood entries of the fourth monster whose material id is 6 change anything; other
        // ids fall to the default branch and are skipped.
        for (GameBloodData gameBloodData : launcher.fragment.monsterList.get(3).getBloodList()) {
            Iterator<GameMaterialData> it;
            switch (gameBloodData.getMaterialId()) {
                case 6:
                    it = launcher.fragment.userData.getGameMaterialDataArrayList().iterator();
                    while (it.hasNext()) {
                        GameMaterialData gameMaterialData = it.next();
                        // The user material matching the entry loses the entry's quantity from
                        // quantityInc; for example quantityInc 5 and quantity 2 leave 3.
                        if (gameMaterialData.getMaterialId() == gameBloodData.getMaterialId()) {
                            gameMaterialData.setQuantityInc(gameMaterialData.getQuantityInc() - gameBloodData.getQuantity());
                        } else if (gameMaterialData.getMaterialId() == 18 && DistanceUtil.getDistance(launcher.fragment.bossJoinDialog.bossLocation, launcher.fragment.userLatLng) > launcher.fragment.scanRange * 1.2d) {
                            gameMaterialData.setQuantityInc(gameMaterialData.getQuantityInc() - 1);
                        }
                    }
                    BossJoinDialog bossLocationData = launcher.fragment.bossJoinDialog;
                    break;
                default:
                    break;
            }
        }
        launcher.fragment.bossWaitDialog.dismiss();
        intent = new Intent(launcher.fragment.getActivity(), BossBattleActivity.class);
        intent.putExtra("monsterPositionId", launcher.monsterPosition);
        // Boss blood travels as a JSON string made by the fragment's Gson, so the receiving
        // activity has to parse it back.
        intent.putExtra("BossBlood", launcher.fragment.gson.toJson(launcher.bloodData));
        intent.putExtra("MemberDataArrayList", launcher.fragment.bossWaitDialog.getMembers());
        intent.putExtra("bossRewardMultiple", launcher.fragment.bossRewardMultiple);
        launcher.fragment.getActivity().startActivity(intent);
    }

    @Override
    public final void onDismiss() {
        launcher.fragment.refreshMaterialCounts();
    }
}
