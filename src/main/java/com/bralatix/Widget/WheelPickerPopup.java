/*
 * Bottom popup showing one wheel of string items and reporting the chosen one. The constructor
 * inflates the picker layout, wraps it in a ViewFlipper used as the popup content, and wires the
 * buttons and dismiss handling. setItems fills the wheel and must run before a confirm can report
 * anything. show dims the host window to half alpha and anchors the popup at the bottom, and
 * onDismiss restores full alpha. The context must be an Activity, since show and onDismiss cast
 * it.
 */
package com.bralatix.Widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bralatix.ble.R;

import java.util.HashMap;

import kankan.wheel.widget.WheelView;

/**
 * WheelView 选择框
 *
 */
public final class WheelPickerPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context context;
    private View contentView;
    private WheelView wheelView;
    private Button submitButton;
    private Button cancelButton;
    private TextView sureText;
    private String[] items;
    public OnItemSelectedListener listener;
    private ViewFlipper flipper;

    private static HashMap<String, String> hyMap = new HashMap<String, String>();
    private static HashMap<String, String> jzMap = new HashMap<String, String>();
    private static HashMap<String, String> wdMap = new HashMap<String, String>();
    private static HashMap<String, String> bkMap = new HashMap<String, String>();



    public WheelPickerPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_select_car_type, null);
        flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setAnimationStyle(R.style.style_date_anim);
        wheelView = (WheelView) contentView.findViewById(R.id.month);
        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        sureText = (TextView) contentView.findViewById(R.id.sure);

        sureText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Seven rows of the wheel are visible at once.
        wheelView.setVisibleItems(7);
        flipper.addView(contentView);
        // 100 * 60 * 1000 ms is 100 minutes between flips.
        flipper.setFlipInterval(100 * 60 * 1000);
        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background lets a focusable popup close on an outside touch or back press on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        update();
        // Registered so every dismiss path, including outside touches, brings the window alpha
        // back.
        setOnDismissListener(this);
    }

    /**
     * 显示
     */
    public final void show() {
        flipper.startFlipping();
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Window alpha 0.5 dims the whole activity behind the popup until onDismiss sets it back
        // to 1.
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 设置显示的项
     * 
     * @param items 项数组
     */
    public final void setItems(String[] items) {
        // The array is kept so onClick can map the wheel's current index back to its string.
        this.items = items;
        kankan.wheel.widget.adapter.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.adapter.ArrayWheelAdapter<String>(context, items);
        // The value passed as text size is Gravity.CENTER, whose value is 17.
        adapter.setTextSize(Gravity.CENTER);
        adapter.setTextColor(context.getResources().getColor(R.color.text_color));
        wheelView.setViewAdapter(adapter);
    }

    @Override
    public final void onClick(View view) {
        // Only the sure text reports a selection; submit, cancel and any other view just dismiss.
        if (view.getId() == R.id.sure) {
            if (items != null) {
                int position = wheelView.getCurrentItem();
                // The index is checked against the array, e.g. with 5 items only positions 0 to 4
                // reach the listener.
                if (listener != null && position < items.length) {
                    listener.onItemSelected(items[position]);
                }
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * 选项被选中时回调
     *
     */
    public interface OnItemSelectedListener {
        /**
         * Receives the string at the wheel's current position when the sure text is tapped.
         */
        void onItemSelected(String item);
    }
}
