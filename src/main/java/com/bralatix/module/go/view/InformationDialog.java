/*
 * Shows a player profile popup. A constructor takes the avatar URL and name, onCreateView inflates
 * the layout, builds the Butter Knife view holder and wires the click handlers, and bindUserData
 * later fills in level, experience, land and camp. userId decides the layout variant: the
 * signed-in game user gets a different button label and, on GameMapActivity, the name edit
 * control, while -1 hides the get-land button. submitUserName and bindUserData both work on
 * viewHolder, so onCreateView must have run before either is called.
 */
package com.bralatix.module.go.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.game.GameSocketUserData;
import com.bralatix.ble.R;
import com.bralatix.module.go.GameMapActivity;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

public final class InformationDialog extends com.flyco.dialog.widget.base.BaseDialog {

    /**
     * -1 marks an unknown user. Only the four-argument constructor sets another id, and
     * onCreateView compares this value with the signed-in game user's id.
     */
    public int userId = -1;
    Context context = mContext;
    public Listener listener;
    private com.nostra13.universalimageloader.core.DisplayImageOptions headImageOptions;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.flyco.animation.BaseAnimatorSet inAnimation = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet outAnimation = new com.flyco.animation.FadeExit.FadeExit();
    boolean autoDismiss = true;
    public ViewHolder viewHolder;
    /**
     * Passed to the image loader in onCreateView. An empty URL shows the default head drawable
     * through the showImageForEmptyUri option.
     */
    public String headUrl;
    private String name;

