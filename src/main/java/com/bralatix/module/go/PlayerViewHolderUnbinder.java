/*
 * Binds the image and text views of one BossBattleActivity player list row into its ViewHolder
 * fields, looking them up by id through the ButterKnife Finder, and clears them on unbind. It sets
 * no listeners, so unbind only nulls the two fields and the target. A second unbind finds target
 * null and throws IllegalStateException.
 */
package com.bralatix.module.go;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

/**
 * BossBattleActivity Adapter
 */

public final class PlayerViewHolderUnbinder<T extends BossBattleActivity.PlayerListAdapter.ViewHolder>
        implements Unbinder {
    private T target;

    public PlayerViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the row layout lacks the id or the view has another
        // type, so the row layout must contain both views.
        target.ivItemBattleFriend = finder.findRequiredViewAsType(source, R.id.iv_item_battle_friend, "field 'ivItemBattleFriend'", ImageView.class);
        target.tvItemBattleFriend = finder.findRequiredViewAsType(source, R.id.tv_item_battle_friend, "field 'tvItemBattleFriend'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if( target==null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }

        target.ivItemBattleFriend = null;
        target.tvItemBattleFriend = null;

        this.target = null;
    }
}
