/*
 * When a tag in the area list is chosen, reloads the ranking, shows that tag's name in the area
 * label, then closes the area popup.
 */
package com.bralatix.module.Ranking;

import com.bralatix.JavaBean.Find.RankTag;

final class AreaSelectListener implements RankTagAdapter.OnTagSelectListener {
    private RankingMileageFragment fragment;

    AreaSelectListener(RankingMileageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(RankTag tag) {
        this.fragment.refreshRanking();
        this.fragment.tvArea.setText(tag.getTagName());
        // The popup may not exist yet, so it is dismissed only when present.
        if (this.fragment.areaPopup != null) {
            this.fragment.areaPopup.dismiss();
        }
    }
}
