/*
 * Defines an abstract dialog for producing one material at a base. The constructor picks a
 * material id from the stone type, and onCreateView() inflates and binds the layout.
 * setUiBeforShow() fills the title, the quantity text and the button label from userBase and from
 * MaterialUtil lookups keyed by that id. The button's click goes to a HardBaseProductClickListener
 * built with this dialog, and subclasses supply onProduce().
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.game.GameUserBaseBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;

public abstract class HardBaseProductDialog extends com.flyco.dialog.widget.base.BaseDialog {
    private com.flyco.animation.BaseAnimatorSet showAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet hideAnim = new com.flyco.animation.FadeExit.FadeExit();
    public final GameUserBaseBean userBase;
    public ViewHolder viewHolder;
    public int productType;//生产的原料id
    /**
     * Field initializers run after super(context) returns, so this copies whatever mContext holds
     * at that point.
     */
    Context context = mContext;
    int retryCount;


    public HardBaseProductDialog(Context context, GameUserBaseBean userBase, int productStoneType) {
        super(context);
        this.userBase = userBase;
        // Maps type 0, 1 and 2 to ids 63, 65 and 64, not in ascending order; any other value
        // leaves productType at its default of 0.
        switch (productStoneType) {
            case 0:
                this.productType = 63;
                break;
            case 1:
                this.productType = 65;
                break;
            case 2:
                this.productType = 64;
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_game_hard_base_dialog, null);
        viewHolder = new ViewHolder(inflate);
        ViewHelper.applyPressDim(viewHolder.mBtGameBaseProductElement);

        ViewHelper.measureView(viewHolder.mIvGameBaseProductElement1);

        return inflate;
    }

    @Override
    public final void setUiBeforShow() {
        showAnim(showAnim);
        dismissAnim(hideAnim);

        viewHolder.mTvGameBaseProductTitle.setText(userBase.getName());
        // Shows the production amount over the total for the material; for example, 30 and 50 give
        // "30/50".
        viewHolder.mTvGameBaseProductElementNum1.setText(userBase.getProductionMaterial() + "/" + MaterialUtil.getTotalQuantityById(productType));
        viewHolder.mTvGameBaseProductElementName1.setText(MaterialUtil.getMaterialById(productType).getMaterialName());
        // Only a strictly greater amount counts as short: 51 over 50 shows the shortage label,
        // while 50 over 50 shows the produce label.
        if (userBase.getProductionMaterial() > MaterialUtil.getTotalQuantityById(productType)) {
            viewHolder.mBtGameBaseProductElement.setText("数量不足");
        } else {
            // The label is the game_push string followed directly by the material name, with no
            // separator added.
            viewHolder.mBtGameBaseProductElement.setText(mContext.getResources().getString(R.string.game_push) + MaterialUtil.getMaterialById(productType).getMaterialName());
        }
        // The listener is replaced on each setUiBeforShow() call, so only one handler stays attached.
        viewHolder.mBtGameBaseProductElement.setOnClickListener(new HardBaseProductClickListener(this));
    }

    public abstract void onProduce();

    /** Runs after onProduce; the slot request's callback refreshes the screen, so nothing is left to do here. */
    public void afterProduce() {
    }


    static class ViewHolder {
        @BindView(R.id.iv_game_campe_empire_head)
        View mIvGameCampeEmpireHead;
        @BindView(R.id.iv_game_close)
        ImageView mIvGameClose;
        @BindView(R.id.tv_game_base_product_title)
        TextView mTvGameBaseProductTitle;
        @BindView(R.id.iv_game_base_product_element_1)
        ImageView mIvGameBaseProductElement1;
        @BindView(R.id.tv_game_base_product_element_name_1)
        TextView mTvGameBaseProductElementName1;
        @BindView(R.id.tv_game_base_product_element_num_1)
        TextView mTvGameBaseProductElementNum1;
        @BindView(R.id.bt_game_base_product_element)
        Button mBtGameBaseProductElement;
        @BindView(R.id.sv_game_base_product)
        ScrollView mSvGameBaseProduct;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
