/*
 * Picks a random car type, time span and area for the rank panel, stores their names on the
 * fragment, and posts the chosen indices to the fragment's handler under "carTypeIndex",
 * "rankTypeIndex" and "areaIndex".
 */
package com.bralatix.module.FindFragment;

import android.os.Bundle;
import android.os.Message;

import java.util.Random;

final class RandomRankTask implements Runnable {
	private FindFragment fragment;
	
	RandomRankTask(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if (fragment.random == null)
			fragment.random = new Random();
		// Indices drawn from the code lists are reused for the name lists, so each pair must line
		// up, and an empty code list makes nextInt throw.
		int c = fragment.random.nextInt(fragment.carTypeCodes.size());
		int r = fragment.random.nextInt(fragment.rankUrls.size());
		int a = fragment.random.nextInt(fragment.areaCodes.size());
		
		fragment.carType = fragment.carTypeNames.get(c);
		fragment.timeType = fragment.timeTypeNames.get(r);
		fragment.areaType = fragment.areaNames.get(a);
		
		Message msg = fragment.handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("carTypeIndex", c);
		bundle.putInt("rankTypeIndex", r);
		bundle.putInt("areaIndex", a);
		msg.setData(bundle);
		fragment.handler.sendMessage(msg);
	}
}
