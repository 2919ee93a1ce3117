/*
 * Bottom popup with three linked wheels for choosing a province, a city and an area from the
 * bundled city.json asset. The asset is read into cityData and parsed into static name and code
 * tables, and then the parsed tree is dropped. Every instance and every static lookup method share
 * those tables, and each reloads them when no provinces, or fewer than five, are loaded. Turning
 * the province wheel rebuilds the city wheel, which in turn rebuilds the area wheel, and the
 * choice is tracked in selectedProvince, selectedCity and selectedArea. Confirming sends message
 * 333 to the given Handler and the same six values to listener, then dismisses.
 */
package com.bralatix.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bralatix.ble.R;
import com.bralatix.util.StringPair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityPickerPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, kankan.wheel.widget.OnWheelChangedListener {
    // city names keyed by province name
    private static Map<String, String[]> cityNames = new HashMap<>();
    // city codes keyed by province code
    private static Map<String, String[]> cityCodes = new HashMap<>();
    /**
     * Parallel to provinceCodes: index i in both arrays describes the same province, in the order
     * of the asset.
     */
    private static String[] provinceNames;
    private static String[] provinceCodes;
    // area names keyed by city name
    private static Map<String, String[]> areaNames = new HashMap<>();
    // area codes keyed by city code
    private static Map<String, String[]> areaCodes = new HashMap<>();

    /**
     * Optional callback, set from outside, that receives the same six values as the Handler
     * message when the choice is confirmed.
     */
    public OnAddressSelectedListener listener;
    // in mode 1 the city and area wheels start with an "all" entry
    private int mode = 0;
    private Activity activity;
    /**
     * Receives message 333 on confirmation; may be null, in which case only listener is told.
     */
    private Handler handler;
    private ViewFlipper flipper;
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea = "";
    /**
     * Parsed asset JSON, set by readCityAsset and set back to null by parseCityJson once the
     * tables are filled.
     */
    private static JSONObject cityData;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    private TextView sureButton;
    private View contentView;
    private Button submitButton;
    private Button cancelButton;

    public CityPickerPopup(Activity activity, Handler handler, int mode) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.mode = mode;
        this.contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.selectday, null);

        flipper = new ViewFlipper(activity);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Loads the tables on first use, and again whenever a previous load left fewer than five
        // provinces.
        if (provinceNames == null) {
            readCityAsset(activity);
            parseCityJson();
        } else if (provinceNames.length < 5) {
            readCityAsset(activity);
            parseCityJson();
        }

        // The layout ids year, month and day hold the province, city and area wheels.
        this.provinceWheel = (WheelView) contentView.findViewById(R.id.year);
        this.cityWheel = (WheelView) contentView.findViewById(R.id.month);
        this.areaWheel = (WheelView) contentView.findViewById(R.id.day);
        this.submitButton = (Button) contentView.findViewById(R.id.submit);
        this.cancelButton = (Button) contentView.findViewById(R.id.cancel);
        this.sureButton = (TextView) contentView.findViewById(R.id.sure);
        this.sureButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        // The province wheel gets its adapter once, here; the city and area adapters are rebuilt
        // by updateCityWheel on every province change.
        kankan.wheel.widget.adapter.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.adapter.ArrayWheelAdapter<String>(activity, provinceNames);
        adapter.setTextSize(17);
        adapter.setTextColor(activity.getResources().getColor(R.color.text_color));
        this.provinceWheel.setViewAdapter(adapter);
        this.provinceWheel.addChangingListener(this);
        this.cityWheel.addChangingListener(this);
        this.areaWheel.addChangingListener(this);
        this.provinceWheel.setVisibleItems(7);
        this.cityWheel.setVisibleItems(7);
        this.areaWheel.setVisibleItems(7);
        // Fills the city wheel for province 0 and, through it, the area wheel; the following
        // updateAreaWheel call repeats the area step.
        updateCityWheel();
        updateAreaWheel();

        flipper.addView(contentView);
        flipper.setFlipInterval(6000000);
        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
        // Dismissing restores full window alpha through onDismiss; a caller that installs its own
        // dismiss listener replaces this one.
        setOnDismissListener(this);
    }

    @Override // android.widget.PopupWindow
    public final void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
        this.flipper.startFlipping();
    }

    /**
     * Returns the raw asset text; as a side effect readCityAsset sets cityData, but the tables are
     * not parsed here.
     */
    public static String loadCityJson(Context context) {
        return readCityAsset(context);
    }

    /**
     * Dims the activity window to half alpha and shows the popup at the bottom of the decor view
     * (gravity 80 is Gravity.BOTTOM); onDismiss sets alpha back to 1.0.
     */
    public final void showAtBottom() {
        this.flipper.startFlipping();
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        this.activity.getWindow().setAttributes(attributes);
        showAtLocation(this.activity.getWindow().getDecorView(), 80, 0, 0);
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
    }

    /**
     * Rebuilds the area wheel for the city under the city wheel and resets selectedCity and
     * selectedArea. In mode 1, wheel index 0 is the "all" entry, so city index k maps to cityNames
     * entry k - 1. For example, cities {A, B} show as {all, A, B}, and index 2 selects B.
     */
    private void updateAreaWheel() {
        String[] areas;
        if (cityNames.get(this.selectedProvince) != null) {
            int cityIndex = this.cityWheel.getCurrentItem();
            if (this.mode == 1) {
                if (cityIndex == 0) {
                    this.selectedCity = "全部";
                } else {
                    this.selectedCity = cityNames.get(this.selectedProvince)[cityIndex - 1];
                }
            } else {
                this.selectedCity = cityNames.get(this.selectedProvince)[cityIndex];
            }
            // Area lists are keyed by city name, which is why parseCityJson makes the generic city
            // names unique with the province prefix.
            String[] cityAreas = areaNames.get(this.selectedCity);
            if (this.mode == 1) {
                if (cityAreas != null) {
                    areas = new String[(cityAreas.length + 1)];
                    for (int i = 0; i < cityAreas.length + 1; i++) {
                        if (i == 0) {
                            areas[i] = "全部";
                        } else {
                            areas[i] = cityAreas[i - 1];
                        }
                    }
                } else {
                    areas = new String[]{"全部"};
                }
            } else {
                areas = cityAreas;
            }
            // In mode 0, a city without areas gets a single blank entry so the wheel is never
            // empty.
            if (areas == null) {
                areas = new String[]{""};
            }
            kankan.wheel.widget.adapter.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.adapter.ArrayWheelAdapter<String>(this.activity, areas);
            adapter.setTextSize(17);
            adapter.setTextColor(this.activity.getResources().getColor(R.color.text_color));
            this.areaWheel.setViewAdapter(adapter);
            // Because the wheel was just reset to 0, the branch below picks "all" in mode 1 and
            // the first area in mode 0.
            this.areaWheel.setCurrentItem(0);
            if (areas != null) {
                if (this.mode == 1) {
                    if (this.areaWheel.getCurrentItem() == 0) {
                        this.selectedArea = "全部";
                    } else {
                        this.selectedArea = areas[this.areaWheel.getCurrentItem() - 1];
                    }
                } else {
                    this.selectedArea = areas[this.areaWheel.getCurrentItem()];
                }
            }
        } else {
            // The province has no cities, so the area wheel shows one blank entry and both city
            // and area become empty strings.
            this.selectedCity = "";
            String[] emptyAreas = {""};
            kankan.wheel.widget.adapter.ArrayWheelAdapter<String> emptyAdapter = new kankan.wheel.widget.adapter.ArrayWheelAdapter<String>(this.activity, emptyAreas);
            emptyAdapter.setTextSize(17);
            emptyAdapter.setTextColor(this.activity.getResources().getColor(R.color.text_color));
            this.areaWheel.setViewAdapter(emptyAdapter);
            this.areaWheel.setCurrentItem(0);
            this.selectedArea = "";
        }
    }

    /**
     * Reads the province under the province wheel and builds its city list. In mode 1 the list
     * starts with "all"; when the province has no cities it is a single blank entry. The list is
     * shown, the city wheel is reset to index 0, and then the areas are refreshed.
     */
    private void updateCityWheel() {
        String[] cities;
        int provinceIndex = this.provinceWheel.getCurrentItem();
        this.selectedProvince = provinceNames[provinceIndex];
        String[] provinceCities = cityNames.get(this.selectedProvince);
        if (this.mode == 1) {
            if (provinceCities != null) {
                cities = new String[(provinceCities.length + 1)];
                for (int i = 0; i < provinceCities.length + 1; i++) {
                    if (i == 0) {
                        cities[i] = "全部";
                    } else {
                        cities[i] = provinceCities[i - 1];
                    }
                }
            } else {
                cities = new String[]{"全部"};
            }
        } else {
            cities = provinceCities;
        }
        if (cities == null) {
            cities = new String[]{""};
        }
        // Only the displayed copy is shortened; cities keeps the full names, which updateAreaWheel
        // needs for the area lookup.
        String[] displayedCities = cities.clone();
        // Only a two-entry list is shortened. Names holding the generic labels lose the province
        // prefix added by parseCityJson by keeping just their last three characters or their last
        // character, which is the label alone.
        if (cities.length == 2) {
            for (int i = 0; i < cities.length; i++) {
                if (cities[i].contains("市辖区")) {
                    displayedCities[i] = cities[i].substring(cities[i].length() - 3);
                } else if (cities[i].contains("县")) {
                    displayedCities[i] = cities[i].substring(cities[i].length() - 1);
                }
            }
        }
        kankan.wheel.widget.adapter.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.adapter.ArrayWheelAdapter<String>(this.activity, displayedCities);
        adapter.setTextSize(17);
        adapter.setTextColor(this.activity.getResources().getColor(R.color.text_color));
        this.cityWheel.setViewAdapter(adapter);
        this.cityWheel.setCurrentItem(0);
        // When no city data was loaded, the area wheel keeps whatever adapter it had.
        if (cityNames.size() != 0) {
            updateAreaWheel();
        }
    }

    /**
     * Fills the static tables from cityData. Each province's name and code go in by index; each
     * province maps to its city names and codes, and each city to its area names and codes. Area
     * tables are keyed by city name and by city code, so a repeated key replaces the earlier
     * entry.
     */
    private static void parseCityJson() {
        if (cityData == null) {
            return;
        }
        try {
            // A JSONException anywhere stops the parse and leaves the tables filled up to that
            // point; cityData is still cleared below.
            JSONArray provinces = cityData.getJSONArray("provinces");
            provinceNames = new String[provinces.length()];
            provinceCodes = new String[provinces.length()];
            for (int provinceIndex = 0; provinceIndex < provinces.length(); provinceIndex++) {
                JSONObject province = provinces.getJSONObject(provinceIndex);
                String provinceName = province.getString("name");
                provinceNames[provinceIndex] = provinceName;
                String provinceCode = province.getString("code");
                provinceCodes[provinceIndex] = provinceCode;
                JSONArray cities;
                try {
                    if (province.has("citys")) {
                        cities = province.getJSONArray("citys");
                    } else {
                        // an empty string is no valid array, so provinces without cities are skipped
                        cities = new JSONArray("");
                    }
                } catch (Exception e) {
                    // A province whose cities cannot be read keeps its name and code in the arrays
                    // but gets no cityNames or cityCodes entry.
                    continue;
                }
                String[] names = new String[cities.length()];
                String[] codes = new String[cities.length()];
                for (int cityIndex = 0; cityIndex < cities.length(); cityIndex++) {
                    JSONObject city = cities.getJSONObject(cityIndex);
                    String cityName = city.getString("name");
                    // generic city names are made unique with the province name
                    if ("市辖区".equals(cityName) || "县".equals(cityName)) {
                        cityName = provinceName + cityName;
                    }
                    names[cityIndex] = cityName;
                    String cityCode = city.getString("code");
                    codes[cityIndex] = cityCode;
                    JSONArray areas;
                    try {
                        if (city.has("areas")) {
                            areas = city.getJSONArray("areas");
                        } else {
                            areas = new JSONArray("");
                        }
                    } catch (Exception e) {
                        // A city whose areas cannot be read keeps its name and code in the
                        // province arrays but gets no area entries.
                        continue;
                    }
                    String[] areaNameList = new String[areas.length()];
                    String[] areaCodeList = new String[areas.length()];
                    for (int i = 0; i < areas.length(); i++) {
                        areaNameList[i] = areas.getJSONObject(i).getString("name");
                        areaCodeList[i] = areas.getJSONObject(i).getString("code");
                    }
                    areaNames.put(cityName, areaNameList);
                    areaCodes.put(cityCode, areaCodeList);
                }
                // Provinces with an empty city array are left out of both maps, so cityNames.get
                // returns null for them and the wheels fall back to the blank or "all" entry.
                if (names.length != 0) {
                    cityNames.put(provinceName, names);
                    cityCodes.put(provinceCode, codes);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Because the parsed tree is dropped, any later reload must call readCityAsset again
        // before parseCityJson.
        cityData = null;
    }

    /**
     * Reads city.json from the assets in full, stores the parsed object in cityData and returns
     * the raw text. If the asset cannot be opened, a toast is shown and an empty string is
     * returned. A read error also returns an empty string, since the text is appended only after
     * the whole file is read. Invalid JSON returns the text but leaves cityData as it was.
     */
    private static String readCityAsset(Context context) {
        InputStream inputStream = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            try {
                inputStream = context.getAssets().open("city.json");
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.src_cannotgetcityinfo), Toast.LENGTH_SHORT).show();
            }
            if (inputStream == null) {
                Toast.makeText(context, context.getString(R.string.src_cannotgetcityinfo), Toast.LENGTH_SHORT).show();
                return stringBuffer.toString();
            }
            // decoded once at the end so that multi-byte characters are not split between chunks
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            while (true) {
                int read = inputStream.read(chunk);
                if (read == -1) {
                    break;
                }
                bytes.write(chunk, 0, read);
            }
            inputStream.close();
            stringBuffer.append(bytes.toString("UTF-8"));
            cityData = new JSONObject(stringBuffer.toString());
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return stringBuffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return stringBuffer.toString();
        }
    }

    @Override // kankan.wheel.widget.OnWheelChangedListener
    public final void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Cascades changes: the province wheel rebuilds the cities and then the areas, and the
        // city wheel rebuilds the areas. The area wheel only updates selectedArea, where in mode 1
        // newValue 0 means "all" and newValue n selects area n - 1 of selectedCity.
        if (wheelView == this.provinceWheel) {
            updateCityWheel();
        } else if (wheelView == this.cityWheel) {
            updateAreaWheel();
        } else if (wheelView == this.areaWheel) {
            if (this.mode == 1) {
                if (newValue == 0) {
                    this.selectedArea = "全部";
                } else {
                    this.selectedArea = areaNames.get(this.selectedCity)[newValue - 1];
                }
            } else {
                String[] areas = areaNames.get(this.selectedCity);
                // In mode 0, a city without areas gives an empty area choice.
                this.selectedArea = areas != null ? areas[newValue] : "";
            }
        }
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any view other than the sure label, that is the submit or the cancel button, only
        // dismisses the popup.
        if (view.getId() != R.id.sure) {
            dismiss();
        } else if (view.getId() == R.id.sure) {
            int provinceIndex = this.provinceWheel.getCurrentItem();
            int cityIndex = this.cityWheel.getCurrentItem();
            int areaIndex = this.areaWheel.getCurrentItem();
            // In mode 1, subtracting one turns the leading "all" entry into index -1, which the
            // branches below map to code 000000.
            if (this.mode == 1) {
                cityIndex--;
                areaIndex--;
            }
            Message message = new Message();
            message.what = 333;
            Bundle bundle = new Bundle();
            bundle.putString("province", this.selectedProvince);
            // Strips the province prefix from a generic city name before it is sent, keeping only
            // the three-character or one-character label.
            if (this.selectedCity.contains("市辖区")) {
                this.selectedCity = this.selectedCity.substring(this.selectedCity.length() - 3);
            } else if (this.selectedCity.contains("县")) {
                this.selectedCity = this.selectedCity.substring(this.selectedCity.length() - 1);
            }
            bundle.putString("city", this.selectedCity);
            bundle.putString("area", this.selectedArea);
            // The province code falls back to an empty string when the index lies outside
            // provinceCodes.
            if (provinceCodes.length <= provinceIndex || provinceIndex < 0) {
                bundle.putString("provinceCode", "");
            } else {
                bundle.putString("provinceCode", provinceCodes[provinceIndex]);
            }
            String[] provinceCityCodes = cityCodes.get(provinceCodes[provinceIndex]);
            // In mode 0 the codes come straight from the wheel indices, and a missing or too short
            // code array gives an empty code. Areas are found through the city's code: for
            // example, province index 2 and city index 1 read cityCodes.get(provinceCodes[2])[1]
            // and use it as the areaCodes key.
            if (this.mode == 0) {
                if (provinceCityCodes == null || provinceCityCodes.length <= cityIndex) {
                    bundle.putString("cityCode", "");
                } else {
                    bundle.putString("cityCode", provinceCityCodes[cityIndex]);
                }
                String[] cityAreaCodes = null;
                if (provinceCityCodes != null) {
                    cityAreaCodes = areaCodes.get(cityCodes.get(provinceCodes[provinceIndex])[cityIndex]);
                }
                if (provinceCityCodes == null || cityAreaCodes == null || cityAreaCodes.length <= areaIndex) {
                    bundle.putString("areaCode", "");
                } else {
                    bundle.putString("areaCode", cityAreaCodes[areaIndex]);
                }
            } else {
                // In mode 1 the "all" city entry (index -1) gives city code 000000; the area code
                // is handled the same way below.
                if (this.selectedCity == "全部" || cityIndex < 0) {
                    bundle.putString("cityCode", "000000");
                } else if (provinceCityCodes == null || provinceCityCodes.length <= cityIndex || cityIndex < 0) {
                    bundle.putString("cityCode", "");
                } else {
                    bundle.putString("cityCode", provinceCityCodes[cityIndex]);
                }
                String[] cityAreaCodes = null;
                if (provinceCityCodes != null && cityIndex >= 0) {
                    cityAreaCodes = areaCodes.get(cityCodes.get(provinceCodes[provinceIndex])[cityIndex]);
                }
                if (this.selectedArea == "全部" || areaIndex < 0) {
                    bundle.putString("areaCode", "000000");
                } else if (provinceCityCodes == null || cityAreaCodes == null || cityAreaCodes.length <= areaIndex || areaIndex < 0) {
                    bundle.putString("areaCode", "");
                } else {
                    bundle.putString("areaCode", cityAreaCodes[areaIndex]);
                }
            }
            message.setData(bundle);
            // The handler and the listener are both optional; each one that is set gets the same
            // values.
            if (this.handler != null) {
                this.handler.sendMessage(message);
            }
            if (this.listener != null) {
                String province = bundle.getString("province");
                String city = bundle.getString("city");
                String area = bundle.getString("area");
                String provinceCode = bundle.getString("provinceCode");
                String cityCode = bundle.getString("cityCode");
                String areaCode = bundle.getString("areaCode");
                this.listener.onAddressSelected(province, city, area, provinceCode, cityCode, areaCode);
            }
            dismiss();
        }
    }

    // codes have six digits: two each for province, city and area
    public static String[] lookupAddressNames(Context context, String provinceCode, String cityCode, String areaCode) {
        // Maps six-digit codes back to names. The province is matched on the first two digits, the
        // city within it on digits three and four, and the area within that city on the last two.
        // Each search keeps its last match, and a failed step leaves that name and every later one
        // empty. For example, province code 123456 matches a provinceCodes entry that starts with
        // 12.
        if (provinceNames == null) {
            readCityAsset(context);
            parseCityJson();
        } else if (provinceNames.length < 5) {
            readCityAsset(context);
            parseCityJson();
        }
        // -1 marks "not found" for each of the three indexes and decides which names stay empty.
        int provinceIndex = -1;
        int areaIndex = -1;
        if (provinceCode != null && provinceCode.length() == 6) {
            for (int i = 0; i < provinceCodes.length; i++) {
                if (provinceCode.substring(0, 2).equals(provinceCodes[i].substring(0, 2))) {
                    provinceIndex = i;
                }
            }
        }
        String[] provinceCityCodes;
        int cityIndex;
        if (cityCode != null && provinceIndex != -1 && 6 == cityCode.length()
                && (provinceCityCodes = cityCodes.get(provinceCodes[provinceIndex])) != null) {
            cityIndex = -1;
            for (int i = 0; i < provinceCityCodes.length; i++) {
                if (cityCode.substring(2, 4).equals(provinceCityCodes[i].substring(2, 4))) {
                    cityIndex = i;
                }
            }
        } else {
            cityIndex = -1;
        }
        if (areaCode != null && cityIndex != -1 && 6 == areaCode.length()) {
            String[] cityAreaCodes = areaCodes.get(cityCodes.get(provinceCodes[provinceIndex])[cityIndex]);
            if (cityAreaCodes != null) {
                areaIndex = -1;
                for (int i = 0; i < cityAreaCodes.length; i++) {
                    if (areaCode.substring(4, 6).equals(cityAreaCodes[i].substring(4, 6))) {
                        areaIndex = i;
                    }
                }
            }
        }
        String[] names = new String[3];
        if (provinceIndex != -1 && provinceNames.length > provinceIndex) {
            names[0] = provinceNames[provinceIndex];
        } else {
            names[0] = "";
        }
        // The city name is read by the same index from cityNames, which relies on cityNames and
        // cityCodes listing a province's cities in the same order.
        if (provinceIndex != -1 && cityIndex != -1 && cityNames.get(provinceNames[provinceIndex]).length > cityIndex) {
            names[1] = cityNames.get(provinceNames[provinceIndex])[cityIndex];
        } else {
            names[1] = "";
        }
        if (provinceIndex != -1 && cityIndex != -1 && areaIndex != -1
                && areaNames.get(cityNames.get(provinceNames[provinceIndex])[cityIndex]).length > areaIndex) {
            names[2] = areaNames.get(cityNames.get(provinceNames[provinceIndex])[cityIndex])[areaIndex];
        } else {
            names[2] = "";
        }
        // Applies the same prefix stripping as onClick to the returned city name.
        if (names[1].contains("市辖区")) {
            names[1] = names[1].substring(names[1].length() - 3);
        } else if (names[1].contains("县")) {
            names[1] = names[1].substring(names[1].length() - 1);
        }
        return names;
    }

    /**
     * Finds cityName exactly in the city list of provinceName and returns the code at the same
     * index from the list of provinceCode, so both arguments must refer to the same province. An
     * unknown province or no match gives an empty string.
     */
    public static String getCityCode(Context context, String provinceName, String provinceCode, String cityName) {
        if (provinceNames == null) {
            readCityAsset(context);
            parseCityJson();
        } else if (provinceNames.length < 5) {
            readCityAsset(context);
            parseCityJson();
        }
        String[] cities = cityNames.get(provinceName);
        if (cities != null) {
            for (int i = 0; i < cities.length; i++) {
                if (cities[i].equals(cityName)) {
                    return cityCodes.get(provinceCode)[i];
                }
            }
        }
        return "";
    }

    /**
     * Exact name match over provinceNames; returns the code at the same index, or an empty string
     * when no name matches.
     */
    public static String getProvinceCode(Context context, String provinceName) {
        if (provinceNames == null) {
            readCityAsset(context);
            parseCityJson();
        } else if (provinceNames.length < 5) {
            readCityAsset(context);
            parseCityJson();
        }
        for (int i = 0; i < provinceNames.length; i++) {
            if (provinceNames[i].equals(provinceName)) {
                return provinceCodes[i];
            }
        }
        return "";
    }

    /**
     * Same load rule as the constructor: read and parse whenever no provinces, or fewer than five,
     * are loaded.
     */
    private static void ensureCityData(Context context) {
        if (provinceNames == null) {
            readCityAsset(context);
            parseCityJson();
        } else if (provinceNames.length < 5) {
            readCityAsset(context);
            parseCityJson();
        }
    }

    /**
     * Returns the shared static array, not a copy, so changes made by the caller reach every
     * picker and lookup.
     */
    public static String[] getProvinceNames(Context context) {
        ensureCityData(context);
        return provinceNames;
    }

    /**
     * Returns the shared static map itself, keyed by province name; prefixed generic city names
     * appear as stored.
     */
    public static Map<String, String[]> getCityNamesMap(Context context) {
        ensureCityData(context);
        return cityNames;
    }

    /**
     * Returns the first province whose name shares its first two characters with provinceName,
     * together with its code. Names shorter than two characters never match, and no match gives
     * two empty strings.
     */
    public static StringPair findProvince(Context context, String provinceName) {
        String code;
        String name;
        if (provinceNames == null) {
            readCityAsset(context);
            parseCityJson();
        } else if (provinceNames.length < 5) {
            readCityAsset(context);
            parseCityJson();
        }
        int i = 0;
        while (true) {
            if (i >= provinceNames.length) {
                code = "";
                name = "";
                break;
            } else if (provinceNames[i].length() < 2 || provinceName.length() < 2 || !provinceNames[i].substring(0, 2).equals(provinceName.substring(0, 2))) {
                i++;
            } else {
                name = provinceNames[i];
                code = provinceCodes[i];
                break;
            }
        }
        return new StringPair(name, code);
    }

    /**
     * Receives the names and codes of a confirmed choice; in mode 1, a level left at "all" carries
     * code 000000.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }

    /**
     * Works like findProvince within the cities of provinceName, matching on the first two
     * characters. The code is read from the list of provinceCode at the same index; an unknown
     * province or no match gives empty strings.
     */
    public static StringPair findCity(Context context, String provinceName, String provinceCode, String cityName) {
        String name;
        String code;
        if (provinceNames == null) {
            readCityAsset(context);
            parseCityJson();
        } else if (provinceNames.length < 5) {
            readCityAsset(context);
            parseCityJson();
        }
        String[] cities = cityNames.get(provinceName);
        if (cities != null) {
            int i = 0;
            while (true) {
                if (i >= cities.length) {
                    name = "";
                    code = "";
                    break;
                } else if (cities[i].length() < 2 || cityName.length() < 2 || !cities[i].substring(0, 2).equals(cityName.substring(0, 2))) {
                    i++;
                } else {
                    name = cities[i];
                    code = cityCodes.get(provinceCode)[i];
                    break;
                }
            }
        } else {
            name = "";
            code = "";
        }
        return new StringPair(name, code);
    }
}
