/*
 * Binds the views of a comment row holder by resource id and later releases them. The constructor
 * fills each holder field from source through the Finder. unbind clears the same fields and drops
 * the holder, so each instance can be unbound once; a second call throws IllegalStateException.
 */
package com.bralatix.module.School.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;

public final class CommentHolderUnbinder<T extends SchoolClassMainAdapter.ViewHolderComment> implements Unbinder {
    /**
     * Set to null by unbind; the null check there depends on this.
     */
    private T target;

    public CommentHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails at once when the id is absent or the view has another type,
        // and the quoted field name appears in that error. Keep the name in step with the field.
        // The holder fields are assigned from this class, so they cannot be private.
        target.mHead = finder.findRequiredViewAsType(source, R.id.head,
                "field 'mHead'", RectangleImageView.class);
        target.mUserType = finder.findRequiredViewAsType(source, R.id.userType,
                "field 'mUserType'", ImageView.class);
        target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'",
                TextView.class);
        target.mIvCrown = finder.findRequiredViewAsType(source, R.id.iv_crown,
                "field 'mIvCrown'", ImageView.class);
        target.mLayoutName = finder.findRequiredViewAsType(source, R.id.layout_name,
                "field 'mLayoutName'", RelativeLayout.class);
        target.mTime = finder.findRequiredViewAsType(source, R.id.time, "field 'mTime'",
                TextView.class);
        target.mPinglun = finder.findRequiredViewAsType(source, R.id.pinglun,
                "field 'mPinglun'", ImageButton.class);
        target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'",
                TextView.class);
        target.mLy = finder.findRequiredViewAsType(source, R.id.ly, "field 'mLy'",
                RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field bound in the constructor is cleared here, so a newly bound field needs a
        // matching line.
        target.mHead = null;
        target.mUserType = null;
        target.mName = null;
        target.mIvCrown = null;
        target.mLayoutName = null;
        target.mTime = null;
        target.mPinglun = null;
        target.mContent = null;
        target.mLy = null;

        this.target = null;
    }
}
