/*
 * Lets the player pick a building category for a plot of land and then add it, or replace the
 * building already there. onCreate starts the category request, attaches BuildingDirectionAdapter
 * to the grid, and reads from the intent the plot id and current category id. It also takes the
 * material with id 8 from the shared game user data. The adapter reads its rows straight from
 * buildingData. selectCategory stores the chosen bean, fills the detail texts and keeps its price
 * encoded in priceText. The use button compares that price with the material total and sends an
 * add or edit request, chosen by whether categoryId is -1.
 */
package com.bralatix.module.go;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.game.GameBuildingData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.ble.R;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建立时方向选择的页面
 */
public class BuildingChooseActivity extends AutoLayoutBaseActivity {
    /**
     * getCount and getView read the category list from this object on every call, so the grid
     * shows whatever it holds when next drawn.
     */
    GameBuildingData buildingData = new GameBuildingData();
    /**
     * Encoded price of the selected category, written by selectCategory and decoded with
     * TokenEncoder.toInt when the use button is pressed.
     */
    public String priceText;
    @BindView(R.id.iv_game_manor_building_back)
    ImageView mIvGameManorBuildingBack;
    @BindView(R.id.gv_game_manor_building_direction)
    GridView mGvGameManorBuildingDirection;

    @BindView(R.id.bt_game_build_use)
    Button mBtGameBuildUse;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.tv_game_build_description)
    TextView mTvGameBuildDescription;
    @BindView(R.id.tv_game_build_name)
    TextView mTvGameBuildName;
    @BindView(R.id.tv_game_build_need_money)
    TextView mTvGameBuildNeedMoney;
    @BindView(R.id.tv_game_build_owner_money)
    TextView mTvGameBuildOwnerMoney;
    @BindView(R.id.tv_building_income_level)
    TextView mTvBuildingIncomeLevel;

    /**
     * Shared by every grid cell: transparent for loading, empty URI and failure, cached in memory
     * and on disc, decoded as RGB_565.
     */
    private DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;
    public BuildingDirectionAdapter adapter;
    /**
     * Entry of the user's material list whose material id is 8; its total quantity is shown as the
     * owned amount and checked against the price.
     */
    public GameMaterialData material;
    GameUserData userData;
    /**
     * Set to -1 when the intent carries no userLandId; sent as userLandId in both add and edit
     * requests.
     */
    private int userLandId;
    int categoryId;//这里是表示当前地块上的建筑
    /**
     * Stays null until selectCategory runs; addBuilding and editBuilding read its
     * buildingCategoryId.
     */
    GameBuildingData.DataBean.BuildingCategoryBean selectedCategory;//这个数据是选择的为方向的bean
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_choose);
        ButterKnife.bind(this);
        gson = new Gson();
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(bitmapOptions)
                .build();
        imageLoader = ImageLoader.getInstance();
        // The request goes out before the adapter exists and before the intent extras and material
        // are read; its response is handled by BuildingCategoryCallback.
        requestBuildingData();
        ViewHelper.applyPressDim(mIvGameManorBuildingBack);

        ViewHelper.applyPressDim(mBtGameBuildUse);
        adapter = new BuildingDirectionAdapter();
        mGvGameManorBuildingDirection.setAdapter(adapter);
        loadUserData();
    }

    private void loadUserData() {
        // -1 marks an absent extra; for categoryId it decides both the use button's label and
        // whether onClick adds or edits.
        userLandId = getIntent().getIntExtra("userLandId",-1);
        categoryId = getIntent().getIntExtra("categoryId",-1);
        userData = MyApplicationLike.getInstance().getGameUserData();

        // Stops at the first entry with material id 8; if none matches, material stays null and is
        // passed as it is to MaterialUtil.getTotalQuantity.
        for (int j = 0; j < userData.getGameMaterialDataArrayList().size(); j++) {
            if (userData.getGameMaterialDataArrayList().get(j).getMaterialId() == 8) {
                material = userData.getGameMaterialDataArrayList().get(j);
                break;
            }
        }
    }

    /**
     * 选中建筑方向后刷新显示
     */
    void selectCategory(GameBuildingData.DataBean.BuildingCategoryBean category) {
        selectedCategory = category;
        mTvGameBuildName.setText(category.getCategoryName());
        mTvGameBuildDescription.setText(category.getDescription());
        // The empty-string prefix turns the price into text for setText.
        mTvGameBuildNeedMoney.setText("" + category.getPrice());
        // Kept encoded and decoded again in onClick, so the check there uses the price of the last
        // category chosen.
        priceText = TokenEncoder.encode(category.getPrice());
        // Shown after the needed amount as a slash and the total, e.g. a price of 80 with 200
        // owned reads 80 and /200.
        mTvGameBuildOwnerMoney.setText("/" + MaterialUtil.getTotalQuantity(material));
        mTvBuildingIncomeLevel.setText(category.getIncome() + getString(R.string.game_ge) + "/"
                + getString(R.string.day));
        // The label only changes here, and only when the plot already has a building, i.e.
        // categoryId is not -1.
        if (categoryId != -1) {
            mBtGameBuildUse.setText(getString(R.string.game_change));
        }
    }

    /**
     * 请求建筑类别数据
     */
    void requestBuildingData() {
        // Show the progress overlay while the request is outstanding.
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        StringBuilder builder = new StringBuilder();
        // The token is AppConstants.token followed directly by the current timestamp, then passed
        // through TokenEncoder.encode; the empty append adds nothing.
        builder.append(AppConstants.token).append("").append(TimeUtil.getTimestamp());
        String token = TokenEncoder.encode(builder.toString());
        params.put("token", token);
        try {
            // Exceptions thrown while starting the post are printed and the method returns.
            HttpUtil.postForm(ApiUrls.GET_BUILDING_CATEGORY, params, new BuildingCategoryCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Grid adapter over buildingData's category list; its only state of its own is the highlighted
     * position.
     */
    final class BuildingDirectionAdapter extends BaseAdapter {
        /**
         * Same object as BuildingChooseActivity.this, exposed as a field.
         */
        final BuildingChooseActivity activity = BuildingChooseActivity.this;
        /**
         * Row drawn with the pressed background; it starts at 0, so the first category is
         * highlighted before any click.
         */
        public int selectedPosition;

        @Override
        public final int getCount() {
            return buildingData.getData().getBuildingCategory().size();
        }

        /**
         * Rows are read directly from buildingData, so getItem and getItemId return fixed values
         * (null and 0).
         */
        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // 缓存convertView
                convertView = View.inflate(BuildingChooseActivity.this, R.layout.item_gv_game_manor_building, null);
                // AndroidAutoLayout框架,生成convertView之后就要调用这个方法
                AutoUtils.autoSize(convertView);
                // Binding the holder once per inflated view keeps the ButterKnife lookups out of
                // later getView calls for that view.
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // 取出holder
                holder = (ViewHolder) convertView.getTag();
            }

            final GameBuildingData.DataBean.BuildingCategoryBean categoryBean = buildingData.getData()
                    .getBuildingCategory().get(position);

            holder.mTvGameBuildingTypeName.setText(categoryBean.getCategoryName());

            // Loads the category image asynchronously with the shared options; a recycled cell
            // shows the transparent loading color until its new image arrives.
            imageLoader.displayImage(categoryBean.getCateImage(), holder.mIvGameBuildingType, displayOptions);

            // Both branches set the background, so a recycled cell never keeps the highlight of
            // the row it showed before.
            if (selectedPosition == position) {
                holder.mRlGameBuildingType.setBackgroundResource(R.drawable.game_element_shape_pressed);
            } else {
                holder.mRlGameBuildingType.setBackgroundResource(R.drawable.game_element_shape);
            }
            // A new listener is attached on every bind, so a recycled cell reports its current
            // row's bean and position, not the one it was created for.
            convertView.setOnClickListener(new BuildingDirectionClickListener(this, categoryBean,position));
            return convertView;
        }

        /**
         * Holds the three views of one grid cell, looked up once by ButterKnife when the cell is
         * inflated.
         */
        class ViewHolder {
            @BindView(R.id.rl_game_building_type)
            AutoRelativeLayout mRlGameBuildingType;
            @BindView(R.id.iv_game_building_type)
            ImageView mIvGameBuildingType;
            @BindView(R.id.tv_game_building_type_name)
            TextView mTvGameBuildingTypeName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnClick({R.id.iv_game_manor_building_back, R.id.bt_game_build_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_manor_building_back:
                this.finish();
                break;
            case R.id.bt_game_build_use:
                // Decodes the stored price and compares it with the total of the id-8 material;
                // e.g. 200 owned against a price of 80 passes, while 50 owned shows the
                // not-enough-resources toast.
                if (MaterialUtil.getTotalQuantity(material) < TokenEncoder.toInt(priceText)) {
                    ToastUtil.showToast(this, R.string.game_has_no_resource);
                } else {
                    if (categoryId == -1) {//当前地块没有建筑就添加
                        addBuilding(selectedCategory);
                    } else {
                        // Any other categoryId means the plot already has a building, so the
                        // request replaces it.
                        editBuilding(selectedCategory);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 新增地块上的建筑
     */
    private void addBuilding(GameBuildingData.DataBean.BuildingCategoryBean selectedCategory) {
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends the plot and chosen category as a JSON string in the single data form field, e.g.
        // userLandId 5 and buildingCategoryId 3, and leaves the response to
        // AddLandBuildingCallback.
        JSONObject data = new JSONObject();
        try {
            data.put("userLandId", userLandId);
            data.put("buildingCategoryId", selectedCategory.getBuildingCategoryId());
            params.put("data", data.toString());
            // postWithToken is used here, unlike the category request, which builds its token by
            // hand.
            HttpUtil.postWithToken(ApiUrls.ADD_LAND_BUILDING, params, new AddLandBuildingCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 变更地块上的建筑
     */
    void editBuilding(GameBuildingData.DataBean.BuildingCategoryBean selectedCategory) {
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        // Same payload as addBuilding; only the endpoint and the callback, EditBuildingCallback,
        // differ.
        JSONObject data = new JSONObject();
        try {
            data.put("userLandId", userLandId);
            data.put("buildingCategoryId", selectedCategory.getBuildingCategoryId());
            params.put("data", data.toString());
            HttpUtil.postWithToken(ApiUrls.EDIT_LAND_BUILDING, params, new EditBuildingCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
