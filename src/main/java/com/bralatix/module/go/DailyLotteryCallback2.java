/*
 * Applies the daily lottery response to the map fragment. Both callbacks first hide the progress
 * layout, clear isShakeRequested and end the shake animation. On success each drawn amount is
 * added to its material's quantityInc, and the list is shown and synced; otherwise the server
 * message or a network-failure string is toasted.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.JavaBean.game.GameDailyLotteryListData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.view.ShakeAwardDialog;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

final class DailyLotteryCallback2 extends StringCallback {

	private GameMapFragment mapFragment;
	DailyLotteryCallback2(GameMapFragment fragment) {
		mapFragment = fragment;
	}


	@Override
	public void onResponse(Object result) {
		String response = (String) result;
		mapFragment.mProgressLayout.setVisibility(View.GONE);
		mapFragment.isShakeRequested = false;
		mapFragment.shakeDialog.finishShake();
		// Success is judged by the raw body containing SUCCESS_CODE, not by a parsed field.
		if(response.contains(AppConstants.SUCCESS_CODE)){//请求成功
			GameDailyLotteryListData nodeMessage = mapFragment.gson.fromJson(response, GameDailyLotteryListData.class);
			ArrayList<GameMaterialData> drawList = new ArrayList<>();
			for(int i = 0; i < nodeMessage.getData().size(); i ++) {
				// Each entry names a material id and an amount; e.g. an entry of amount 3 for a
				// material whose quantityInc is 2 leaves it at 5.
				GameMaterialData material =
						MaterialUtil.findMaterialById(nodeMessage.getData().get(i).getMaterialId());
				material.setQuantityInc(material.getQuantityInc() + nodeMessage.getData().get(i).getAmount());
				drawList.add(material);
			}
			// Without an attached activity the dialog and the sync are skipped, though the
			// quantity increments above stay applied.
			if(mapFragment.getActivity()!=null){
				ShakeAwardDialog dialog = new ShakeAwardDialog(mapFragment.getActivity(), drawList,mapFragment.imageLoader, mapFragment.options, false);
				dialog.show();
				MaterialSync.sendMaterialList(mapFragment.userData, drawList, MyApplicationLike.getInstance().syncMaterialDataHashMap);
			}

		}else{
			ErrorNodeMessage nodeMessage = mapFragment.gson.fromJson(response, ErrorNodeMessage.class);
			ToastUtil.showToast(mapFragment.getActivity(), nodeMessage.message);
		}
	}

	@Override
	public void onError(com.squareup.okhttp.Request error, Exception e) {
		// The network error path dismisses the loading dialog and clears the loading state and the
		// progress layout.
		mapFragment.mProgressLayout.setVisibility(View.GONE);
		mapFragment.isShakeRequested = false;
		mapFragment.shakeDialog.finishShake();
		ToastUtil.showToast(mapFragment.getActivity(), R.string.network_connect_fail);
	}
}
