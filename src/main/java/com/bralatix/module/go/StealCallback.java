/*
 * Applies the server reply to a steal on another user's land. With SUCCESS_CODE and a steal type
 * other than 1, the player loses up to MAX_STEAL_COINS of material 8, which is also recorded as
 * consumed under the land owner's id. Otherwise a StealDialog shows the land and the stolen amount
 * is added to the matching material, with material 1 also split at random over five element
 * materials. Every path hides the progress layout.
 */
package com.bralatix.module.go;

import android.view.View;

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

final class StealCallback extends StringCallback {

	/**
	 * The land being stolen from and its index, passed on to the StealDialog; its income info
	 * takes the new rest amount.
	 */
	private GameSocketUserLandData landData;
	private int landIndex;
	private GameMapFragment mapFragment;
	StealCallback(GameMapFragment fragment, GameSocketUserLandData data, int index) {
		mapFragment = fragment;
		landData = data;
		landIndex = index;
	}

	@Override
	public void onResponse(Object result) {
		String response = (String) result;
		mapFragment.mProgressLayout.setVisibility(View.GONE);
		if(response.contains(AppConstants.SUCCESS_CODE)){
			GameStealData nodeMessage = mapFragment.gson.fromJson(response, GameStealData.class);
			if(nodeMessage.getData().getStealType()!=1) {
				for(int i = 0; i < mapFragment.materialList.size(); i ++) {
					if(mapFragment.materialList.get(i).getMaterialId() == 8) {
						int totalQuantity = MaterialUtil.getTotalQuantity(mapFragment.materialList.get(i));
						// The deduction is capped: a total below MAX_STEAL_COINS is taken in full,
						// and anything above it gives exactly the cap.
						int deduct = totalQuantity > AppConstants.MAX_STEAL_COINS ? AppConstants.MAX_STEAL_COINS : totalQuantity;
						// The negative amount lowers the player's own count, while the next call
						// passes the same deduction with the land owner's id.
						MaterialSync.addMaterialQuantity(mapFragment.userData, mapFragment.socketMaterials, mapFragment.materialList.get(i), 0 - deduct);
						MaterialSync.consumeMaterialSilently(landData.getUserId(), mapFragment.materialList.get(i), deduct);
						String ownerName = nodeMessage.getData().getUserName();
						ToastUtil.showToast(mapFragment.getActivity(),
								"偷取失败!,上缴给领主:"+ownerName+AppConstants.MAX_STEAL_COINS+"个金币!");
						break;
					}
				}
				// The failure path ends here, so no dialog is shown and no amount is added.
				return;
			}
			// The rest amount is set on the land data before the dialog is built from it.
			landData.userIncomeInfo.setRestAmount((nodeMessage.getData().getAmount()));
			StealDialog dialog = new StealDialog(mapFragment.getActivity(), landData, landIndex);
			dialog.show();
			for(int i = 0; i < mapFragment.materialList.size(); i ++) {
				if(mapFragment.materialList.get(i).getMaterialId() == nodeMessage.getData().getMaterialId()) {
					//粮食加金币处理
					if(nodeMessage.getData().getMaterialId() == 1){
						//按随机比例分成五种食物
						int value = nodeMessage.getData().getAmount();
						// rate holds one weight per element material, and materialInfo builds the
						// toast text, starting from the get_income_1 string.
						int[] rate = new int[5];
						StringBuffer materialInfo = new StringBuffer();
						materialInfo.append(mapFragment.getString(R.string.get_income_1));
						int rateTeam = 0;
						// Each rate is 0 to 9; if all five come out 0, the whole amount goes
						// to the first share.
						for (int j = 0; j < 5; j++ ){
							rate[j] = (int) (Math.random() * 10);
							rateTeam += rate[j];
						}
						if (rateTeam == 0) {
							rate[0] = 1;
							rateTeam = 1;
						}
						for(int j=0;j<5;j++){
							switch (j) {
								case 0:
									// Each share is value*rate[j]/rateTeam; e.g. value 100 with
									// rates 3,0,5,2,0 (sum 10) gives 30, 0, 50, 20 and 0.
									int metalShare = (int) Math.ceil(value*rate[0]/rateTeam);
									mapFragment.metalMaterial.setQuantityInc(mapFragment.metalMaterial.getQuantityInc()+metalShare);
									materialInfo.append(mapFragment.metalMaterial.getMaterialName() + ": " + metalShare + mapFragment.getString(R.string.ge) + ", ");
									break;
								case 1:
									int woodShare = (int) Math.ceil(value*rate[1]/rateTeam);
									mapFragment.woodMaterial.setQuantityInc(mapFragment.woodMaterial.getQuantityInc()+woodShare);
									materialInfo.append(mapFragment.woodMaterial.getMaterialName() + ": " + woodShare + mapFragment.getString(R.string.ge) + ", ");
									break;
								case 2:
									int waterShare = (int) Math.ceil(value*rate[2]/rateTeam);
									mapFragment.waterMaterial.setQuantityInc(mapFragment.waterMaterial.getQuantityInc()+waterShare);
									materialInfo.append(mapFragment.waterMaterial.getMaterialName() + ": " + waterShare + mapFragment.getString(R.string.ge) + ", ");
									break;
								case 3:
									int fireShare = (int) Math.ceil(value*rate[3]/rateTeam);
									mapFragment.fireMaterial.setQuantityInc(mapFragment.fireMaterial.getQuantityInc()+fireShare);
									materialInfo.append(mapFragment.fireMaterial.getMaterialName() + ": " + fireShare + mapFragment.getString(R.string.ge) + ", ");
									break;
								case 4:
									int earthShare = (int) Math.ceil(value*rate[4]/rateTeam);
									mapFragment.earthMaterial.setQuantityInc(mapFragment.earthMaterial.getQuantityInc()+earthShare);
									// The earth entry comes last, so it closes the text with a
									// period instead of a comma.
									materialInfo.append(mapFragment.earthMaterial.getMaterialName() + ": " + earthShare + mapFragment.getString(R.string.ge) + ".");
									break;
								default:
									break;
							}
						}
						ToastUtil.showToast(mapFragment.getActivity(),materialInfo.toString());
						mapFragment.getActivity();
						// All materials are sent once, after the five increments and before the
						// general add below.
						MaterialSync.sendAllMaterials(mapFragment.userData, mapFragment.socketMaterials);
					}
					// This runs for every matching material, including id 1 after its split,
					// adding the full stolen amount.
					MaterialSync.addMaterialQuantity(mapFragment.userData, mapFragment.socketMaterials, mapFragment.materialList.get(i), nodeMessage.getData().getAmount());
				}
			}
		}else{
			ErrorNodeMessage nodeMessage = mapFragment.gson.fromJson(response, ErrorNodeMessage.class);
			ToastUtil.showToast(mapFragment.getActivity(),nodeMessage.message);
		}
	}

	@Override
	public void onError(com.squareup.okhttp.Request error, Exception e) {
		// A network failure changes no material; it only hides the layout and toasts.
		mapFragment.mProgressLayout.setVisibility(View.GONE);
		ToastUtil.showToast(mapFragment.getActivity(), R.string.network_connect_fail);
	}
}
