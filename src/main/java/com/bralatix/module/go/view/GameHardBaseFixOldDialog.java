package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;

/**
 * Dialog whose four clickable controls (close, minus, add, confirm) all just dismiss it; the old
 * and new text views and the count field are bound but never filled here.
 */
public final class GameHardBaseFixOldDialog extends com.flyco.dialog.widget.base.BaseDialog implements View.OnClickListener {

    private com.flyco.animation.BaseAnimatorSet showAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet hideAnim = new com.flyco.animation.FadeExit.FadeExit();

    private ViewHolder viewHolder;

    public GameHardBaseFixOldDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Passes 0.75f to the inherited widthScale(float), the same call the sibling dialogs make with
        // 0.8f.
        widthScale(0.75f);

        // The field mContext inherited from the base is used as the context for inflation, so it
        // must be set before onCreateView() runs.
        View inflate = View.inflate(mContext, R.layout.dialog_hard_base_fix, null);
        // Binding happens here, so viewHolder stays null until onCreateView() has run and setUiBeforShow() or onClick must
        // not be reached first.
        this.viewHolder = new ViewHolder(inflate);

        viewHolder.mIvGameClose.setOnClickListener(this);
        viewHolder.mIvDialogHardBaseFixMinus.setOnClickListener(this);
        viewHolder.mIvDialogHardBaseFixAdd.setOnClickListener(this);
        viewHolder.mBtDialogHardBaseFixConfirm.setOnClickListener(this);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Show and hide animations are registered on every setUiBeforShow() call, reusing the same two
        // animation instances.
        showAnim(showAnim);
        dismissAnim(hideAnim);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_close:
                dismiss();
                break;
            // Minus and add currently close the dialog instead of changing the count field.
            case R.id.iv_dialog_hard_base_fix_minus:
                dismiss();
                break;
            case R.id.iv_dialog_hard_base_fix_add:
                dismiss();
                break;
            case R.id.bt_dialog_hard_base_fix_confirm:
                dismiss();
                break;

            // Clicks from any view not listed above are ignored.
            default:
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_game_close)
        ImageView mIvGameClose;
        @BindView(R.id.tv_dialog_hard_base_fix_old)
        TextView mTvDialogHardBaseFixOld;
        @BindView(R.id.tv_dialog_hard_base_fix_new)
        TextView mTvDialogHardBaseFixNew;
        @BindView(R.id.iv_dialog_hard_base_fix_type)
        ImageView mIvDialogHardBaseFixType;
        @BindView(R.id.iv_dialog_hard_base_fix_minus)
        ImageView mIvDialogHardBaseFixMinus;
        @BindView(R.id.et_dialog_hard_base_fix_count)
        EditText mEtDialogHardBaseFixCount;
        @BindView(R.id.iv_dialog_hard_base_fix_add)
        ImageView mIvDialogHardBaseFixAdd;
        @BindView(R.id.bt_dialog_hard_base_fix_confirm)
        Button mBtDialogHardBaseFixConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
