/*
 * Confirms how many of a shop material to buy. The constructor binds to the user's own entry for
 * the material, onCreateContent looks up the views, and setUiBeforShow fills them and attaches the
 * text watcher and the minus and plus listeners, which all read and write the shared count,
 * material and view fields. Confirming hands the final count and material to the subclass's
 * onPurchase.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TokenEncoder;

import java.util.List;

/**
 * 商店中购买普通材料的通用dialog　
 * 包括: 可购买数量的确认
 *
 */
public abstract class MaterialBuyDialog extends BaseBattleDialog {

    /**
     * The user's own list entry for the material, carrying the price passed in; read by every
     * count listener.
     */
    public GameMaterialData material;
    /**
     * Starts at 0 here, then is changed by the starting rule in setUiBeforShow, the text watcher
     * and the minus and plus listeners.
     */
    public int count;
    ImageView minusButton;
    EditText countInput;
    ImageView plusButton;
    TextView needPayText;
    private TextView ownMoneyText, descriptionText, ownedCountText;


    public MaterialBuyDialog(Context context, GameMaterialData material) {
        super(context);
        List<GameMaterialData> dataList = MyApplicationLike.getInstance().getGameUserData().getGameMaterialDataArrayList();
        // The matching entry gets the passed price written onto it, so later reads of that shared
        // entry see it too; if no entry matches, material stays null and the next price read
        // throws.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getMaterialId() == material.getMaterialId()) {
                this.material = dataList.get(i);
                this.material.setPrice(material.getPrice());
            } else if (dataList.get(i).getMaterialId() == 8) {
                // Also stores the encoded held quantity of material 8 in a static.
                GameConstants.defaultName = TokenEncoder.encode(MaterialUtil.getTotalQuantity(dataList.get(i)));
            }
        }
        TokenEncoder.encode(this.material.getPrice());
        count = 0;
    }

    @Override
    public void onCreateContent(View parent) {
        MaterialUtil.getMaterialById(8);
        addContent(R.layout.game_store_shopping, DisplayUtil.getScreenHeight() / 3);
        minusButton = (ImageView) parent.findViewById(R.id.iv_shopping_minus);
        countInput = (EditText) parent.findViewById(R.id.et_shopping_count);
        plusButton = (ImageView) parent.findViewById(R.id.iv_shopping_add);
        needPayText = (TextView) parent.findViewById(R.id.tv_shopping_need_pay);
        descriptionText = (TextView) parent.findViewById(R.id.tv_shopping_description);
        ownMoneyText = (TextView) parent.findViewById(R.id.tv_shopping_own_money);
        ownedCountText = (TextView) parent.findViewById(R.id.tv_shopping_plus);
        ViewHelper.applyPressDim(minusButton);
        ViewHelper.applyPressDim(plusButton);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        setTitleText(material.getMaterialName());
        setConfirmTextRes(R.string.buy);
        descriptionText.setText(material.getDescription());
        // Starts at one item only when the held quantity of material 8 is strictly above the
        // price, e.g. held 100 and price 30 give 1, held 20 gives 0.
        if (MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(8)) > material.getPrice()) {
            count++;
        }
        countInput.setText(count + "");
        // Attached after the first setText so filling in the start value does not run the watcher.
        countInput.addTextChangedListener(new CountTextWatcher(this));
        needPayText.setText(material.getPrice() * count + "");
        ownMoneyText.setText(MaterialUtil.getTotalQuantityById(8) + "");
        minusButton.setOnClickListener(new MinusClickListener(this));
        plusButton.setOnClickListener(new PlusClickListener(this));
        // Owned count is the sum of the three quantity fields, e.g. 2 + 1 + 4 shows 7.
        int totalQuantity = material.getQuantitySyn() + material.getQuantityInc() + material.getQuantity();
        ownedCountText.setText("本身拥有:" + totalQuantity + "个");
    }

    /**
     * 在购买确认后调用
     *
     * @param count        购买的数量
     * @param gameMaterial 购买的材料数据
     */
    public abstract void onPurchase(int count, GameMaterialData gameMaterial);

    @Override
    protected void onConfirmClicked() {
        // The subclass sees the purchase before the base dialog's own confirm handling runs.
        onPurchase(count, material);
        super.onConfirmClicked();
    }
}
