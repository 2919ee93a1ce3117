/*
 * Shows a color picker and a row of ten preset swatches read from a resource array, and hands the
 * chosen color back to the calling screen. The preview panel starts at the "defaultColor" extra.
 * Dragging the picker or tapping a swatch overwrites the panel, so the panel always holds the
 * current choice. A swatch tap also moves the highlight frame to that swatch through
 * updateSelection. Only the OK button sets a result, putting the panel's color under "selectColor"
 * with RESULT_OK; back and cancel finish without one.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.danielnilsson9.colorpickerview.view.ColorPanelView;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;

/**
 * The activity is the listener for its own buttons, its swatches and the picker, so every user
 * event arrives in either onClick or onColorChanged.
 */
public class BrightLightsCustomEditColorActivity extends CommonActivity implements View.OnClickListener, ColorPickerView.OnColorChangedListener {

    private ImageButton backBtn;
    private ColorPickerView colorPicker;
    private ColorPanelView newColorPanel;
    private Button cancelBtn;
    private TextView okBtn;
    /**
     * Ten preset colors, where index i belongs to swatch edit_color_(i+1); filled once in onCreate
     * and only read afterwards.
     */
    private int[] colorArray;
    /**
     * Swatch views in the same order as colorArray; updateSelection walks all ten, so every slot
     * must be assigned before the first click can arrive.
     */
    private ImageView[] editColorViews;
    /**
     * Scratch reference reused for each swatch in turn; after onCreate it points at the background
     * of the last swatch tinted.
     */
    private GradientDrawable colorDrawable;
    /**
     * Color of the swatch tapped last; the OK result is taken from the panel, not from this field.
     */
    private int selectedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights_custom_edit_color);

        backBtn = (ImageButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        this.colorPicker = (ColorPickerView) this.findViewById(R.id.colorpickerview__color_picker_view);
        colorPicker.setOnColorChangedListener(this);
        this.newColorPanel = (ColorPanelView) this.findViewById(R.id.colorpickerview__color_panel_new);
        // A caller that sends no defaultColor gets 0, which is fully transparent, in the panel,
        // and OK returns that unless the user changes it first.
        int defaultColor = getIntent().getIntExtra("defaultColor", 0);
        newColorPanel.setColor(defaultColor);

        cancelBtn = (Button) findViewById(R.id.cancelButton);
        cancelBtn.setOnClickListener(this);
        okBtn = (TextView) findViewById(R.id.tv_okButton);
        okBtn.setOnClickListener(this);

        // Fixed at ten to match the ten swatch ids below; entry i takes item i of
        // custom_color_array, or 0 when that item holds no color.
        colorArray = new int[10];
        TypedArray ta = getResources().obtainTypedArray(R.array.custom_color_array);
        getSharedPreferences(AppConstants.userName, MODE_PRIVATE);

        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = ta.getColor(i, 0);
        }

        // Each block finds one swatch, routes its clicks to onClick and tints its shape background
        // with the matching preset; the cast requires every swatch background in the layout to be
        // a GradientDrawable.
        editColorViews = new ImageView[10];
        editColorViews[0] = (ImageView) findViewById(R.id.edit_color_1);
        editColorViews[0].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[0].getBackground();
        colorDrawable.setColor(colorArray[0]);

        editColorViews[1] = (ImageView) findViewById(R.id.edit_color_2);
        editColorViews[1].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[1].getBackground();
        colorDrawable.setColor(colorArray[1]);
        editColorViews[2] = (ImageView) findViewById(R.id.edit_color_3);
        editColorViews[2].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[2].getBackground();
        colorDrawable.setColor(colorArray[2]);
        editColorViews[3] = (ImageView) findViewById(R.id.edit_color_4);
        editColorViews[3].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[3].getBackground();
        colorDrawable.setColor(colorArray[3]);
        editColorViews[4] = (ImageView) findViewById(R.id.edit_color_5);
        editColorViews[4].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[4].getBackground();
        colorDrawable.setColor(colorArray[4]);
        editColorViews[5] = (ImageView) findViewById(R.id.edit_color_6);
        editColorViews[5].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[5].getBackground();
        colorDrawable.setColor(colorArray[5]);
        editColorViews[6] = (ImageView) findViewById(R.id.edit_color_7);
        editColorViews[6].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[6].getBackground();
        colorDrawable.setColor(colorArray[6]);
        editColorViews[7] = (ImageView) findViewById(R.id.edit_color_8);
        editColorViews[7].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[7].getBackground();
        colorDrawable.setColor(colorArray[7]);
        editColorViews[8] = (ImageView) findViewById(R.id.edit_color_9);
        editColorViews[8].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[8].getBackground();
        colorDrawable.setColor(colorArray[8]);
        editColorViews[9] = (ImageView) findViewById(R.id.edit_color_10);
        editColorViews[9].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[9].getBackground();
        colorDrawable.setColor(colorArray[9]);

    }

    /**
     * Called by the picker while the user drags; it only mirrors the color into the panel, which
     * is what OK later reads.
     */
    @Override
    public final void onColorChanged(int color) {
        newColorPanel.setColor(color);
    }

    @Override
    public void onClick(View v) {

        // Every swatch case follows one pattern: highlight its index, remember its color, show
        // that color in the panel. Example: tapping edit_color_3 highlights index 2 and sets the
        // panel to colorArray[2].
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.edit_color_1:
                updateSelection(0);
                selectedColor = colorArray[0];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_2:
                updateSelection(1);
                selectedColor = colorArray[1];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_3:
                updateSelection(2);
                selectedColor = colorArray[2];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_4:
                updateSelection(3);
                selectedColor = colorArray[3];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_5:
                updateSelection(4);
                selectedColor = colorArray[4];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_6:
                updateSelection(5);
                selectedColor = colorArray[5];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_7:
                updateSelection(6);
                selectedColor = colorArray[6];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_8:
                updateSelection(7);
                selectedColor = colorArray[7];
                newColorPanel.setColor(selectedColor);
                break;
            case R.id.edit_color_9:
                updateSelection(8);
                selectedColor = colorArray[8];
                // Going through onColorChanged has the same effect as the direct panel update used
                // by the other swatch cases.
                onColorChanged(selectedColor);
                break;
            case R.id.edit_color_10:
                updateSelection(9);
                selectedColor = colorArray[9];
                onColorChanged(selectedColor);
                break;
            // Because the result is read from the panel, it is whichever came last of the initial
            // default, a swatch tap and a picker drag.
            case R.id.tv_okButton:
                Intent data = new Intent();
                data.putExtra("selectColor", newColorPanel.getColor());
                setResult(RESULT_OK, data);
                finish();
                break;
            // Finishing without setResult leaves the caller with RESULT_CANCELED, so nothing it
            // holds is changed.
            case R.id.cancelButton:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Draws the frame image on the swatch at index and clears it on the other nine; an index
     * outside 0 to 9 clears all ten.
     */
    private void updateSelection(int index) {

        for (int i = 0; i < editColorViews.length; i++) {
            if (index != i) {
                editColorViews[i].setImageResource(android.R.color.transparent);
            } else {
                editColorViews[i].setImageResource(R.drawable.black_stroke_rounded_rect);
            }
        }
    }

}
