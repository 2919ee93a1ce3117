/*
 * Receives the indices posted by RandomRankTask and requests the matching rank list. handleMessage
 * runs on the looper this handler was created with, and the area index decides how many area codes
 * go with the request.
 */
package com.bralatix.module.FindFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bralatix.HttpConnect.Api.FindApiManager;

final class RankHandler extends Handler {
	private FindFragment fragment;
	
	RankHandler(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A key missing from the bundle reads as 0.
		Bundle bundle = msg.getData();
		int carTypeIndex = bundle.getInt("carTypeIndex");
		int rankTypeIndex = bundle.getInt("rankTypeIndex");
		// Index n sends area codes 1 through n: 0 sends none and 3 sends three. For example,
		// areaIndex 2 passes areaCodes.get(1) and areaCodes.get(2). Values above 3 send no
		// request.
		switch (bundle.getInt("areaIndex")) {
			default:
				break;
			case 0:
				fragment.sendRequestSilently(FindApiManager.getRankList(
						fragment.carTypeCodes.get(carTypeIndex), fragment.rankUrls.get(rankTypeIndex)));
				break;
			case 1:
				fragment.sendRequestSilently(FindApiManager.getRankList(
						fragment.carTypeCodes.get(carTypeIndex), fragment.rankUrls.get(rankTypeIndex), fragment.areaCodes.get(1)));
				break;
			case 2:
				fragment.sendRequestSilently(FindApiManager.getRankList(
						fragment.carTypeCodes.get(carTypeIndex), fragment.rankUrls.get(rankTypeIndex), fragment.areaCodes.get(1), fragment.areaCodes.get(2)));
				break;
			case 3:
				fragment.sendRequestSilently(FindApiManager.getRankList(
						fragment.carTypeCodes.get(carTypeIndex), fragment.rankUrls.get(rankTypeIndex), fragment.areaCodes.get(1), fragment.areaCodes.get(2), fragment.areaCodes.get(3)));
				break;
		}
	}
}
