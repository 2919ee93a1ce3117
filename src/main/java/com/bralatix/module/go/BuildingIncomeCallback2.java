/*
 * Handles the server reply to a request to collect a building's income on the map. On a success
 * code it removes the tapped marker and finds the material the building produces in the fragment's
 * material list. It then moves the land's remaining income into that material's pending increment
 * and reports the amount in a toast. Material ids 1 and 26 instead spread the income over the
 * fragment's five element materials using random weights, then sync all materials. Any other code
 * shows the server's error text, and every reply or network failure hides the fragment's progress
 * layout.
 */
package com.bralatix.module.go;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.JavaBean.game.GameGetBuildingIncomeData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.StealDialog;
import com.bralatix.util.AppConstants;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

/**
 * 收益回调
 */
final class BuildingIncomeCallback2 extends StringCallback {

    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 标记点
     */
    private Marker marker;

    /**
     * 陆地信息
     */
    private GameSocketUserLandData landData;

    /**
     * 收益回调
     *
     * @param mapFragment 地图页
     * @param marker      标记点
     * @param landData    陆地信息
     */
    BuildingIncomeCallback2(GameMapFragment mapFragment, Marker marker, GameSocketUserLandData landData) {
        // All three references are held until the reply arrives: the fragment supplies gson, the
        // material list and the UI, the marker is removed on success, and landData's rest amount
        // is read and then zeroed.
        this.mapFragment = mapFragment;
        this.marker = marker;
        this.landData = landData;
    }

