/*
 * Shows materials for sale in a four-column grid and sends purchase requests. onCreate binds
 * views, builds the image options, requests the sale list through loadGoodsList, shows the total
 * quantity of material id 8 in the money label, and attaches GoodsAdapter, which reads its rows
 * from materialList. The list response goes to MaterialListCallback and a purchase response to
 * PurchaseCallback. isAlive is a public flag that starts true and is set false in onDestroy.
 */
package com.bralatix.module.go;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSaleMaterialList;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class GameStoreActivity extends AppCompatActivity {

    public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    /**
     * GoodsAdapter reads its rows from this object's data list, indexed by adapter position, for
     * both the count and each bind.
     */
    public GameSaleMaterialList materialList = new GameSaleMaterialList();
    public Gson gson;
    public boolean isAlive = true;
    public GoodsAdapter goodsAdapter;
    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;
    @BindView(R.id.tv_game_store_user_money)
    TextView mTvGameStoreUserMoney;
    @BindView(R.id.ll_game_store_money)
    AutoLinearLayout mLlGameStoreMoney;
    @BindView(R.id.rv_game_store_good)
    RecyclerView mRvGameStoreGood;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    /**
     * Shows the progress overlay, then posts a JSON body under the single form key "data" with the
     * user token; e.g. materialId 3 and quantity 2 send data={"materialId":3,"quantity":2}.
     * PurchaseCallback receives the activity, the material and the quantity to handle the reply.
     */
    static void buyMaterial(GameStoreActivity activity, GameMaterialData data, int quantity) {
        activity.mProgressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("materialId", data.getMaterialId());
            object.put("quantity", quantity);
            params.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.GAME_BUY_MATERIAL, params,
                    new PurchaseCallback(activity, activity, data, quantity));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_game_store);
        ButterKnife.bind(this);
        gson = new Gson();
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Transparent placeholder while loading, for an empty URI and on failure; images are
        // cached in memory and on disk and decoded with integer subsampling in RGB_565, which uses
        // 2 bytes per pixel instead of 4.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options).build();

        ViewHelper.applyPressDim(mLlGameStoreMoney);

        loadGoodsList();
        MyApplicationLike.getInstance().getGameUserData();
        // Concatenating with "" turns the summed quantity of material id 8 into text, e.g. 120
        // becomes "120".
        mTvGameStoreUserMoney.setText("" + MaterialUtil.getTotalQuantityById(8));
        TokenEncoder.encode(MaterialUtil.getTotalQuantityById(8));
        goodsAdapter = new GoodsAdapter();

        // Four columns here and four in the spacing decoration below; both counts must change
        // together or the gaps no longer match the columns.
        mRvGameStoreGood.setLayoutManager(new GridLayoutManager(this, 4));
        int spacingInPixels = this.getResources().getDimensionPixelSize(
                R.dimen.game_store_space);
        mRvGameStoreGood.addItemDecoration(new GridSpacingDecoration(
                spacingInPixels, 4));
        mRvGameStoreGood.setAdapter(goodsAdapter);

    }

    /**
     * Posts a token made by encoding the app token followed directly by the current timestamp,
     * e.g. token "T" and timestamp 42 give encode("T42"); the request is tagged with this activity
     * and answered by MaterialListCallback.
     */
    final void loadGoodsList() {
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();

        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.postWithTag(this, ApiUrls.GAME_SALE_MATERIAL_LIST, params, new MaterialListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
    }

    @OnClick(R.id.iv_game_back)
    public void onClick() {
        finish();
    }

    /**
     * Grid adapter over materialList.data; all rows share one view type and one ViewHolder class.
     */
    final class GoodsAdapter extends RecyclerView.Adapter {
        final GameStoreActivity activity = GameStoreActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item layout root's layout params are not applied
            // by the inflater; the ViewHolder binds the children.
            return new ViewHolder(View.inflate(GameStoreActivity.this, R.layout.item_store_goods, null));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            //填入物品信息
            final GameMaterialData data = materialList.data.get(position);
            viewHolder.mTvItemGvName.setText(data.getMaterialName());
            // Price followed by the localized game_jinbi string, e.g. price 30 gives "30" plus
            // that string.
            String content = data.getPrice() + getString(R.string.game_jinbi);
            viewHolder.mTvItemGvPrice.setText(content);
            imageLoader.displayImage(data.getImage(), viewHolder.mIvItemGvGoods, displayOptions);
            // Press dimming and a new click listener are attached on every bind because holders
            // are recycled across positions; the listener captures this row's material.
            ViewHelper.applyPressDim(viewHolder.mLlGameStore);
            viewHolder.mLlGameStore.setOnClickListener(new MaterialDetailClickListener(GoodsAdapter.this, data));

        }

        @Override
        public final int getItemCount() {
            return materialList.data.size();
        }
    }

    /**
     * Binds its four child views in the constructor, so every holder is fully bound before
     * onBindViewHolder touches it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_goods)
        ImageView mIvItemGvGoods;
        @BindView(R.id.tv_item_gv_name)
        TextView mTvItemGvName;
        @BindView(R.id.tv_item_gv_price)
        TextView mTvItemGvPrice;
        @BindView(R.id.ll_game_store)
        AutoLinearLayout mLlGameStore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
