/*
 * Binds the view fields of an ActivityAdapter.ViewHolder to views found by resource id, and clears
 * them again on unbind. The constructor does every lookup at once through the Butter Knife Finder,
 * writing each result into the holder's fields. unbind then nulls the same fields and the stored
 * target, so it may be called only once per instance.
 */
package com.bralatix.module.Activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.ble.R;

/**
 * The type parameter lets the same unbinder serve any subclass of ActivityAdapter.ViewHolder that
 * declares these fields.
 */
public final class ActivityViewHolderUnbinder<T extends ActivityAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    /**
     * Every lookup is required: Butter Knife fails if the view is missing from the source or is
     * not of the given class. The quoted field text is only used in that error message.
     */
    public ActivityViewHolderUnbinder(T target, Finder finder, Object object) {
        this.target = target;
        target.cardview = finder.findRequiredViewAsType(object, R.id.cardview, "field 'cardview'", CardView.class);
        target.ivPicture = finder.findRequiredViewAsType(object, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        // The avatar is a Fresco SimpleDraweeView, so the layout must declare that class for this
        // id.
        target.ivUserAvater = finder.findRequiredViewAsType(object, R.id.iv_user_avater, "field 'ivUserAvater'", SimpleDraweeView.class);
        target.tvUserName = finder.findRequiredViewAsType(object, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvApply = finder.findRequiredViewAsType(object, R.id.tv_apply, "field 'tvApply'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(object, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(object, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = finder.findRequiredViewAsType(object, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCoin = finder.findRequiredViewAsType(object, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvCost = finder.findRequiredViewAsType(object, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.tvMember = finder.findRequiredViewAsType(object, R.id.tv_member, "field 'tvMember'", TextView.class);
        target.tvMemberlashes = finder.findRequiredViewAsType(object, R.id.tv_member_slashes, "field 'tvMemberlashes'", TextView.class);
        target.tvMemberAccount = finder.findRequiredViewAsType(object, R.id.tv_member_account, "field 'tvMemberAccount'", TextView.class);
        target.btnMemberAccount = finder.findRequiredViewAsType(object, R.id.btn_member_account, "field 'btnMemberAccount'", TextView.class);
        target.recyclerViewMember = finder.findRequiredViewAsType(object, R.id.recyclerView_member, "field 'recyclerViewMember'", RecyclerView.class);
        // Despite its prefix, this id is looked up as a RelativeLayout, so the layout must use
        // that class here.
        target.llayoutContent = finder.findRequiredViewAsType(object, R.id.llayout_content, "field 'llayoutContent'", RelativeLayout.class);
        target.edtName = finder.findRequiredViewAsType(object, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPhone = finder.findRequiredViewAsType(object, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.tvCarType = finder.findRequiredViewAsType(object, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvArea = finder.findRequiredViewAsType(object, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvCancel = finder.findRequiredViewAsType(object, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = finder.findRequiredViewAsType(object, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.llayoutApply = finder.findRequiredViewAsType(object, R.id.llayout_apply, "field 'llayoutApply'", LinearLayout.class);
        target.ivTag = finder.findRequiredViewAsType(object, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    }

    @Override
    public final void unbind() {
        // Copies the field to a local so the checks and nulling below all act on one target.
        T target = this.target;
        if (target == null) {
            // A second unbind call ends here, because the last step below clears the stored
            // target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After these fields are nulled, any holder code that still touches these views will hit
        // null references.
        target.cardview = null;
        target.ivPicture = null;
        target.ivUserAvater = null;
        target.tvUserName = null;
        target.tvApply = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvCoin = null;
        target.tvCost = null;
        target.tvMember = null;
        target.tvMemberlashes = null;
        target.tvMemberAccount = null;
        target.btnMemberAccount = null;
        target.recyclerViewMember = null;
        target.llayoutContent = null;
        target.edtName = null;
        target.edtPhone = null;
        target.tvCarType = null;
        target.tvArea = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.llayoutApply = null;
        target.ivTag = null;
        // Clearing the target last makes the state check above reject any repeat call.
        this.target = null;
    }
}
