/*
 * A drop-down popup for choosing a car type, which the exchange list uses to filter goods. Tapping
 * an option stores its id, turns that label orange and dismisses the popup. Every dismissal then
 * calls back into the hosting ExchangeListActivity with codes 50/50, and that activity reloads its
 * list. The host reads the chosen id and label through getCarType and getCarTypeName.
 */
package com.bralatix.module.Exchange;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralatix.ble.R;

/**
 * 车型选择弹窗
 */

public final class CarTypePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private LayoutInflater inflater;
    private Context context;
    private View contentView;
    private TextView questionText;
    private TextView schoolText;
    /**
     * Starts at "80", so before any tap getCarTypeName already returns the V8 label, which the
     * list screen shows on its title button.
     */
    private String carTypeId = "80";

    public CarTypePopupWindow(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.view_popup_window_select_car_type, null);
        questionText = (TextView) contentView.findViewById(R.id.tv_question);
        schoolText = (TextView) contentView.findViewById(R.id.tv_school);
        questionText.setOnClickListener(this);
        schoolText.setOnClickListener(this);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable together with setOutsideTouchable lets a tap outside the
        // popup close it, and that also fires onDismiss.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(contentView);
        this.setOnDismissListener(this);
        // A tap on the popup body also reaches onClick, where no case matches: both labels turn
        // gray, the id stays the same and the popup closes.
        contentView.setOnClickListener(this);
    }

    public String getCarType() {
        return carTypeId;
    }

    /**
     * "140" and "141" share the V10 label, and any other id returns null. onClick itself only ever
     * stores "30" or "80".
     */
    public String getCarTypeName() {
        String carTypeName = null;
        switch (carTypeId) {
            case "30":
                carTypeName = context.getString(R.string.exchange_car_type_V6);
                break;
            case "80":
                carTypeName = context.getString(R.string.exchange_car_type_V8);
                break;
            case "140":
            case "141":
                carTypeName = context.getString(R.string.exchange_car_type_V10);
                break;
        }
        return carTypeName;
    }

    public void showDropDown(View view) {
        super.showAsDropDown(view);
    }

    /**
     * Runs on every dismissal, whether from an option tap or an outside tap. The context is cast
     * to ExchangeListActivity, so this popup only works when that activity hosts it. The 50/50
     * pair is the code that the activity's onActivityResult checks before it resets and reloads.
     */
    @Override public void onDismiss() {
        ((ExchangeListActivity) context).onActivityResult(50, 50, null);
    }

    @Override public void onClick(View v) {
        // Both labels are reset to gray first, so only the tapped option ends up orange.
        questionText.setTextColor(context.getResources().getColor(R.color.font_gray));
        schoolText.setTextColor(context.getResources().getColor(R.color.font_gray));
        switch (v.getId()) {
            case R.id.tv_question:
                carTypeId = "30";
                questionText.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case R.id.tv_school:
                carTypeId = "80";
                schoolText.setTextColor(context.getResources().getColor(R.color.orange));
                break;
        }
        dismiss();
    }
}