    /**
     * Shows the progress layout, then takes the text typed into the name EditText and wraps it as
     * a JSON object with a "userName" key. That JSON goes out as the "data" parameter of a
     * token-authenticated post. The reply goes to UserNameUpdateCallback, which gets the dialog
     * and its context. Any exception is only printed.
     */
    static void submitUserName(InformationDialog dialog) {
        dialog.viewHolder.mProgressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("userName", dialog.viewHolder.mEtInformationName.getText().toString());
            params.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.UPDATE_GAME_USER_NAME, params, new UserNameUpdateCallback(dialog, dialog.mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves userId at -1, which makes onCreateView() hide the get-land button.
     */
    public InformationDialog(Context context, String headUrl, String name) {
        super(context);
        this.headUrl = headUrl;
        this.name = name;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        initImageOptions();
    }

    public InformationDialog(Context context, String headUrl, String name, int userId) {
        super(context);
        this.headUrl = headUrl;
        this.name = name;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        this.userId = userId;
        initImageOptions();
    }

    /**
     * Uses the same head drawable while loading, for an empty URI and on failure. Images are
     * cached in memory and on disk, EXIF orientation is honoured, and large images are decoded
     * with an integer sample size. RGB_565 stores 2 bytes per pixel instead of the 4 that
     * ARGB_8888 uses.
     */
    private void initImageOptions() {
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        headImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.headimage)
                .showImageForEmptyUri(R.drawable.headimage)
                .showImageOnFail(R.drawable.headimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(decodingOptions)
                .build();
    }

    @Override
    public final View onCreateView() {
        // The dialog takes 80% of the screen width.
        widthScale(0.8f);
        View contentView = View.inflate(mContext, R.layout.dialog_game_information, null);
        viewHolder = new ViewHolder(contentView);
        // On the signed-in user's own profile, the send-message button is relabelled to check land
        // and relics, and the name edit control appears only when the context is GameMapActivity.
        // This test runs before the -1 test, so it wins if both could match.
        if (userId == MyApplicationLike.getInstance().getGameUserData().getUserId()) {
            viewHolder.mBtInformationSendMessage.setText(mContext.getString(R.string.check_land_and_relic));
            if ((Activity) mContext instanceof GameMapActivity) {
                viewHolder.mTvInformationEdit.setVisibility(View.VISIBLE);
            }
        } else if (userId == -1) {
            viewHolder.mBtInformationGetLand.setVisibility(View.GONE);
        }
        viewHolder.mTvInformationName.setText(name);
        imageLoader.displayImage(headUrl, viewHolder.mIvInformationHead, headImageOptions);
        ViewHelper.applyPressFade(viewHolder.mBtInformationSendMessage);
        ViewHelper.applyPressFade(viewHolder.mBtInformationGetLand);
        ViewHelper.applyPressFade(viewHolder.mTvInformationEdit);
        // Each of the five listeners is constructed with this dialog. The get-land button is wired
        // to CloseClickListener.
        viewHolder.mIvInformationHead.setOnClickListener(new HeadClickListener(this));
        viewHolder.mBtInformationSendMessage.setOnClickListener(new OperateClickListener(this));
        viewHolder.mBtInformationGetLand.setOnClickListener(new CloseClickListener(this));
        viewHolder.mTvInformationEdit.setOnClickListener(new NameEditClickListener(this));
        viewHolder.mIvInformationHeadEdit.setOnClickListener(new HeadEditClickListener(this));
        return contentView;
    }

    @Override
    public final void setUiBeforShow() {
        showAnim(inAnimation);
        dismissAnim(outAnimation);
        viewHolder.mProgressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called after onCreateView() has built viewHolder, or viewHolder is null. Hides the progress
     * layout once the fields are filled.
     */
    public final void bindUserData(GameSocketUserData bean) {
        // The level line joins the localized label, a full-width colon, the level name and
        // MaterialUtil's suffix for the level number. The counts are concatenated with "" to make
        // Strings. If those getters return int, passing the value alone would call setText(int),
        // which looks up a string resource id instead.
        viewHolder.mTvInformationLevel.setText(mContext.getString(R.string.game_level) + "：" + bean.getData().getLevelName() + MaterialUtil.formatLevelSuffix(bean.getData().getLevelNumber()));
        viewHolder.mTvInformationExperience.setText(bean.getData().getExperience() + "");
        viewHolder.mTvInformationRankExperience.setText(bean.getData().getExperienceRanking() + "");
        viewHolder.mTvInformationLand.setText(bean.getData().getLandAmount() + "");
        viewHolder.mTvInformationRankLand.setText(bean.getData().getLandRanking() + "");
        // An empty camp name leaves the camp view showing its layout text.
        if (!"".equals(bean.getData().getCampName())) {
            viewHolder.mTvInformationCampName.setText(mContext.getString(R.string.camp_name) + "：" + bean.getData().getCampName());
        }
        viewHolder.mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * ButterKnife.bind in the constructor fills every annotated field from the dialog layout. The
     * binding for this class is done through InformationDialog$ViewHolder_ViewBinder.
     */
    static class ViewHolder {
        @BindView(R.id.iv_information_head)
        CircleImageView mIvInformationHead;
        @BindView(R.id.tv_information_name)
        TextView mTvInformationName;
        @BindView(R.id.tv_information_level)
        TextView mTvInformationLevel;
        @BindView(R.id.tv_information_experience)
        TextView mTvInformationExperience;
        @BindView(R.id.tv_information_land)
        TextView mTvInformationLand;
        @BindView(R.id.tv_information_rank_experience)
        TextView mTvInformationRankExperience;
        @BindView(R.id.tv_information_rank_land)
        TextView mTvInformationRankLand;
        @BindView(R.id.tv_information_camp_name)
        TextView mTvInformationCampName;
        @BindView(R.id.tv_information_edit)
        TextView mTvInformationEdit;
        @BindView(R.id.et_information_name)
        EditText mEtInformationName;
        @BindView(R.id.bt_information_send_message)
        Button mBtInformationSendMessage;
        @BindView(R.id.bt_information_get_land)
        Button mBtInformationGetLand;
        @BindView(R.id.iv_information_head_edit)
        ImageView mIvInformationHeadEdit;
        @BindView(R.id.progressLayout)
        RelativeLayout mProgressLayout;
        @BindView(R.id.rl_information_head)
        AutoRelativeLayout mRlInformationHead;

        ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }


    /**
     * Callbacks for the send-message, get-land and edit-name actions, held in the public listener
     * field.
     */
    public interface Listener {
        void onSendMessage();

        void onGetLand();

        void onEditName();
    }
}
