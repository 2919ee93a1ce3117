/*
 * Handles the reply to the total or weekly reward request that handleMyRanking sends once the
 * user's own ranking has loaded. For each entry that carries a score or a money amount, it opens
 * the activity's reward dialog. The fragment's flag picks the rank field: 2 reads the total
 * ranking, and any other value reads the weekly one. A reply that arrives after onDestroy is
 * dropped, and JSON or network failures produce nothing visible.
 */
package com.bralatix.MyInformation.useralbum;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RankInfoHandler extends JsonResponseCallback {
    private UserAlbumFragment fragment;
    RankInfoHandler(UserAlbumFragment rankFragment) {
        this.fragment = rankFragment;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Set by onDestroy, which also nulls the fragment's lists, so a late reply must not reach
        // the fragment.
        if (!fragment.destroyed) {
            try {
                String recomdUser = null;
                String resultCode = response.getString("code");
                response.getString("message");
                response.toString();
                if (resultCode.equals(AppConstants.SUCCESS_CODE)) {
                    // -1 means no reward was found; the check below counts any value of 0 or more
                    // as a reward, so a score of 0 still opens the dialog.
                    int moneyNum = -1;
                    int rewardJiBi = -1;
                    int rankAmount = 0;
                    JSONArray rewardArray = response.getJSONArray("data");
                    for (int i = 0; i < rewardArray.length(); i++) {
                        JSONObject reward = (JSONObject) rewardArray.get(i);
                        if (reward.has("score")) {
                            rewardJiBi = reward.getInt("score");
                        }
                        if (reward.has("")) {
                            recomdUser = reward.getString("");
                        }
                        if (reward.has("money")) {
                            moneyNum = reward.getInt("money");
                        }
                        // Flag 2 is the total tab (loadRankings requests myTotalRanking for it);
                        // flag 1 and any other flag fall through to the weekly ranking field.
                        if (fragment.flag == 2) {
                            if (reward.has("totalMileageRanking")) {
                                rankAmount = reward.getInt("totalMileageRanking");
                            }
                        } else {
                            if (reward.has("weekMileageRanking")) {
                                rankAmount = reward.getInt("weekMileageRanking");
                            }
                        }

                        // 奖励币>=0,弹出奖励弹窗
                        if (rewardJiBi >= 0 || moneyNum >= 0) {
                            fragment.rankActivity.showRewardDialog(rewardJiBi,
                                    moneyNum,
                                    rankAmount,
                                    recomdUser,
                                    fragment.flag
                            );

                            // Resetting keeps a later entry that has no score or money of its own
                            // from reopening the dialog with this entry's amounts.
                            rewardJiBi = -1;
                            moneyNum = -1;
                        }
                    }
                }

            } catch (JSONException e) {
                // A parse error stops the loop, so entries after the bad one are never shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onError(Request error, Exception e) {

    }
}
