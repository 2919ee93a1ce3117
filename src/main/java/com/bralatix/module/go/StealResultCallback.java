/*
 * Processes the server reply to a steal attempt on a land. A reply containing SUCCESS_CODE is
 * parsed as GameStealData. A stealType other than 1 takes the failed-steal path, which charges the
 * player's material 8 up to MAX_STEAL_PENALTY and returns. Otherwise the land's rest amount is set
 * to the stolen amount, a StealDialog is shown and the matching entry in materialList is credited.
 * Any other reply shows the server's error message, and a network error shows a toast.
 */
package com.bralatix.module.go;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.JavaBean.game.GameStealData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.StealDialog;
import com.bralatix.util.AppConstants;
import com.zhy.http.okhttp.callback.StringCallback;

final class StealResultCallback extends StringCallback {
    private GameMapActivity activity;
    private GameSocketUserLandData data;
    private int index;

    StealResultCallback(GameMapActivity gameMapActivity, GameSocketUserLandData gameSocketUserLandData, int index) {
        this.activity = gameMapActivity;
        this.data = gameSocketUserLandData;
        this.index = index;
    }

    @Override
    public final void onResponse(Object response) {
        String json = (String) response;
        // The progress layout is hidden before the reply is examined, on every path.
        this.activity.mProgressLayout.setVisibility(View.GONE);
        // Success is decided by a plain substring test on the raw JSON, not by a parsed code
        // check.
        if (json.contains(AppConstants.SUCCESS_CODE)) {
            GameStealData stealData = this.activity.gson.fromJson(json, GameStealData.class);
            if (stealData.getData().getStealType() != 1) {
                // Failed steal: pay coins to the land owner, capped at the maximum penalty
                for (int i = 0; i < this.activity.materialList.size(); i++) {
                    if (this.activity.materialList.get(i).getMaterialId() == 8) {
                        // The charge is the player's total of that material, capped: holding less
                        // than the cap charges everything held, and holding more charges exactly
                        // the cap.
                        int penalty = MaterialUtil.getTotalQuantity(this.activity.materialList.get(i));
                        if (penalty > AppConstants.MAX_STEAL_PENALTY) {
                            penalty = AppConstants.MAX_STEAL_PENALTY;
                        }

                        // The penalty is passed negated so that it is taken off the player's own
                        // counts.
                        MaterialSync.addMaterialQuantity(this.activity.userData, this.activity.syncMaterials, this.activity.materialList.get(i), 0 - penalty);
                        // The same penalty is then passed with the land owner's user id, taken
                        // from the land data.
                        MaterialSync.consumeMaterialSilently(this.data.getUserId(), this.activity.materialList.get(i), penalty);
                        StringBuilder message = new StringBuilder();
                        // The toast joins a fixed message with the name returned in the reply and
                        // the penalty count.
                        ToastUtil.showToast(this.activity, message.append("\u5077\u53d6\u5931\u8d25!,\u4e0a\u7f34\u7ed9\u9886\u4e3b:").append(stealData.getData().getUserName()).append(penalty).append("\u4e2a\u91d1\u5e01!").toString());
                        return;
                    }
                }

                // This is reached only when no entry has id 8, so the failure path ends with no
                // charge and no toast.
                return;
            }

            // The rest amount now holds the stolen amount, and the dialog shown next receives it
            // through the land data.
            this.data.userIncomeInfo.setRestAmount(stealData.getData().getAmount());
            new StealDialog(this.activity, this.data, this.index).show();

            for (int i = 0; i < this.activity.materialList.size(); i++) {
                if (this.activity.materialList.get(i).getMaterialId() == stealData.getData().getMaterialId()) {
                    // Material 1 gets both the element split below and, after it, the full amount
                    // added to its own entry at the end of this loop body.
                    if (stealData.getData().getMaterialId() == 1) {
                        // Stolen coins are split across the five element materials by random weights
                        int amount = stealData.getData().getAmount();
                        int[] weights = new int[5];
                        int totalWeight = 0;
                        StringBuffer message = new StringBuffer();
                        message.append(this.activity.getString(R.string.get_income_1));

                        for (int k = 0; k < 5; k++) {
                            // Each weight is 0..9, so totalWeight can be 0; that case falls back
                            // to an even split below.
                            weights[k] = (int) (Math.random() * 10.0D);
                            totalWeight += weights[k];
                        }
                        if (totalWeight == 0) {
                            // With all weights set to 1 and a total of 5, an amount of 12 gives
                            // each element 12/5 = 2.
                            java.util.Arrays.fill(weights, 1);
                            totalWeight = 5;
                        }

                        for (int k = 0; k < 5; k++) {
                            switch (k) {
                                case 0: {
                                    // weights[k] * amount / totalWeight is int division, so the
                                    // share is already whole: weights {2,0,3,1,0}, total 6 and
                                    // amount 7 give 2, 0, 3, 1 and 0, which add to 6.
                                    int share = (int) Math.ceil(weights[k] * amount / totalWeight);
                                    this.activity.metalMaterial.setQuantityInc(this.activity.metalMaterial.getQuantityInc() + share);
                                    message.append(this.activity.metalMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 1: {
                                    int share = (int) Math.ceil(weights[k] * amount / totalWeight);
                                    this.activity.woodMaterial.setQuantityInc(this.activity.woodMaterial.getQuantityInc() + share);
                                    message.append(this.activity.woodMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 2: {
                                    int share = (int) Math.ceil(weights[k] * amount / totalWeight);
                                    this.activity.waterMaterial.setQuantityInc(this.activity.waterMaterial.getQuantityInc() + share);
                                    message.append(this.activity.waterMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 3: {
                                    int share = (int) Math.ceil(weights[k] * amount / totalWeight);
                                    this.activity.fireMaterial.setQuantityInc(this.activity.fireMaterial.getQuantityInc() + share);
                                    message.append(this.activity.fireMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 4: {
                                    int share = (int) Math.ceil(weights[k] * amount / totalWeight);
                                    this.activity.earthMaterial.setQuantityInc(this.activity.earthMaterial.getQuantityInc() + share);
                                    // The last element ends the message with a full stop instead
                                    // of a comma.
                                    message.append(this.activity.earthMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ".");
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        ToastUtil.showToast(this.activity, message.toString());
                        // All materials are synced after the split because five of them changed.
                        MaterialSync.sendAllMaterials(this.activity.userData, this.activity.syncMaterials);
                    }

                    // Every matching entry receives the full stolen amount through
                    // addMaterialQuantity, whatever its id.
                    MaterialSync.addMaterialQuantity(this.activity.userData, this.activity.syncMaterials, this.activity.materialList.get(i), stealData.getData().getAmount());
                }
            }
        } else {
            ErrorNodeMessage errorMessage = this.activity.gson.fromJson(json, ErrorNodeMessage.class);
            ToastUtil.showToast(this.activity, errorMessage.message);
        }

    }

    @Override
    public final void onError(Request request, Exception e) {
        // A network error only hides the progress layout and shows a toast; the land data is left
        // unchanged.
        this.activity.mProgressLayout.setVisibility(View.GONE);
        ToastUtil.showToast(this.activity, R.string.network_connect_fail);
    }
}
