/*
 * When a tag in the car type list is chosen, reloads the ranking, shows that tag's name in the car
 * type label, then closes the car type popup.
 */
package com.bralatix.module.Ranking;

import com.bralatix.JavaBean.Find.RankTag;

final class CarTypeSelectListener implements RankTagAdapter.OnTagSelectListener {
    private RankingMileageFragment fragment;

    CarTypeSelectListener(RankingMileageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(RankTag tag) {
        this.fragment.refreshRanking();
        this.fragment.tvCarType.setText(tag.getTagName());
        // The popup may not exist yet, so it is dismissed only when present.
        if (this.fragment.carTypePopup != null) {
            this.fragment.carTypePopup.dismiss();
        }
    }
}
