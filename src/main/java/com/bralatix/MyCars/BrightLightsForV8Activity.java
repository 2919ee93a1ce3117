/*
 * Edits a multi-frame light animation on a grid of color points. A palette of nine colors,
 * restored from per-user preferences or a resource array, sits beside the grid view, and a
 * horizontal frame list holds one FrameData per frame. Before previewing, adding a frame or
 * confirming an edit, the grid's colors are written back into frames.get(selectedFrameIndex), so
 * that index must stay valid for the list. Adding a palette color goes through a custom color
 * activity (request 1). Preview goes through a preview activity (request 0), whose OK result is
 * passed back to this activity's caller. When a light id arrives in the intent its data is
 * requested from the server, and the palette is saved again in onStop.
 */
package com.bralatix.MyCars;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.bralatix.Widget.BrightLightsViewForV8;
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
import java.util.List;

import org.json.JSONObject;

public class BrightLightsForV8Activity extends CommonActivity implements
		View.OnClickListener {

	/**
	 * Reused scratch reference: each swatch's background is cast to GradientDrawable in turn and
	 * tinted.
	 */
	private GradientDrawable colorDrawable;
	RelativeLayout editColorLayout;
	/**
	 * Palette of nine ARGB colors; index 1 receives each newly added color, and index 0 is paired
	 * with the first edit button.
	 */
	int[] colors;
	private TextView editColor1Text;
	private String lightId;
	public Gson gson;
	private GameDataPreferences colorCache;
	/**
	 * Ten slots: index 0 stays unused because the first button is a TextView, 1 to 8 are swatches,
	 * and 9 is the add-color button set in onCreate.
	 */
	private ImageView[] colorViews;
	private ImageView addFrameIcon;
	public RelativeLayout progressLayout;
	private ImageButton backButton;
	private TextView previewButton;
	private TextView titleText;
	// 颜色点阵
	BrightLightsViewForV8 lightsView;
	SeekBar frameTimeSeekBar;
	TextView currentProgressText;
	HorizontalScrollView frameScrollView;
	// 帧列表
	private LinearListView horizontalListView;
	/**
	 * Backing list for FrameAdapter; it is created as an ArrayList, which the cast in the preview
	 * intent relies on.
	 */
	List<FrameData> frames;
	FrameAdapter frameAdapter;
	// 当前选中帧序号
	int selectedFrameIndex;
	// 当前选中颜色
	int selectedColor;
	// 确认编辑颜色按钮
	private Button confirmButton;

	private TextView cancelText;
	private TextView confirmText;
	/**
	 * Recreated on every back press; its onCreate fills confirmText and cancelText on the
	 * activity.
	 */
	ExitDialog exitDialog;

	// Selects the first frame, shows its colors and deselects all other frames
	static void selectFirstFrame(BrightLightsForV8Activity activity) {
		activity.selectedFrameIndex = 0;
		FrameData data = activity.frames.get(0);
		activity.lightsView.setColors(data.getColors());
		data.setSelected(true);
		for (int i = 0; i < activity.frames.size(); ++i) {
			if (i != 0) {
				activity.frames.get(i).setSelected(false);
			}
		}
		// Refreshes the rows so the first frame draws the selected outline and delete icon and the
		// others do not.
		activity.frameAdapter.notifyDataSetChanged();
	}

	/**
	 * Index 1 is where onActivityResult inserts a newly added color, so this highlights the latest
	 * one.
	 */
	static void selectNewestColor(BrightLightsForV8Activity activity) {
		activity.selectColorView(1);
	}

	// Expands the color editing layout vertically from its top edge
	static void showEditColorLayout(BrightLightsForV8Activity activity) {
		int height = activity.editColorLayout.getMeasuredHeight();
		// Scales Y from 0 to 1 with the pivot at x 0 and y equal to the measured height in pixels;
		// a layout not yet measured gives height 0.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
				0.0f, height);
		animation.setAnimationListener(new V8ShowAnimationListener(activity));
		animation.setDuration(200L);
		activity.editColorLayout.startAnimation(animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bright_lights_v8);

		gson = new Gson();
		TypedArray colorArray = getResources().obtainTypedArray(
				R.array.edit_color_array);
		colorCache = new GameDataPreferences(BrightLightsForV8Activity.this,
				AppConstants.userName);
		// Null means nothing was saved for this user yet; then the nine defaults come from
		// edit_color_array, with missing entries read as 0.
		colors = colorCache.loadCustomColors();

		if (colors == null) {
			colors = new int[9];
			for (int i = 0; i < colors.length; ++i) {
				colors[i] = colorArray.getColor(i, 0);
			}
		}

		// Must run after colors is set, since it tints swatches from colors[1] to colors[8]; it
		// also allocates colorViews, so slot 9 is filled afterwards.
		initColorViews();

		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

		colorViews[9] = (ImageView) findViewById(R.id.add_edit_color);
		colorViews[9].setOnClickListener(this);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		previewButton = (TextView) findViewById(R.id.preViewBtn);
		previewButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		addFrameIcon = (ImageView) findViewById(R.id.add_frame_icon);
		addFrameIcon.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleTv);
		editColorLayout = (RelativeLayout) findViewById(R.id.edit_color_layout);
		frameScrollView = (HorizontalScrollView) findViewById(R.id.frame_scroll_view);
		lightsView = (BrightLightsViewForV8) findViewById(R.id.bright_lights_view);
		lightsView
				.setOnLightClickListener(new V8ColorPointListener(
						BrightLightsForV8Activity.this));

		currentProgressText = (TextView) findViewById(R.id.current_progress);
		frameTimeSeekBar = (SeekBar) findViewById(R.id.set_frame_time);
		// The frame interval in seconds is (progress + 10) * 0.01, so the starting progress of 50
		// gives 0.60.
		frameTimeSeekBar.setProgress(50);
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		frameTimeSeekBar
				.setOnSeekBarChangeListener(new V8SeekBarListener(this,
						decimalFormat));

		horizontalListView = (LinearListView) findViewById(R.id.horizontal_list_view);
		horizontalListView
				.setOnItemClickListener(new V8FrameSelectListener(
						BrightLightsForV8Activity.this));
		// Starts with one frame holding the grid's current colors, which becomes the selected
		// frame 0.
		frames = new ArrayList<FrameData>();
		frames.add(new FrameData(lightsView.getColors()));
		selectedFrameIndex = 0;
		frameAdapter = new FrameAdapter(BrightLightsForV8Activity.this);
		horizontalListView.setAdapter(frameAdapter);

		// A non-empty lightId means an existing light is being edited: its data is fetched and its
		// name shown as the title.
		lightId = getIntent().getStringExtra("lightId");
		if (lightId != null && !lightId.equals("")) {
			loadLightSuccess(lightId);
			String name = getIntent().getStringExtra("lightName");
			titleText.setText(name);
		}
	}

	private void hideEditColorLayout() {
		// Reverse of showEditColorLayout: Y scale 1 to 0 about the point (0, measured height) over
		// 200 ms.
		int height = editColorLayout.getMeasuredHeight();
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
				0.0f, height);
		animation.setAnimationListener(new V8HideAnimationListener(
				BrightLightsForV8Activity.this));
		animation.setDuration(200L);
		editColorLayout.startAnimation(animation);
	}

	private void initColorViews() {
		// A fresh array on each call, so after a re-init slot 9 is null; selectColorView never
		// touches slot 9.
		colorViews = new ImageView[10];
		editColor1Text = (TextView) findViewById(R.id.edit_color_1);
		editColor1Text.setOnClickListener(this);
		colorDrawable = (GradientDrawable) editColor1Text.getBackground();
		// The first button always gets this fixed gray rather than colors[0], though a click on it
		// still selects colors[0].
		colorDrawable.setColor(0xffadadad);
		colorViews[1] = (ImageView) findViewById(R.id.edit_color_2);
		colorViews[1].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[1].getBackground();
		colorDrawable.setColor(colors[1]);
		colorViews[2] = (ImageView) findViewById(R.id.edit_color_3);
		colorViews[2].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[2].getBackground();
		colorDrawable.setColor(colors[2]);
		colorViews[3] = (ImageView) findViewById(R.id.edit_color_4);
		colorViews[3].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[3].getBackground();
		colorDrawable.setColor(colors[3]);
		colorViews[4] = (ImageView) findViewById(R.id.edit_color_5);
		colorViews[4].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[4].getBackground();
		colorDrawable.setColor(colors[4]);
		colorViews[5] = (ImageView) findViewById(R.id.edit_color_6);
		colorViews[5].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[5].getBackground();
		colorDrawable.setColor(colors[5]);
		colorViews[6] = (ImageView) findViewById(R.id.edit_color_7);
		colorViews[6].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[6].getBackground();
		colorDrawable.setColor(colors[6]);
		colorViews[7] = (ImageView) findViewById(R.id.edit_color_8);
		colorViews[7].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[7].getBackground();
		colorDrawable.setColor(colors[7]);
		colorViews[8] = (ImageView) findViewById(R.id.edit_color_9);
		colorViews[8].setOnClickListener(this);
		colorDrawable = (GradientDrawable) colorViews[8].getBackground();
		colorDrawable.setColor(colors[8]);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Persists the palette, including colors added via request 1, under the current user's
		// name.
		colorCache.saveCustomColors(colors);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_edit_color:
			// 触发添加颜色事件
			Intent addEditColorIntent = new Intent(
					BrightLightsForV8Activity.this,
					BrightLightsCustomEditColorActivity.class);
			// Request code 1 is handled in onActivityResult, which inserts the returned color.
			startActivityForResult(addEditColorIntent, 1);
			break;
		case R.id.backBtn:
			// show() runs ExitDialog.onCreate, which assigns confirmText and cancelText, so the
			// listeners below can only be set after it.
			exitDialog = new ExitDialog(BrightLightsForV8Activity.this);
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.show();
			int width = getWindowManager().getDefaultDisplay().getWidth();
			// -2 is WRAP_CONTENT, so the dialog spans the display width and fits its content in
			// height.
			exitDialog.getWindow().setLayout(width, -2);
			confirmText
					.setOnClickListener(new V8ExitDialogListener(
							BrightLightsForV8Activity.this));
			cancelText.setOnClickListener(new V8DismissButtonListener(
					BrightLightsForV8Activity.this));
			break;
		case R.id.preViewBtn:
			// Writes the grid into the selected frame first so unsaved edits appear in the
			// preview.
			FrameData data = frames.get(selectedFrameIndex);
			// 保存当前选中帧的颜色信息
			data.setColors(lightsView.getColors());
			float timeInterval = (float) ((frameTimeSeekBar.getProgress() + 10) * 0.01);
			Intent intent = new Intent(BrightLightsForV8Activity.this,
					BrightLightsPreviewForV8Activity.class);
			intent.putParcelableArrayListExtra("frameDataList",
					(ArrayList<FrameData>) frames);
			intent.putExtra("timeInterval", timeInterval);
			String lightName = getIntent().getStringExtra("lightName");
			if (lightName != null) {
				intent.putExtra("lightName", lightName);
			}
			if (lightId != null && !lightId.equals("")) {
				intent.putExtra("lightId", lightId);
			}
			// Request 0: on RESULT_OK the preview's extras are forwarded to this activity's
			// caller.
			startActivityForResult(intent, 0);
			break;
		case R.id.add_frame_icon:
			int frameCount = frameAdapter.getCount();
			// With at least one frame, the grid's colors are saved into the current frame and it
			// loses its highlight before the grid is cleared.
			if (frameCount > 0) {
				data = frames.get(selectedFrameIndex);
				data.setColors(lightsView.getColors());
				data.setSelected(false);
			}
			lightsView.resetColors();
			// The new frame takes the current interval and the cleared grid and is marked
			// selected; with progress 50 its time is 0.60.
			frames.add(new FrameData((float) ((frameTimeSeekBar.getProgress() + 10) * 0.01), lightsView.getColors(), true));
			selectedFrameIndex = frames.size() - 1;
			frameAdapter.notifyDataSetChanged();
			// Posted so the scroll runs after the list has laid out the new row.
			frameScrollView.post(new V8ScrollToEndRunnable(
					BrightLightsForV8Activity.this));
			break;
		case R.id.edit_color_1:
			// Each palette button highlights its slot and makes colors[n - 1] the current color.
			selectColorView(0);
			selectedColor = colors[0];
			break;
		case R.id.edit_color_2:
			selectColorView(1);
			selectedColor = colors[1];
			break;
		case R.id.edit_color_3:
			selectColorView(2);
			selectedColor = colors[2];
			break;
		case R.id.edit_color_4:
			selectColorView(3);
			selectedColor = colors[3];
			break;
		case R.id.edit_color_5:
			selectColorView(4);
			selectedColor = colors[4];
			break;
		case R.id.edit_color_6:
			selectColorView(5);
			selectedColor = colors[5];
			break;
		case R.id.edit_color_7:
			selectColorView(6);
			selectedColor = colors[6];
			break;
		case R.id.edit_color_8:
			selectColorView(7);
			selectedColor = colors[7];
			break;
		case R.id.edit_color_9:
			selectColorView(8);
			selectedColor = colors[8];
			break;
		case R.id.confirm:
			// Only acts while the color editor is open: it collapses the editor, clears the
			// current color to 0 and stores the grid into the selected frame.
			if (editColorLayout.getVisibility() == View.VISIBLE) {
				hideEditColorLayout();
				selectedColor = 0;
				FrameData frame = frames.get(selectedFrameIndex);
				frame.setColors(lightsView.getColors());
			}
			break;
		}

	}

	final void selectColorView(int selectedIndex) {
		// Index 0 is shown by swapping the text button's background; indices 1 to 8 by an overlay
		// image on the swatch.
		if (selectedIndex == 0) {
			editColor1Text
					.setBackgroundResource(R.drawable.red_rounded_rect_null);
		} else {
			editColor1Text
					.setBackgroundResource(R.drawable.null_rounded_rect);
		}
		// Stops at length - 1 so slot 9, the add button, is never changed.
		for (int i = 1; i < colorViews.length - 1; ++i) {
			if (selectedIndex != i) {
				colorViews[i].setImageResource(android.R.color.transparent);
			} else {
				colorViews[i]
						.setImageResource(R.drawable.white_stroke_rounded_rect);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same dialog flow as the back button with its own listeners; returning true keeps
			// this key from reaching super.onKeyDown.
			exitDialog = new ExitDialog(BrightLightsForV8Activity.this);
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.show();
			int width = getWindowManager().getDefaultDisplay().getWidth();
			exitDialog.getWindow().setLayout(width, -2);

			confirmText
					.setOnClickListener(new V8ExitClickListener(
							BrightLightsForV8Activity.this));
			cancelText.setOnClickListener(new V8DismissDialogListener(
					BrightLightsForV8Activity.this));

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	final class ExitDialog extends Dialog {

		/**
		 * The outer activity, whose confirmText and cancelText fields this dialog fills.
		 */
		private BrightLightsForV8Activity owner;
		private TextView titleText;

		public ExitDialog(Context context) {
			super(context, R.style.Translucent_NoTitle);
			owner = BrightLightsForV8Activity.this;
		}

		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			titleText = (TextView) findViewById(R.id.titleTv);
			// These assignments happen on the first show(), which is why callers attach listeners
			// only after show().
			owner.confirmText = (TextView) findViewById(R.id.confirmTv);
			owner.cancelText = (TextView) findViewById(R.id.cancleTv);
			titleText.setText(owner
					.getString(R.string.myinformation_config_exit_title_2));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Shift the custom colors right to make room for the new one
			for (int i = colors.length - 1; i > 1; --i) {
				colors[i] = colors[i - 1];
			}
			// Without a selectColor extra, the grid view's default color is used.
			selectedColor = data.getIntExtra("selectColor",
					lightsView.getDefaultColor());
			colors[1] = selectedColor;
			// Re-tints every swatch from the shifted array.
			initColorViews();

			selectColorView(1);
		}
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// Passes the preview's extras, if any, back to whoever started this activity, then
			// closes it.
			Bundle extras = data.getExtras();
			Intent preIntent = new Intent();
			if (extras != null) {
				preIntent.putExtras(extras);
			}
			setResult(RESULT_OK, preIntent);
			finish();
		}
	}

	private void loadLightSuccess(String lightId) {
		// Without a login token no request is made and only a toast is shown.
		if (AppConstants.token != null) {
			progressLayout.setVisibility(View.VISIBLE);
			TimeUtil timeUtil = new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			try {
				// The raw token is the login token followed by the current timestamp, encoded
				// before sending.
				String tokenServer = AppConstants.token + ""
						+ timeUtil.getTimestamp();
				String token = TokenEncoder.encode(tokenServer);
				params.put("token", token);
				JSONObject json = new JSONObject();
				// The form carries the token plus a data field holding JSON with the current car's
				// id and the light id; the reply goes to V8LightDataLoadCallback.
				json.put("carId",
						MyApplicationLike.getInstance().getCarData()
								.getCarId());
				json.put("lightId", lightId);
				params.put("data", json.toString());
				HttpUtil.postForm(ApiUrls.lightDetailUrl, params,
						new V8LightDataLoadCallback(
								BrightLightsForV8Activity.this));
			} catch (Exception e) {
				// Any failure while building or sending the request hides the progress overlay
				// again.
				progressLayout.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			Toast.makeText(BrightLightsForV8Activity.this,
					getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	final class FrameAdapter extends BaseAdapter {
		BrightLightsForV8Activity activity = BrightLightsForV8Activity.this;

		private Context context;
		private LayoutInflater inflater;

		public FrameAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
		}

		@Override
		public final int getCount() {
			// Rows mirror frames directly, so callers must call notifyDataSetChanged after
			// changing the list or the selection.
			return frames.size();
		}

		@Override
		public final Object getItem(int position) {
			return frames.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View rowView, ViewGroup parent) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			// Rows are reused when given, so every field below is set again on each call.
			if (rowView == null) {
				rowView = inflater.inflate(R.layout.frame_item, parent, false);
			}
			TextView frameNum = (TextView) rowView
					.findViewById(R.id.main_content);
			TextView frameTime = (TextView) rowView
					.findViewById(R.id.time_descripe);
			ImageView dash = (ImageView) rowView
					.findViewById(R.id.dash_background);
			ImageView deleteFrameIcon = (ImageView) rowView
					.findViewById(R.id.delete_frame_icon);
			// A new listener on each bind keeps the captured position matching the row after
			// reuse.
			deleteFrameIcon
					.setOnClickListener(new V8FrameDeleteListener(
							this, position));

			// Frame numbers shown start at 1.
			frameNum.setText("" + (position + 1) + "");
			// The selected frame gets the red outline and a visible delete icon; other frames get
			// a white outline and no delete icon.
			if (frames.get(position).isSelected()) {
				dash.setBackgroundResource(R.drawable.red_dash_stroke);
				deleteFrameIcon.setVisibility(View.VISIBLE);
			} else {
				dash.setBackgroundResource(R.drawable.white_dash_stroke);
				deleteFrameIcon.setVisibility(View.GONE);
			}
			return rowView;
		}
	}

	@Override
	public void onBackPressed() {
		// While the color editor is open, back collapses it instead of leaving the screen.
		if (editColorLayout.getVisibility() == View.VISIBLE) {
			hideEditColorLayout();
		} else {
			super.onBackPressed();
		}
	}
}
