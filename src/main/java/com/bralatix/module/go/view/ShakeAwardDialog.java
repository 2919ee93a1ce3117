package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Award dialog of the shake lottery and of the new-player gift: one row per material with its
 * image, name and the amount won (quantityInc).
 */
public final class ShakeAwardDialog extends com.flyco.dialog.widget.base.BaseDialog {

    private com.flyco.animation.BaseAnimatorSet showAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet hideAnim = new com.flyco.animation.FadeExit.FadeExit();

    private List<GameMaterialData> materials;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private boolean newGift;

    public ShakeAwardDialog(Context context, List<GameMaterialData> materials, ImageLoader imageLoader,
                            DisplayImageOptions options, boolean newGift) {
        super(context);
        this.materials = materials;
        this.imageLoader = imageLoader;
        this.options = options;
        this.newGift = newGift;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_game_shake_award, null);
        TextView title = (TextView) view.findViewById(R.id.tv_game_shake_award_title);
        title.setText(newGift ? R.string.game_new_gift : R.string.game_lottery_award);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.ll_game_shake_award_list);
        for (GameMaterialData material : materials) {
            View item = View.inflate(mContext, R.layout.item_game_shake_award, null);
            imageLoader.displayImage(material.getImage(), (ImageView) item.findViewById(R.id.iv_game_goods), options);
            ((TextView) item.findViewById(R.id.tv_game_goods_name)).setText(material.getMaterialName());
            ((TextView) item.findViewById(R.id.tv_game_goods_count)).setText("x" + material.getQuantityInc());
            list.addView(item);
        }
        Button commit = (Button) view.findViewById(R.id.bt_game_commit);
        ViewHelper.applyPressDim(commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
        showAnim(showAnim);
        dismissAnim(hideAnim);
    }
}
