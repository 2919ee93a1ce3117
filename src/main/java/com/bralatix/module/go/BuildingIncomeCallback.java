/*
 * Processes the server reply to a building-income collection. On success it removes the land's
 * marker. For each entry in materialList whose id matches the building's material, it opens a
 * StealDialog, sets the land's rest amount to zero and credits that amount to the player.
 * Materials 1 and 26 are divided among the activity's five element materials through
 * splitByWeight, and any other material is credited whole. Credits go into quantityInc and are
 * then pushed through MaterialSync, while failures and network errors end in a toast.
 */
package com.bralatix.module.go;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.JavaBean.game.GameGetBuildingIncomeData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.StealDialog;
import com.bralatix.util.AppConstants;
import com.zhy.http.okhttp.callback.StringCallback;

final class BuildingIncomeCallback extends StringCallback {
    private GameMapActivity activity;
    private Marker marker;
    private GameSocketUserLandData data;

    BuildingIncomeCallback(GameMapActivity gameMapActivity, Marker marker, GameSocketUserLandData gameSocketUserLandData) {
        this.activity = gameMapActivity;
        this.marker = marker;
        this.data = gameSocketUserLandData;
    }

    @Override
    public final void onResponse(Object response) {
        String json = (String) response;
        // The progress layout shown by BuildingCollectListener.onAfterConfirm is hidden first,
        // whatever the reply.
        this.activity.mProgressLayout.setVisibility(View.GONE);
        // A failing reply is parsed twice: once as GameGetBuildingIncomeData to read the code,
        // then as ErrorNodeMessage to get the message.
        if (this.activity.gson.fromJson(json, GameGetBuildingIncomeData.class).getCode().equals(AppConstants.SUCCESS_CODE)) {
            this.marker.remove();
            // Every matching entry in the list is handled, because the loop does not stop at the
            // first match.
            for (int i = 0; i < this.activity.materialList.size(); i++) {
                if (this.activity.materialList.get(i).getMaterialId() == this.data.userBuildingInfo.getMaterialId()) {
                    new StealDialog(this.activity, this.data).show();
                    GameMaterialData material = this.activity.materialList.get(i);
                    // restAmount is read before the reset on the next line, and this saved value
                    // is what gets credited below.
                    int restAmount = this.data.userIncomeInfo.getRestAmount();
                    this.data.userIncomeInfo.setRestAmount(0);
                    if (material.getMaterialId() != 1 && material.getMaterialId() != 26) {
                        StringBuffer message = new StringBuffer().append(this.activity.getString(R.string.get_income_1));
                        // For a single material the whole amount goes to quantityInc, so 12 left
                        // on the land adds 12, and only this material is sent to sync.
                        material.setQuantityInc(material.getQuantityInc() + restAmount);
                        MaterialSync.sendMaterialUpdate(this.activity.userData, material, this.activity.syncMaterials);
                        message.append(material.getMaterialName() + ": " + restAmount + this.activity.getString(R.string.ge) + ".");
                        ToastUtil.showToast(this.activity, message.toString());
                    } else {
                        // The income is split across the five element materials by random weights
                        int[] weights = new int[5];
                        int totalWeight = 0;
                        StringBuffer message = new StringBuffer();
                        message.append(this.activity.getString(R.string.get_income_1));

                        do {
                            totalWeight = 0;
                            for (int k = 0; k < 5; k++) {
                                // Each weight is an integer in 0..9; the draw repeats while all
                                // five are 0.
                                weights[k] = (int) (Math.random() * 10.0D);
                                totalWeight += weights[k];
                            }
                        } while (totalWeight == 0);

                        // The do-while exits only with totalWeight above 0, so splitByWeight
                        // always has a non-zero weight to place leftover units on.
                        int[] shares = splitByWeight(restAmount, weights, totalWeight);

                        for (int k = 0; k < 5; k++) {
                            switch (k) {
                                case 0: {
                                    // Each share comes from the shares worked out above.
                                    int share = shares[k];
                                    this.activity.metalMaterial.setQuantityInc(this.activity.metalMaterial.getQuantityInc() + share);
                                    message.append(this.activity.metalMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 1: {
                                    int share = shares[k];
                                    this.activity.woodMaterial.setQuantityInc(this.activity.woodMaterial.getQuantityInc() + share);
                                    message.append(this.activity.woodMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 2: {
                                    int share = shares[k];
                                    this.activity.waterMaterial.setQuantityInc(this.activity.waterMaterial.getQuantityInc() + share);
                                    message.append(this.activity.waterMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 3: {
                                    int share = shares[k];
                                    this.activity.fireMaterial.setQuantityInc(this.activity.fireMaterial.getQuantityInc() + share);
                                    message.append(this.activity.fireMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge) + ", ");
                                    break;
                                }
                                case 4: {
                                    int share = shares[k];
                                    this.activity.earthMaterial.setQuantityInc(this.activity.earthMaterial.getQuantityInc() + share);
                                    // The last element closes the message with no trailing
                                    // separator.
                                    message.append(this.activity.earthMaterial.getMaterialName() + ": " + share + this.activity.getString(R.string.ge));
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        ToastUtil.showToast(this.activity, message.toString());
                        // Every material is synced after the split because five materials changed,
                        // unlike the single-material path above.
                        MaterialSync.sendAllMaterials(this.activity.userData, this.activity.syncMaterials);
                    }
                }
            }
        } else {
            ErrorNodeMessage errorMessage = this.activity.gson.fromJson(json, ErrorNodeMessage.class);
            ToastUtil.showToast(this.activity, errorMessage.message);
        }

    }

    @Override
    public final void onError(Request request, Exception e) {
        // On a network error the dialog, marker and amounts are left untouched, and only a toast
        // is shown before the progress layout is hidden.
        ToastUtil.showToast(this.activity, R.string.network_connect_fail);
        this.activity.mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Splits amount by the weights (totalWeight their sum, above 0): shares round down, and the leftover units go
     * one each to entries with a non-zero weight, so the shares add up to amount.
     */
    static int[] splitByWeight(int amount, int[] weights, int totalWeight) {
        int[] shares = new int[weights.length];
        int credited = 0;
        for (int k = 0; k < weights.length; k++) {
            // For example, amount 7 with weights {2,0,3,1,0} and total 6 gives 14/6=2, 0, 21/6=3,
            // 7/6=1 and 0, so 6 units are credited here.
            shares[k] = weights[k] * amount / totalWeight;
            credited += shares[k];
        }
        // The one unit left over goes to index 0, the first non-zero weight, giving {3,0,3,1,0}.
        // The index wraps with %, so the loop keeps cycling until the sum matches, and it ends
        // only because some weight is above 0.
        for (int k = 0; credited < amount; k = (k + 1) % weights.length) {
            if (weights[k] > 0) {
                shares[k]++;
                credited++;
            }
        }
        return shares;
    }
}
