/*
 * Lets the user apply a material with a count or text field and a place label. onCreateContent
 * binds the views, loads city data and makes the label open the city picker; the picker reports
 * back through pickerHandler, which fills province, area and the label. Callers read the typed
 * value through parseCount or countInput.
 */
package com.bralatix.module.go.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.go.Battle.BaseBattleDialog;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.DisplayUtil;

public final class UseMaterialDialog extends BaseBattleDialog {

    /**
     * Used by the city picker to dim the host window; the constructors cast the context, so a
     * non-Activity context throws ClassCastException.
     */
    public final Activity activity;
    public EditText countInput;
    public TextView placeText;
    public String area;
    public String province;
    public String cityName;
    private GameMaterialData material;
    private int count;
    private TextView descriptionText;
    /**
     * Stays -1 with the flag constructor; the two-argument constructor sets 68, which switches the
     * input to text.
     */
    private int buildingType = -1;
    /**
     * Created along with the dialog, so the dialog must be built on a thread with a Looper,
     * normally the UI thread.
     */
    Handler pickerHandler = new CityPickHandler(this);

    public UseMaterialDialog(Context context, GameMaterialData material) {
        super(context);
        this.activity = (Activity) context;
        this.material = material;
        buildingType = 68;
    }

    public UseMaterialDialog(Context context, GameMaterialData material, byte flag) {
        super(context);
        this.activity = (Activity) context;
        this.material = material;
    }

    @Override
    public void onCreateContent(View parent) {
        addContent(R.layout.game_use_material, DisplayUtil.getScreenHeight() / 5);
        countInput = (EditText) parent.findViewById(R.id.et_shopping_count);
        descriptionText = (TextView) parent.findViewById(R.id.tv_shopping_description);
        parent.findViewById(R.id.ll_game_commit_select_place);
        parent.findViewById(R.id.ll_game_choose_boss);

        placeText = (TextView) parent.findViewById(R.id.tv_game_commit_select_place);
        cityName = CityPickerPopup.loadCityJson(context);

        // Only the two-argument form takes this branch: the field asks for a city name as plain
        // text and the description comes from material 68.
        if (buildingType == 68) {
            countInput.setHint(R.string.please_put_city_name);
            countInput.setInputType(InputType.TYPE_CLASS_TEXT);
            descriptionText.setText(MaterialUtil.getMaterialById(buildingType).getDescription());
        }
        placeText.setOnClickListener(new CityPickClickListener(this));
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        setTitleText(material.getMaterialName());
        setConfirmTextRes(R.string.go);
    }

    @Override
    protected void onConfirmClicked() {
        super.onConfirmClicked();
    }

    public int parseCount() {
        // Yields -1 when the text is not an int, e.g. a city name typed in text mode; otherwise
        // the parsed value, which may itself be -1.
        count = -1;
        try {
            count = Integer.parseInt(countInput.getText().toString());
        } catch (Exception e) {

        }
        return count;
    }

}
