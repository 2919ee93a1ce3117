/*
 * Binds fifteen views of the information dialog's layout to the fields of
 * InformationDialog.ViewHolder, and clears them in unbind. The click listeners and the name update
 * callback in this package read these fields through dialog.viewHolder, so they only work between
 * this constructor and unbind. Each lookup is required, so a missing id or a view of the wrong
 * class makes construction throw.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Accepts InformationDialog.ViewHolder or a subclass of it, and writes its view fields directly.
 */
public final class InformationDialogBinder<T extends InformationDialog.ViewHolder> implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null to record that the binder has been used.
     */
    private T target;

    public InformationDialogBinder(T target, Finder finder, Object source) {
        this.target = target;

        // The head image is a CircleImageView. HeadClickListener passes this view on when it opens
        // the image detail view.
        target.mIvInformationHead = finder.findRequiredViewAsType(source, R.id.iv_information_head, "field 'mIvInformationHead'", CircleImageView.class);
        target.mTvInformationName = finder.findRequiredViewAsType(source, R.id.tv_information_name, "field 'mTvInformationName'", TextView.class);
        target.mTvInformationLevel = finder.findRequiredViewAsType(source, R.id.tv_information_level, "field 'mTvInformationLevel'", TextView.class);
        target.mTvInformationExperience = finder.findRequiredViewAsType(source, R.id.tv_information_experience, "field 'mTvInformationExperience'", TextView.class);
        target.mTvInformationRankExperience = finder.findRequiredViewAsType(source, R.id.tv_information_rank_experience, "field 'mTvInformationRankExperience'", TextView.class);
        target.mTvInformationLand = finder.findRequiredViewAsType(source, R.id.tv_information_land, "field 'mTvInformationLand'", TextView.class);
        target.mTvInformationRankLand = finder.findRequiredViewAsType(source, R.id.tv_information_rank_land, "field 'mTvInformationRankLand'", TextView.class);
        target.mBtInformationSendMessage = finder.findRequiredViewAsType(source, R.id.bt_information_send_message, "field 'mBtInformationSendMessage'", Button.class);
        // A progress overlay. UserNameUpdateCallback.onFinish hides it when a name update request
        // ends.
        target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
        target.mBtInformationGetLand = finder.findRequiredViewAsType(source, R.id.bt_information_get_land, "field 'mBtInformationGetLand'", Button.class);
        // NameEditClickListener swaps the visibility of this edit field and the name text, so both
        // must be bound for name editing to work.
        target.mEtInformationName = finder.findRequiredViewAsType(source, R.id.et_information_name, "field 'mEtInformationName'", EditText.class);
        target.mTvInformationEdit = finder.findRequiredViewAsType(source, R.id.tv_information_edit, "field 'mTvInformationEdit'", TextView.class);
        // The head container is typed AutoRelativeLayout, so the layout must declare that class
        // for this id.
        target.mRlInformationHead = finder.findRequiredViewAsType(source, R.id.rl_information_head, "field 'mRlInformationHead'", AutoRelativeLayout.class);
        target.mIvInformationHeadEdit = finder.findRequiredViewAsType(source, R.id.iv_information_head_edit, "field 'mIvInformationHeadEdit'", ImageView.class);
        target.mTvInformationCampName = finder.findRequiredViewAsType(source, R.id.tv_information_camp_name, "field 'mTvInformationCampName'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the same fifteen fields the constructor set. Keep the two lists in step when
        // adding a view.
        target.mIvInformationHead = null;
        target.mTvInformationName = null;
        target.mTvInformationLevel = null;
        target.mTvInformationExperience = null;
        target.mTvInformationRankExperience = null;
        target.mTvInformationLand = null;
        target.mTvInformationRankLand = null;
        target.mBtInformationSendMessage = null;
        target.mProgressLayout = null;
        target.mBtInformationGetLand = null;
        target.mEtInformationName = null;
        target.mTvInformationEdit = null;
        target.mRlInformationHead = null;
        target.mIvInformationHeadEdit = null;
        target.mTvInformationCampName = null;

        this.target = null;
    }
}
