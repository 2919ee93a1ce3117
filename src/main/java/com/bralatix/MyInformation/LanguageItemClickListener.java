package com.bralatix.MyInformation;

import android.view.View;
import android.widget.ImageView;

/**
 * Keeps a single check mark visible across the language rows and records which row was chosen.
 */
final class LanguageItemClickListener implements View.OnClickListener {
    private LanguageActivity.LanguageAdapter owner;
    private int position;

    LanguageItemClickListener(LanguageActivity.LanguageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner.activity.selectedView != null && owner.activity.selectedView != view) {
            ((LanguageActivity.LanguageAdapter.LanguageViewHolder) owner.activity.selectedView.getTag()).checkImage.setVisibility(View.INVISIBLE);
        } else if (owner.activity.selectedView == null) {
            for (ImageView imageView : owner.activity.checkImages) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        ((LanguageActivity.LanguageAdapter.LanguageViewHolder) view.getTag()).checkImage.setVisibility(View.VISIBLE);
        owner.activity.selectedIndex = position;
        owner.activity.selectedView = view;
    }
}
