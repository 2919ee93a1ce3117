/*
 * Binds the four views of a mission list row to the fields of
 * MissionMessageDialog.MissionAdapter.ViewHolder: a message text, a note icon, a note text and a
 * note container. unbind nulls them again. Each lookup is required, so the row layout must contain
 * every id with the matching view class.
 */
package com.bralatix.module.go.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type bound lets this binder fill the adapter's row holder or a subclass of it.
 */
public final class MissionItemViewHolderBinder<T extends MissionMessageDialog.MissionAdapter.ViewHolder> implements Unbinder {
    private T target;

    public MissionItemViewHolderBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mItemGameMessage = finder.findRequiredViewAsType(source, R.id.item_game_message, "field 'mItemGameMessage'", TextView.class);
        target.mIvItemGameNote = finder.findRequiredViewAsType(source, R.id.iv_item_game_note, "field 'mIvItemGameNote'", ImageView.class);
        target.mTvItemGameNote = finder.findRequiredViewAsType(source, R.id.tv_item_game_note, "field 'mTvItemGameNote'", TextView.class);
        // The note container is typed AutoRelativeLayout, so the row layout must declare that
        // class for this id.
        target.mRlItemGameNote = finder.findRequiredViewAsType(source, R.id.rl_item_game_note, "field 'mRlItemGameNote'", AutoRelativeLayout.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemGameMessage = null;
        target.mIvItemGameNote = null;
        target.mTvItemGameNote = null;
        target.mRlItemGameNote = null;

        this.target = null;
    }
}
