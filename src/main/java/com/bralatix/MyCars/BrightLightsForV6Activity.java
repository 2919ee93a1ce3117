/*
 * Edits a light animation made of frames. BrightLightsViewForV6 holds the working colors, frames
 * keeps one FrameData per frame, and selectedFrame names the frame the view mirrors. Preview,
 * add-frame and confirm each copy the view's colors into the selected FrameData before acting. A
 * swatch row, loaded from GameDataPreferences or else from edit_color_array, receives new colors
 * from BrightLightsCustomEditColorActivity at slot 1 and is saved again in onStop. With a lightId
 * extra, onCreate posts a load request, and a RESULT_OK from BrightLightsPreviewForV6Activity is
 * passed on to this screen's caller before it finishes.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.FrameData;
import com.bralatix.Widget.BrightLightsViewForV6;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.linearlistview.LinearListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class BrightLightsForV6Activity extends CommonActivity implements View.OnClickListener {

    /**
     * The working copy of the selected frame's colors; they reach frames only at preview,
     * add-frame and confirm.
     */
    BrightLightsViewForV6 lightView;
    /**
     * Set by swatch taps and by a returned custom color, and reset to 0 by confirm.
     */
    int selectedColor;
    SeekBar frameTimeSeekBar;
    TextView currentProgress;
    RelativeLayout editColorLayout;
    HorizontalScrollView frameScrollView;
    /**
     * Shown while the light load request is being sent; onCreate hides it again only when building
     * or sending the request throws.
     */
    public RelativeLayout progressLayout;

    /**
     * Index into frames of the frame shown in lightView; preview, add-frame and confirm all call
     * frames.get with it, so it must stay within 0 to frames.size() - 1.
     */
    int selectedFrame;
    ArrayList<FrameData> frames;

    private ImageButton backBtn;
    private LinearListView frameListView;
    FrameAdapter frameAdapter;
    /**
     * Swatch colors, where slot i backs swatch edit_color_(i+1); nine entries when built from
     * resources, written to GameDataPreferences in onStop and read back in onCreate.
     */
    int[] colors;
    private TextView editColor1View;
    private GradientDrawable colorDrawable;
    /**
     * Ten slots: 1 to 8 are swatches edit_color_2 to edit_color_9, slot 9 is the add-color button,
     * and slot 0 is never filled because the first swatch is the TextView editColor1View.
     */
    private ImageView[] editColorViews;
    private TextView previewBtn;
    private ImageView addFrameIcon;
    private TextView titleView;
    private GameDataPreferences colorStore;
    private Button confirmBtn;
    private String lightId;
    public Gson gson;

    /**
     * Shows frame index in the light view and marks it as the only selected frame, then refreshes
     * the list so the red border and the delete icon move to it; index must be a valid position in
     * frames.
     */
    static void selectFrame(BrightLightsForV6Activity activity, int index) {
        activity.selectedFrame = index;
        FrameData frameData = activity.frames.get(index);
        activity.lightView.setColors(frameData.getColors());
        frameData.setSelected(true);
        for (int i = 0; i < activity.frames.size(); i++) {
            if (i != index) {
                activity.frames.get(i).setSelected(false);
            }
            new StringBuilder(" ").append(activity.frames.get(i).toString());
        }
        activity.frameAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the swatch highlight to slot 1, the slot where onActivityResult puts the newest custom
     * color.
     */
    static void highlightLatestColor(BrightLightsForV6Activity activity) {
        activity.updateEditColorSelection(1);
    }

    /**
     * Grows the edit panel vertically from zero to full height over 200 ms, pivoting on its
     * measured height so it rises from its bottom edge; V6ShowAnimationListener receives the
     * animation's events.
     */
    static void expandEditLayout(BrightLightsForV6Activity activity) {

        int finalHeight = activity.editColorLayout.getMeasuredHeight();

        ScaleAnimation s = new ScaleAnimation(1, 1, 0, 1, 0, finalHeight);
        s.setAnimationListener(new V6ShowAnimationListener(activity));
        s.setDuration(200);
        activity.editColorLayout.startAnimation(s);

    }

    /**
     * Reverse of expandEditLayout, scaling Y from 1 to 0 toward the bottom edge; the animation
     * alone does not change visibility, so anything beyond the shrink is left to
     * V6HideAnimationListener.
     */
    private void collapseEditLayout() {

        int finalHeight = editColorLayout.getMeasuredHeight();

        ScaleAnimation s = new ScaleAnimation(1, 1, 1, 0, 0, finalHeight);
        s.setAnimationListener(new V6HideAnimationListener(this));
        s.setDuration(200);
        editColorLayout.startAnimation(s);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights_v6);

        MyApplicationLike m = MyApplicationLike.getInstance();
        m.getCarData();

        gson = new Gson();
        TypedArray ta = getResources().obtainTypedArray(R.array.edit_color_array);

        colorStore = new GameDataPreferences(this, AppConstants.userName);

        // Saved colors take priority; only when nothing is stored are nine defaults read, taking
        // item i of edit_color_array or 0 when it has no color.
        colors = colorStore.loadCustomColors();
        if (colors == null) {
            colors = new int[9];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = ta.getColor(i, 0);
            }
        }

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

        // Must run after colors is set, because it tints swatches from colors[1] to colors[8], and
        // before slot 9 is assigned, because it allocates a fresh array.
        initEditColors();

        editColorViews[9] = (ImageView) findViewById(R.id.add_edit_color);
        editColorViews[9].setOnClickListener(this);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        previewBtn = (TextView) findViewById(R.id.preViewBtn);
        previewBtn.setOnClickListener(this);
        confirmBtn = (Button) findViewById(R.id.confirm);
        confirmBtn.setOnClickListener(this);
        addFrameIcon = (ImageView) findViewById(R.id.add_frame_icon);
        addFrameIcon.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.titleTv);
        editColorLayout = (RelativeLayout) findViewById(R.id.edit_color_layout);
        frameScrollView = (HorizontalScrollView) findViewById(R.id.frame_scroll_view);
        lightView = (BrightLightsViewForV6) findViewById(R.id.bright_lights_view);
        lightView.setOnLightClickListener(new V6ColorPointListener(this));
        currentProgress = (TextView) findViewById(R.id.current_progress);
        frameTimeSeekBar = (SeekBar) findViewById(R.id.set_frame_time);
        // Progress 50 gives a default interval of (50 + 10) * 0.01 = 0.6, the same formula preview
        // and add-frame use.
        frameTimeSeekBar.setProgress(50);
        DecimalFormat df = new DecimalFormat("0.00");

        frameTimeSeekBar.setOnSeekBarChangeListener(new V6SeekBarListener(this, df));
        frameListView = (LinearListView) findViewById(R.id.horizontal_list_view);
        frameListView.setOnItemClickListener(new V6FrameSelectListener(this));

        // The list starts with one frame holding the view's initial colors, and selectedFrame
        // points at it.
        frames = new ArrayList<FrameData>();
        frames.add(new FrameData(lightView.getColors()));
        selectedFrame = 0;

        frameAdapter = new FrameAdapter(this);
        frameListView.setAdapter(frameAdapter);

        lightId = getIntent().getStringExtra("lightId");
        String accessToken = AppConstants.token;

        // Only a non-empty lightId triggers loading and sets the title; without an access token a
        // message is shown and the single initial frame is kept.
        if (lightId != null && !lightId.equals("")) {
            if (accessToken != null) {
                progressLayout.setVisibility(View.VISIBLE);
                TimeUtil timeUtil = new TimeUtil();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                try {
                    // The token parameter encodes the access token joined with the current
                    // timestamp, and the light id travels inside the JSON sent as the data field.
                    requestParams.put("token", TokenEncoder.encode(accessToken + "" + TimeUtil.getTimestamp()));
                    JSONObject json = new JSONObject();
                    json.put("", "30");
                    json.put("lightId", lightId);
                    requestParams.put("data", json.toString());
                    // The reply arrives asynchronously in LightDataV6LoadCallback, which is given
                    // this activity.
                    HttpUtil.postForm(ApiUrls.LOAD_LIGHT, requestParams, new LightDataV6LoadCallback(this));
                } catch (Exception e) {
                    new StringBuilder("").append(e);
                    progressLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
            }
            String lightName = getIntent().getStringExtra("lightName");
            titleView.setText(lightName);
        }

    }

    private void initEditColors() {
        editColorViews = new ImageView[10];
        editColor1View = (TextView) findViewById(R.id.edit_color_1);
        editColor1View.setOnClickListener(this);
        colorDrawable = (GradientDrawable) this.editColor1View.getBackground();
        colorDrawable.setColor(0xffadadad);
        editColorViews[1] = (ImageView) findViewById(R.id.edit_color_2);
        editColorViews[1].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[1].getBackground();
        colorDrawable.setColor(colors[1]);

        editColorViews[2] = (ImageView) findViewById(R.id.edit_color_3);
        editColorViews[2].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[2].getBackground();
        colorDrawable.setColor(colors[2]);
        editColorViews[3] = (ImageView) findViewById(R.id.edit_color_4);
        editColorViews[3].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[3].getBackground();
        colorDrawable.setColor(colors[3]);
        editColorViews[4] = (ImageView) findViewById(R.id.edit_color_5);
        editColorViews[4].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[4].getBackground();
        colorDrawable.setColor(colors[4]);
        editColorViews[5] = (ImageView) findViewById(R.id.edit_color_6);
        editColorViews[5].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[5].getBackground();
        colorDrawable.setColor(colors[5]);
        editColorViews[6] = (ImageView) findViewById(R.id.edit_color_7);
        editColorViews[6].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[6].getBackground();
        colorDrawable.setColor(colors[6]);
        editColorViews[7] = (ImageView) findViewById(R.id.edit_color_8);
        editColorViews[7].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[7].getBackground();
        colorDrawable.setColor(colors[7]);
        editColorViews[8] = (ImageView) findViewById(R.id.edit_color_9);
        editColorViews[8].setOnClickListener(this);
        colorDrawable = (GradientDrawable) editColorViews[8].getBackground();
        colorDrawable.setColor(colors[8]);
    }

    /**
     * 色图列表适配器
     */
    final class FrameAdapter extends BaseAdapter {
        /**
         * Adapter for the frame row: one cell per frame labelled with its 1-based number, showing
         * a red dashed border and a delete icon only on the selected frame.
         */
        BrightLightsForV6Activity activity = BrightLightsForV6Activity.this;

        private Context context;
        private LayoutInflater inflater;

        public FrameAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * Reads frames live, so calling notifyDataSetChanged after any change to frames is enough
         * to refresh the row.
         */
        public final int getCount() {
            return BrightLightsForV6Activity.this.frames.size();
        }

        public final Object getItem(int position) {
            return BrightLightsForV6Activity.this.frames.get(position);
        }

        /**
         * Ids are plain positions, so every later frame's id shifts down by one when an earlier
         * frame is removed.
         */
        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            DecimalFormat df = new DecimalFormat("0.00");

            // A recycled cell keeps its old state, so every property that differs between frames
            // is set again below on each call.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.frame_item, parent, false);
            }

            TextView mainContent = (TextView) convertView.findViewById(R.id.main_content);
            // 每帧间隔显示
            convertView.findViewById(R.id.time_descripe);
            ImageView dashBackground = (ImageView) convertView.findViewById(R.id.dash_background);
            ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.delete_frame_icon);
            // A new delete listener is bound on each call with the current position, so a reused
            // cell acts on the frame it now shows.
            deleteIcon.setOnClickListener(new V6FrameDeleteListener(this, position));
            // Positions count from 0 but labels from 1; position 0 shows "1".
            mainContent.setText("" + (position + 1) + "");

            if (BrightLightsForV6Activity.this.frames.get(position).isSelected()) {
                dashBackground.setBackgroundResource(R.drawable.red_dash_stroke);
                deleteIcon.setVisibility(View.VISIBLE);

            } else {
                dashBackground.setBackgroundResource(R.drawable.white_dash_stroke);
                deleteIcon.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        colorStore.saveCustomColors(colors);

    }

    /**
     * Index 0 means editColor1View, which shows selection by swapping its background; indexes 1 to
     * 8 show it with a white frame image. The loop stops before slot 9, so the add-color button
     * never gets the frame, and an index outside 0 to 8 clears every swatch.
     */
    final void updateEditColorSelection(int index) {

        if (index == 0) {
            editColor1View.setBackgroundResource(R.drawable.red_rounded_rect_null);
        } else {
            editColor1View.setBackgroundResource(R.drawable.null_rounded_rect);
        }
        for (int i = 1; i < editColorViews.length - 1; i++) {
            if (index != i) {
                editColorViews[i].setImageResource(android.R.color.transparent);
            } else {
                editColorViews[i].setImageResource(R.drawable.white_stroke_rounded_rect);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Swatch taps change only selectedColor and the highlight; the light view's colors are not
        // touched here.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.edit_color_1:
                updateEditColorSelection(0);
                selectedColor = colors[0];
                break;
            case R.id.edit_color_2:
                updateEditColorSelection(1);
                selectedColor = colors[1];
                break;
            case R.id.edit_color_3:
                updateEditColorSelection(2);
                selectedColor = colors[2];
                break;
            case R.id.edit_color_4:
                updateEditColorSelection(3);
                selectedColor = colors[3];
                break;
            case R.id.edit_color_5:
                updateEditColorSelection(4);
                selectedColor = colors[4];
                break;
            case R.id.edit_color_6:
                updateEditColorSelection(5);
                selectedColor = colors[5];
                break;
            case R.id.edit_color_7:
                updateEditColorSelection(6);
                selectedColor = colors[6];
                break;
            case R.id.edit_color_8:
                updateEditColorSelection(7);
                selectedColor = colors[7];
                break;
            case R.id.edit_color_9:
                updateEditColorSelection(8);
                selectedColor = colors[8];
                break;
            case R.id.preViewBtn:
                // The view's edits go into the selected frame first, so the preview shows them.
                FrameData selectedFrameData = frames.get(selectedFrame);
                selectedFrameData.setColors(lightView.getColors());

                // Progress p maps to (p + 10) * 0.01, so 0 gives 0.1 and 50 gives 0.6.
                float timeInterval = (float) ((frameTimeSeekBar.getProgress() + 10) * 0.01);
                Intent intent = new Intent(BrightLightsForV6Activity.this, BrightLightsPreviewForV6Activity.class);
                intent.putParcelableArrayListExtra("frameDataList", frames);
                intent.putExtra("timeInterval", timeInterval);
                String lightName = getIntent().getStringExtra("lightName");
                if (lightName != null) {
                    intent.putExtra("lightName", lightName);

                }
                if (lightId != null && !lightId.equals("")) {
                    intent.putExtra("lightId", lightId);
                }

                // Request code 0 sends the preview's answer to the second branch of
                // onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.add_frame_icon:

                // The current frame takes the view's colors and drops its selected flag, because
                // the new frame becomes the only selected one; the count check keeps frames.get
                // from running on an empty list.
                int count = frameAdapter.getCount();
                if (count > 0) {
                    selectedFrameData = frames.get(selectedFrame);
                    selectedFrameData.setColors(lightView.getColors());
                    selectedFrameData.setSelected(false);
                }
                // The new frame starts from the view's reset colors, with the seek bar's current
                // interval, already selected.
                lightView.resetColors();

                frames.add(new FrameData((float) ((frameTimeSeekBar.getProgress() + 10) * 0.01), lightView.getColors(), true));
                selectedFrame = frames.size() - 1;
                frameAdapter.notifyDataSetChanged();
                // Deferred with post so it runs only after the adapter change has been handled.
                frameScrollView.post(new V6ScrollToEndRunnable(this));

                break;
            case R.id.confirm:
                // Confirm acts only while the edit panel is visible: it starts the collapse,
                // clears selectedColor and stores the view's colors into the selected frame.
                if (editColorLayout.getVisibility() == View.VISIBLE) {
                    collapseEditLayout();
                    selectedColor = 0;
                    FrameData frameData = frames.get(selectedFrame);
                    frameData.setColors(lightView.getColors());
                }
                break;
            case R.id.add_edit_color:
                Intent customColorIntent = new Intent(this, BrightLightsCustomEditColorActivity.class);
                // Request code 1 brings the picked color back to the first branch of
                // onActivityResult.
                startActivityForResult(customColorIntent, 1);
                break;
        }
        new StringBuilder("select color is ").append(this.selectedColor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shifts colors right by one from slot 1 onward, dropping the last entry, then puts the
        // new color at slot 1 and leaves slot 0 alone. Example with nine colors: old [1] moves to
        // [2], old [7] moves to [8], and old [8] is lost.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            for (int i = colors.length - 1; i > 1; i--) {
                colors[i] = colors[i - 1];
            }
            // A result without a selectColor extra falls back to the light view's default color.
            selectedColor = data.getIntExtra("selectColor", lightView.getDefaultColor());
            colors[1] = selectedColor;
            // Swatches are re-tinted from the shifted array, and slot 1 is highlighted to show the
            // new color.
            initEditColors();
            updateEditColorSelection(1);

        }

        // A confirmed preview ends this screen too, forwarding any extras from the preview to this
        // activity's caller with RESULT_OK.
        if (requestCode == 0 && resultCode == RESULT_OK) {

            Intent dataIntent = null;
            Bundle bundle = data.getExtras();

            dataIntent = new Intent();
            if (bundle != null) {
                dataIntent.putExtras(bundle);
            }
            this.setResult(RESULT_OK, dataIntent);
            this.finish();
        }

    }

    @Override
    public void onBackPressed() {
        // While the edit panel is visible, back only starts its collapse; the screen closes on a
        // back press once the panel is no longer visible.
        if (editColorLayout.getVisibility() == View.VISIBLE) {
            collapseEditLayout();
        } else {
            super.onBackPressed();
        }
    }

}
