/*
 * Static helpers for the game screens, many of which read or change the GameMaterialData objects
 * in the material list of the user data held by MyApplicationLike. The id lookups scan that list
 * in order and return the first match. Quantity changes are written straight into those shared
 * objects, so later reads anywhere see them. Other helpers parse the server's material JSON, push
 * material icons and translucent tints into AppConstants, format dates, durations and level
 * labels, snap map coordinates to a grid, compute a level from a quantity ratio, and open dialogs
 * or activities.
 */
package com.bralatix.module.go.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMaterialSyncData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameSocketMaterialData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.ProductionInfoBean;
import com.bralatix.module.go.GameNoteDialogueActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers over the material list held in the global game user data.
 */
public final class MaterialUtil
{
    public MaterialUtil()
    {
    }

    /**
     * Shows a confirm dialog titled with the material name and showing its current total from
     * getTotalQuantity. The caller's listener decides what confirming does, while the cancel
     * button only dismisses.
     */
    public static void showUseDialog(final Context context, GameMaterialData materialData, DialogInterface.OnClickListener confirmListener)
    {
        new AlertDialog.Builder(context)
            .setTitle("使用" + materialData.getMaterialName())
            .setMessage("您的" + materialData.getMaterialName() + "还剩余" + getTotalQuantity(materialData) + "个\n")
            .setPositiveButton("确定", confirmListener)
            .setNegativeButton("取消", new DismissClickListener()).show();
    }

    /**
     * 返回下列值之和。负值记作 0：
     *
     * @param materialData
     *
     * @return materialData.getQuantity() + materialData.getQuantityInc() + materialData.getQuantitySyn()
     */
    public static int getTotalQuantity(GameMaterialData materialData)
    {
        // A null material also yields 0, so callers such as getTotalQuantityById can pass a failed
        // lookup straight in.
        int totalQuantity = 0;

        if (materialData != null)
        {
            // Example: quantity 5, quantityInc -8 and quantitySyn 0 sum to -3, which the next line
            // turns into 0.
            int a = materialData.getQuantity() + materialData.getQuantityInc() + materialData.getQuantitySyn();
            totalQuantity = a >= 0 ? a : 0;
        }

        return totalQuantity;
    }

    /**
     * Returns 0 both when the id is not in the list and when its stock is used up; callers cannot
     * tell the two cases apart.
     */
    public static int getTotalQuantityById(int materialId)
    {
        return getTotalQuantity(findMaterialById(materialId));
    }

    /**
     * Latitude goes through mode 2 and longitude through mode 3. In exact arithmetic, latitude
     * 39.9071 becomes 39.909 and longitude 116.3975 becomes 116.397.
     */
    public static LatLng correctLatLng(LatLng originalLatLng)
    {
        double correctedLatitude = roundCoordinate(originalLatLng.latitude, 2);
        double correctedLongitude = roundCoordinate(originalLatLng.longitude, 3);

        return new LatLng(correctedLatitude, correctedLongitude);
    }

    // 将坐标对齐到 0.003 的网格（2 向上、3 向下），再向下保留三位小数
    private static double roundCoordinate(double coordinate, int fieldIndex)
    {
        double slideOffset = 0;
        // Any fieldIndex other than 2 or 3 skips the snapping, and the value is only floored to
        // three decimals.
        if (fieldIndex == 2)
        {
            // Java's % keeps the sign of the dividend, so for a negative coordinate the remainder
            // is negative and the snap moves in the opposite direction, toward the next grid line
            // above zero side.
            slideOffset = coordinate % 0.003;
            // A value already on the grid (remainder 0) still moves up a full step, e.g. 39.909
            // would become 39.912 in exact arithmetic.
            coordinate = coordinate - slideOffset + 0.003;
        }
        else if (fieldIndex == 3)
        {
            // Example in exact arithmetic: -0.0041 % 0.003 is -0.0011, so this gives -0.003 rather
            // than -0.006.
            slideOffset = coordinate % 0.003;
            coordinate -= slideOffset;
        }
        // String.valueOf gives BigDecimal the double's short decimal text instead of its full
        // binary expansion. ROUND_FLOOR then cuts to three places toward negative infinity.
        BigDecimal decimal = new BigDecimal(String.valueOf(coordinate));
        BigDecimal bigDecimal = decimal.divide(BigDecimal.ONE, 3, BigDecimal.ROUND_FLOOR);
        double result = bigDecimal.doubleValue();
        return result;
    }

