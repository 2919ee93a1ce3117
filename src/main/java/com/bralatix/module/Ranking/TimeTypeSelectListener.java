/*
 * When a tag in the time type list is chosen, reloads the ranking, shows that tag's name in the
 * time type label, then closes the time popup.
 */
package com.bralatix.module.Ranking;

import com.bralatix.JavaBean.Find.RankTag;

final class TimeTypeSelectListener implements RankTagAdapter.OnTagSelectListener {
    private RankingMileageFragment fragment;

    TimeTypeSelectListener(RankingMileageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(RankTag tag) {
        this.fragment.refreshRanking();
        this.fragment.tvTimeType.setText(tag.getTagName());
        // The popup may not exist yet, so it is dismissed only when present.
        if (this.fragment.timePopup != null) {
            this.fragment.timePopup.dismiss();
        }
    }
}