    @Override
    public final void onResponse(final Object response) {
        // The callback delivers the body as an Object; it is treated as the raw JSON string and
        // parsed at most twice, once as income data and, for other codes, once more as an error
        // message.
        String strVresponse = (String) response;
        // Hidden first, so the spinner shown when the request was sent goes away on every reply,
        // whatever the code.
        mapFragment.mProgressLayout.setVisibility(View.GONE);
        GameGetBuildingIncomeData incomeData = mapFragment.gson.fromJson(strVresponse, GameGetBuildingIncomeData.class);
        if (incomeData.getCode().equals(AppConstants.SUCCESS_CODE)) {
            // On success the land's marker is taken off the map before any income is credited.
            marker.remove();

            // Linear scan by material id; each entry whose id matches the building's material id
            // gets the dialog and the credit below.
            for (int j = 0; j < mapFragment.materialList.size(); j++) {
                if (mapFragment.materialList.get(j).getMaterialId() == landData.userBuildingInfo.getMaterialId()) {
                    // Opens a StealDialog for the same land record before the income is credited.
                    StealDialog stealDialog = new StealDialog(mapFragment.getActivity(), landData, (byte) 0);
                    stealDialog.show();

                    GameMaterialData vSynSource = mapFragment.materialList.get(j);
                    // totalIncome keeps the collected amount, and the shared landData's rest
                    // amount is then set to 0, so the client no longer shows this income as
                    // collectable.
                    int totalIncome = landData.userIncomeInfo.getRestAmount();
                    landData.userIncomeInfo.setRestAmount(0);
                    // For ids 1 and 26 the income is split over five materials instead of
                    // crediting the matched material.
                    if (vSynSource.getMaterialId() == 1 || vSynSource.getMaterialId() == 26) {
                        // Five random weights, each 0 to 9 because Math.random() stays below 1,
                        // are summed into radomMax.
                        int stoneCount = 5;
                        int radomValue[] = new int[stoneCount];
                        int radomMax = 0;
                        StringBuffer incomeInfo = new StringBuffer();
                        incomeInfo.append(mapFragment.getString(R.string.get_income_1));
                        for (int i = 0; i < stoneCount; i++) {
                            radomValue[i] = (int) (Math.random() * 10);
                            radomMax += radomValue[i];
                        }
                        // If all five weights come out 0 the sum is 0; each weight is then reset
                        // to 1 and the sum to 5, so the income is split evenly.
                        if (radomMax == 0) {
                            Arrays.fill(radomValue, 1);
                            radomMax = stoneCount;
                        }
                        // incomes holds one share per weight, in the same order as radomValue.
                        int[] incomes = BuildingIncomeCallback.splitByWeight(totalIncome, radomValue, radomMax);

                        // Share n goes to a fixed material: 0 metal, 1 wood, 2 water, 3 fire, 4
                        // earth. Each share is added to that material's pending increment and
                        // listed in the message, and the last entry has no trailing separator.
                        for (int n = 0; n < stoneCount; n++) {
                            switch (n) {
                                case 0:
                                    // Each share comes from the incomes worked out above; e.g.
                                    // weights 3,1,4,1,5 (sum 14) and 100 income give 22,8,28,7,35.
                                    int incomeS = incomes[n];
                                    mapFragment.metalMaterial.setQuantityInc(mapFragment.metalMaterial.getQuantityInc() + incomeS);
                                    incomeInfo.append(mapFragment.metalMaterial.getMaterialName() + ": " + incomeS + mapFragment.getString(R.string.ge) + ", ");
                                    break;
                                case 1:
                                    int incomeM = incomes[n];
                                    mapFragment.woodMaterial.setQuantityInc(mapFragment.woodMaterial.getQuantityInc() + incomeM);
                                    incomeInfo.append(mapFragment.woodMaterial.getMaterialName() + ": " + incomeM + mapFragment.getString(R.string.ge) + ", ");
                                    break;
                                case 2:
                                    int incomeL = incomes[n];
                                    mapFragment.waterMaterial.setQuantityInc(mapFragment.waterMaterial.getQuantityInc() + incomeL);
                                    incomeInfo.append(mapFragment.waterMaterial.getMaterialName() + ": " + incomeL + mapFragment.getString(R.string.ge) + ", ");
                                    break;
                                case 3:
                                    int incomeSS = incomes[n];
                                    mapFragment.fireMaterial.setQuantityInc(mapFragment.fireMaterial.getQuantityInc() + incomeSS);
                                    incomeInfo.append(mapFragment.fireMaterial.getMaterialName() + ": " + incomeSS + mapFragment.getString(R.string.ge) + ", ");
                                    break;
                                case 4:
                                    int incomeMS = incomes[n];
                                    mapFragment.earthMaterial.setQuantityInc(mapFragment.earthMaterial.getQuantityInc() + incomeMS);
                                    incomeInfo.append(mapFragment.earthMaterial.getMaterialName() + ": " + incomeMS + mapFragment.getString(R.string.ge));
                                    break;
                            }
                        }

                        // One toast lists all five shares; every material is then sent with the
                        // user data and socket materials, since five counts changed.
                        ToastUtil.showToast(mapFragment.getActivity(), incomeInfo.toString());
                        mapFragment.getActivity();
                        MaterialSync.sendAllMaterials(mapFragment.userData, mapFragment.socketMaterials);
                    } else {
                        // Single-material case: the whole income is added to the matched entry's
                        // increment before sendMaterialUpdate, so the entry passed there already
                        // holds the raised value, and the toast ends with a full stop.
                        StringBuffer syn = new StringBuffer();
                        syn.append(mapFragment.getString(R.string.get_income_1));
                        vSynSource.setQuantityInc(vSynSource.getQuantityInc() + totalIncome);
                        MaterialSync.sendMaterialUpdate(mapFragment.userData, vSynSource, mapFragment.socketMaterials);
                        syn.append(vSynSource.getMaterialName() + ": " + totalIncome + mapFragment.getString(R.string.ge) + ".");
                        ToastUtil.showToast(mapFragment.getActivity(), syn.toString());
                    }
                }
            }
        } else {
            // Non-success replies are parsed again as an error object, and its message text is
            // shown as is.
            ErrorNodeMessage errorMessage = mapFragment.gson.fromJson(strVresponse,
                    ErrorNodeMessage.class);
            ToastUtil.showToast(mapFragment.getActivity(), errorMessage.message);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        // Transport failures show the fixed network message and hide the spinner; landData and the
        // materials stay unchanged.
        ToastUtil.showToast(mapFragment.getActivity(), R.string.network_connect_fail);
        mapFragment.mProgressLayout.setVisibility(View.GONE);
    }
}
