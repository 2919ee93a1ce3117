/*
 * Shows a dialog listing ProductionInfoBean items in a three-column grid under a heading set in
 * code. The constructor keeps the list, and onCreateView() inflates the layout, binds the holder,
 * and wires the grid and listeners. setUiBeforShow() registers the bounce-in and fade-out
 * animations. Both clickable views lead to dismiss(), so the dialog only displays the products.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.game.ProductionInfoBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.Adapter.GameProductAdapter;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.DisplayUtil;

import java.util.List;

public final class GameHardBaseProductDialog extends com.flyco.dialog.widget.base.BaseDialog implements View.OnClickListener {

    private com.flyco.animation.BaseAnimatorSet showAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet hideAnim = new com.flyco.animation.FadeExit.FadeExit();

    private ViewHolder viewHolder;

    private List<ProductionInfoBean> products;

    public GameHardBaseProductDialog(Context context, List<ProductionInfoBean> products) {
        super(context);
        // The list is stored by reference and handed to the adapter in onCreateView(), so it must be non-null
        // before the dialog is shown.
        this.products = products;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_hard_base_product, null);
        this.viewHolder = new ViewHolder(inflate);

        //设置方格显示
        int spacingInPixels = DisplayUtil.dpToPx(10.0f);
        // Spacing is 10 dp converted to pixels, and the 3 passed here is the same column count
        // given to the GridLayoutManager below; changing one without the other makes the two
        // disagree.
        viewHolder.mRvGameProduct.addItemDecoration(new GridSpacingDecoration(spacingInPixels, 3));
        viewHolder.mRvGameProduct.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter receives the list exactly as the constructor stored it, so a null or empty
        // list reaches it unchanged.
        GameProductAdapter adapter = new GameProductAdapter(mContext, products);
        viewHolder.mRvGameProduct.setAdapter(adapter);

        // The heading text is fixed in code and replaces whatever the layout defines for this
        // view.
        viewHolder.mTvGameProductName.setText("恭喜获得");

        ViewHelper.applyPressDim(viewHolder.mIvGameClose);
        ViewHelper.applyPressDim(viewHolder.mBtGameCommit);

        viewHolder.mIvGameClose.setOnClickListener(this);
        viewHolder.mBtGameCommit.setOnClickListener(this);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        showAnim(showAnim);
        dismissAnim(hideAnim);

    }

    /**
     * Any id other than the two handled ones falls to default and leaves the dialog open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_close:
                dismiss();
                break;
            case R.id.bt_game_commit:
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Unlike the other holders here, this one is a non-static inner class, so each instance also
     * holds a reference to its dialog.
     */
    class ViewHolder {
        @BindView(R.id.iv_game_campe_empire_head)
        View mIvGameCampeEmpireHead;
        @BindView(R.id.iv_game_close)
        ImageView mIvGameClose;
        @BindView(R.id.tv_game_product_name)
        TextView mTvGameProductName;
        @BindView(R.id.rv_game_product)
        RecyclerView mRvGameProduct;
        @BindView(R.id.bt_game_commit)
        Button mBtGameCommit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