    /**
     * @return materialData or null
     */
    public static GameMaterialData findMaterialById(int materialId)
    {
        GameMaterialData selectedMaterial = null;

        List<GameMaterialData> materialDatas = MyApplicationLike.getInstance().getGameUserData().getGameMaterialDataArrayList();

        // A null list yields null here, but the user data itself must be non-null.
        if (materialDatas != null)
        {
            for (int i = 0; i < materialDatas.size(); i++)
            {
                if (materialDatas.get(i).getMaterialId() == materialId)
                {
                    selectedMaterial = materialDatas.get(i);
                    break;
                }
            }
        }

        return selectedMaterial;
    }

    public static Bitmap captureView(View mapLayout)
    {
        // The drawing cache is left enabled on the view after this method returns.
        mapLayout.setDrawingCacheEnabled(true);
        // Zero-size UNSPECIFIED specs let the view report its own preferred size, so the capture
        // matches its content even if it was never attached or laid out by a parent.
        mapLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mapLayout.layout(0, 0, mapLayout.getMeasuredWidth(), mapLayout.getMeasuredHeight());
        mapLayout.buildDrawingCache();

        return Bitmap.createBitmap(mapLayout.getDrawingCache());
    }

    /**
     * The receiving activity must read these three extras under the same key names. On most
     * Android versions, a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes startActivity
     * throw.
     */
    public static void startNoteDialogue(Context context, String fromUserId, String fromAvatar, String fromUserName)
    {
        Intent intent = new Intent(context, GameNoteDialogueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromUserId", fromUserId);
        bundle.putString("fromAvatar", fromAvatar);
        bundle.putString("fromUserName", fromUserName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @NonNull
    public static SimpleDateFormat createIsoDateFormat()
    {
        // Z matches a numeric offset such as +0800, not one with a colon or a literal Z. The
        // default locale and time zone apply. Each call returns a new instance, so callers never
        // share one; SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    @NonNull
    public static String formatDateTime(String date)
    {
        SimpleDateFormat simpleDateFormat = createIsoDateFormat();
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try
        {
            // Re-renders the parsed instant in the device's default time zone, without the T and
            // the offset. If parsing fails, the input is returned unchanged, so callers may
            // receive either format.
            date = sdfDate.format(simpleDateFormat.parse(date));
        }
        catch (ParseException pe)
        {
            pe.printStackTrace();
        }

        return date;
    }

    /**
     * 如果没有指定id编号为 materialId 的情况，将返回 null
     */
    public static GameMaterialData getMaterialById(int materialId)
    {
        GameMaterialData selectedMaterial = null;

        // Unlike findMaterialById there is no null check on the list, so the material list must
        // already be loaded.
        for (GameMaterialData materialData : MyApplicationLike.getInstance().getGameUserData().getGameMaterialDataArrayList())
        {

            if (materialData.getMaterialId() == materialId)
            {
                selectedMaterial = materialData;
                break;
            }

        }

        return selectedMaterial;
    }

    public static void applyMaterialStyle(GameMaterialData materialData, Bitmap materialImageBitmap)
    {
        // The icon arrives asynchronously through MaterialImageListener, while the tint below is
        // set at once. Until the download completes, the bitmap passed in serves as the icon.
        MyApplicationLike.getInstance().mImageLoader.loadImage(materialData.getImage(), null, null,
            new MaterialImageListener(materialData, materialImageBitmap));

        String color = materialData.getColor();
        if (color != null)
        {
            // color must be three comma-separated decimal integers such as "67,183,237". Any other
            // count is ignored. A part with spaces or letters makes Integer.valueOf throw
            // NumberFormatException. Alpha 0x33 (51 of 255, about 20%) makes every tint
            // translucent.
            String[] colors = color.split(",");

            if (colors != null && colors.length == 3)
            {
                switch (materialData.getMaterialId())
                {
                    case 1:
                        AppConstants.metalColor = Color.argb(0x33, Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        break;

                    case 2:
                        AppConstants.woodColor = Color.argb(0x33, Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        break;

                    case 3:
                        AppConstants.waterColor = Color.argb(0x33, Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        break;

                    case 4:
                        AppConstants.fireColor = Color.argb(0x33, Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        break;

                    case 5:
                        AppConstants.earthColor = Color.argb(0x33, Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        break;
                }
            }
        }
    }
    
    /**
     * Returns one bean per element of the data array, or an empty list for an empty array. Returns
     * null when the top-level object has no data key or any JSONException occurs.
     */
    public static ArrayList<GameMaterialData> parseMaterialList(String originResponse)
    {
        ArrayList<GameMaterialData> materialList = null;

        try
        {
            materialList = new ArrayList<>();

            JSONObject response = new JSONObject(originResponse);
            if (response.has("data"))
            {
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    GameMaterialData materialData = new GameMaterialData();
                    // Each element must be a JSON object; otherwise this cast throws
                    // ClassCastException, which the catch below does not handle.
                    JSONObject materialInfo = (JSONObject) jsonArray.get(i);
                    // A missing key leaves the bean's default value. A value that cannot be read
                    // as the requested type throws JSONException, which discards the whole list.
                    if (materialInfo.has("materialId"))
                    {
                        materialData.setMaterialId(materialInfo.getInt("materialId"));
                    }
                    if (materialInfo.has("quantity"))
                    {
                        materialData.setQuantity(materialInfo.getInt("quantity"));
                    }
                    if (materialInfo.has("materialType"))
                    {
                        materialData.setMaterialType(materialInfo.getInt("materialType"));
                    }
                    if (materialInfo.has("materialName"))
                    {
                        materialData.setMaterialName(materialInfo.getString("materialName"));
                    }
                    if (materialInfo.has("flag"))
                    {
                        materialData.setFlag(materialInfo.getString("flag"));
                    }
                    if (materialInfo.has("image"))
                    {
                        materialData.setImage(materialInfo.getString("image"));
                    }
                    if (materialInfo.has("color"))
                    {
                        materialData.setColor(materialInfo.getString("color"));
                    }
                    if (materialInfo.has("description"))
                    {
                        materialData.setDescription(materialInfo.getString("description"));
                    }
                    if (materialInfo.has("isBuy"))
                    {
                        materialData.setIsBuy(materialInfo.getInt("isBuy"));
                    }
                    if (materialInfo.has("price"))
                    {
                        materialData.setPrice(materialInfo.getInt("price"));
                    }
                    if (materialInfo.has("quantityLand"))
                    {
                        // quantityLand and the attribute multipliers arrive as doubles and are
                        // narrowed to float.
                        materialData.setQuantityLand((float) materialInfo.getDouble("quantityLand"));
                    }
                    if (materialInfo.has("userId"))
                    {
                        materialData.setUserId(materialInfo.getLong("userId"));
                    }
                    if (materialInfo.has("materialAttribute"))
                    {
                        // Attributes are written into the object returned by getMaterialAttribute,
                        // so a new GameMaterialData must already hold a non-null one.
                        JSONObject materialAttribute = materialInfo.getJSONObject("materialAttribute");
                        if (materialAttribute.has("continuousTime"))
                        {
                            materialData.getMaterialAttribute().continuousTime = materialAttribute.getInt("continuousTime");
                        }
                        if (materialAttribute.has("bossRewardMultiple"))
                        {
                            materialData.getMaterialAttribute().bossRewardMultiple = (float) materialAttribute.getDouble("bossRewardMultiple");
                        }
                        if (materialAttribute.has("monsterRewardMultiple"))
                        {
                            materialData.getMaterialAttribute().monsterRewardMultiple = (float) materialAttribute.getDouble("monsterRewardMultiple");
                        }
                        if (materialAttribute.has("damageChanceMultiple"))
                        {
                            materialData.getMaterialAttribute().damageChanceMultiple = (float) materialAttribute.getDouble("damageChanceMultiple");
                        }
                        if (materialAttribute.has("refreshSpeedMultiple"))
                        {
                            materialData.getMaterialAttribute().refreshSpeedMultiple = (float) materialAttribute.getDouble("refreshSpeedMultiple");
                        }
                        if (materialAttribute.has("scanRangeMultiple"))
                        {
                            materialData.getMaterialAttribute().scanRangeMultiple = (float) materialAttribute.getDouble("scanRangeMultiple");
                        }
                    }
                    materialList.add(materialData);
                }
            }
            else
            {
                materialList = null;
            }

        }
        catch (JSONException je)
        {
            je.printStackTrace();
            materialList = null;
        }

        return materialList;
    }

    public static void addSocketMaterial(HashMap<Integer, GameSocketMaterialData> data, int socketId, GameSocketMaterialData gameSocketMaterialData, GameMaterialData material)
    {
        // Once the map holds 100 or more entries, or is null, nothing changes; a socketId already
        // present is overwritten. Moving quantityInc into quantitySyn keeps getTotalQuantity
        // unchanged: inc 3 and syn 2 become 0 and 5.
        if (data != null && data.size() < 100)
        {
            data.put(socketId, gameSocketMaterialData);
            material.setQuantitySyn(material.getQuantitySyn() + material.getQuantityInc());
            material.setQuantityInc(0);
        }
    }

    /**
     * 以罗马数字显示等级，无对应等级时隐藏 showTextView
     */
    public static void setRomanLevelText(TextView target, int baseLevel, TextView showTextView)
    {
        // Shown first so that a view hidden by an earlier unmatched level reappears when a
        // matching level comes.
        showTextView.setVisibility(View.VISIBLE);

        // Levels 40–49 and 50–59 map to I–X by their last digit, e.g. 43 and 53 both show IV. Any
        // other level hides showTextView and leaves the old text in target.
        switch (baseLevel)
        {
            case 40:
            case 50:
                target.setText("I");
                break;

            case 41:
            case 51:
                target.setText("II");
                break;

            case 42:
            case 52:
                target.setText("III");
                break;

            case 43:
            case 53:
                target.setText("IV");
                break;

            case 44:
            case 54:
                target.setText("V");
                break;

            case 45:
            case 55:
                target.setText("VI");
                break;

            case 46:
            case 56:
                target.setText("VII");
                break;

            case 47:
            case 57:
                target.setText("VIII");
                break;

            case 48:
            case 58:
                target.setText("IX");
                break;

            case 49:
            case 59:
                target.setText("X");
                break;

            default:
                showTextView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads only type[0], so the array needs at least one element. A negative quantity subtracts,
     * and the base quantity may go below zero, though getTotalQuantity clamps the total. The id
     * must be in the list, since getMaterialById's null result is dereferenced.
     */
    public static void addMaterialQuantity(int[] type, int quantity)
    {
        for (int i = 0; i <= 0; i++)
        {
            GameMaterialData materialData = getMaterialById(type[0]);
            materialData.setQuantity(materialData.getQuantity() + quantity);
        }
    }

    public static void setMaterialQuantity(int materialId, int materialCount)
    {
        // Only the base quantity is overwritten; quantityInc and quantitySyn keep their values, so
        // the total shown can still differ from materialCount.
        GameMaterialData materialData = getMaterialById(materialId);
        materialData.setQuantity(materialCount);
    }

    public static void syncMaterialQuantities(ArrayList<GameMaterialSyncData> materialSyncDataArrayList)
    {
        for (int i = 0; i < materialSyncDataArrayList.size(); i++)
        {
            // Repeated ids accumulate, e.g. entries +4 and -1 for one id net +3. An id missing
            // from the list throws here, after the earlier entries have already been applied.
            GameMaterialData materialData = getMaterialById(materialSyncDataArrayList.get(i).getMaterialId());
            int oldQuantity = materialData.getQuantity();
            materialData.setQuantity(oldQuantity + materialSyncDataArrayList.get(i).getMaterialCount());
        }
    }

    public static void addProductionQuantities(ArrayList<ProductionInfoBean> productList)
    {
        for (int i = 0; i < productList.size(); i++)
        {
            // Same accumulation as syncMaterialQuantities, fed from production results; every
            // material id must be present in the list.
            GameMaterialData materialData = MaterialUtil.getMaterialById(productList.get(i).getMaterialId());
            int quantity = materialData.getQuantity();
            materialData.setQuantity(quantity + productList.get(i).getQuantity());
        }
    }

    /**
     * Returns 1 for a ratio quantityLand/quantity up to 1. Otherwise it returns 1 plus the base-2
     * log of the ratio, rounded up, so each doubling adds one level: a ratio of 2 gives 2, 2.5 or
     * 4 give 3, and 4.1 gives 4.
     */
    public static int calcLevel(int quantityLand, int quantity)
    {
        int level = 0;
        // The integer division runs first, so the ratio is truncated to two decimals (1 and 3 give
        // 0.33), and quantity 0 throws ArithmeticException.
        double count = quantityLand * 100 / quantity * 0.01;
        if (count <= 1)
        {
            level = 1;
        }
        else
        {
            double result = Math.log(count) / Math.log(2);
            int intResult = (int) (0.5 + result);
            // A log within e^-20 of an integer counts as exact, so a power of two such as 4 gives
            // 3, not 4, despite rounding error in dividing the logs.
            if (Math.abs(result - intResult) < Math.exp(-20))
            {
                level = (int) Math.floor(result + 1);
            }
            else
            {
                level = (int) Math.floor(result + 2);
            }
        }
        return level;
    }

    public static ArrayList<GameMaterialData> listMaterialsByType(int type)
    {
        GameUserData gameUserData = MyApplicationLike.getInstance().getGameUserData();
        ArrayList<GameMaterialData> result = new ArrayList<>();
        // Keeps the list order and only materials with a positive total. The returned list is new,
        // but it holds the same shared objects, so edits to them reach the user data.
        for (int i = 0; i < gameUserData.getGameMaterialDataArrayList().size(); i++)
        {
            GameMaterialData materialData = gameUserData.getGameMaterialDataArrayList().get(i);
            if (materialData.getMaterialType() == type && getTotalQuantity(materialData) > 0)
            {
                result.add(materialData);
            }
        }
        return result;
    }

    /**
     * @return 00:10:23
     */
    @NonNull
    public static StringBuffer formatDuration(long time, StringBuffer buffer)
    {
        // Appends to the given buffer without clearing it. For example, 3723000 ms appends
        // 01:02:03. Hours are not capped at 24 and can grow past two digits, and leftover
        // milliseconds are dropped.
        long hour = time / 3600000; //小时
        if (hour < 10)
        {
            buffer.append("0");
        }
        buffer.append(hour + ":");

        time = time - hour * 1000 * 60 * 60;
        long mintue = time / 60000;   //分钟
        if (mintue < 10)
        {
            buffer.append("0");
        }
        buffer.append(mintue + ":");

        time = time - mintue * 1000 * 60;
        long second = time / 1000;  //秒
        if (second < 10)
        {
            buffer.append("0");
        }
        buffer.append(second);
        return buffer;
    }

    public static void updateExperience(int level)
    {
        GameUserData gameUserData = MyApplicationLike.getInstance().getGameUserData();
        if (gameUserData != null)
        {
            // Acts only at level GameConstants.maxLevel and then reads the material with that same
            // number as its id. A missing material gives experience 0.
            if (level == GameConstants.maxLevel)
            {
                GameMaterialData materialData = findMaterialById(GameConstants.maxLevel);
                gameUserData.setExperience(getTotalQuantity(materialData));
                ArrayList<GameRoleLevelData> gameRoleLevelDataList = GameDataManager.getInstance().getRoleLevelList();
                if (gameRoleLevelDataList != null)
                {
                    // Walks the role levels from last to first and applies the first one whose
                    // threshold is reached, so with an ascending list the highest reached level
                    // wins. Below every threshold, nothing is applied.
                    for (int i = gameRoleLevelDataList.size() - 1; i >= 0; i--)
                    {
                        GameRoleLevelData gameRoleLevelData = gameRoleLevelDataList.get(i);
                        if (gameUserData.getExperience() >= gameRoleLevelData.getExperience())
                        {
                            gameUserData.updataGameUserData(gameRoleLevelData);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 若该标识仍标记为首次，则清除标记并返回 true，否则返回 false
     *
     * @param context 上下文
     * @param key     标识
     */
    public static boolean claimOnce(Context context, String key)
    {
        boolean isFirstInvoke = false;
        // Flags are stored per user name, so each account has its own first-time claims; the user
        // data must be loaded before this call.
        GameDataPreferences preferences = new GameDataPreferences(context, MyApplicationLike.getInstance().getGameUserData().getUserName());
        boolean exist = preferences.isFirstInGame(key);
        if (exist)
        {
            // The flag is cleared before true is returned, so a second call with the same key
            // returns false even if the caller's one-time action then fails.
            preferences.setFirstInGame(key, false);
            isFirstInvoke = true;
        }

        return isFirstInvoke;
    }

    public static String formatLevelSuffix(int level)
    {
        // Example: level 3 gives (3级).
        return "(" + level + "级)";
    }
}
