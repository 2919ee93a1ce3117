/*
 * Country picker screen: applies the saved interface language, builds the list, side bar, search
 * field and back button, and wires each to its helper listener. Country data is parsed from a
 * bundled JSON asset into a static list. That list is shared by every instance, by
 * FilterTextWatcher and by getCountryName. The helpers reach the adapter, converter and comparator
 * through package-visible fields set in onCreate.
 */
package com.bralatix.login.selectCountry;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CommonActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCountryActivity extends CommonActivity {
	private ImageButton			backButton;
	
	ListView					listView;
	
	private TextView dialogText;
	
	private SideBar sideBar;
	
	private static JSONArray countryJson;
	
	/**
	 * Filled only by appending in loadCountries and kept for the life of the process, so later
	 * launches reuse it.
	 */
	static List<Country> countries = new ArrayList<Country>();
	
	private ClearEditText filterEdit;
	
	CountryAdapter	adapter;
	
	PinyinConverter pinyinConverter;
	
	CountryNameComparator countryComparator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppPreferences appSet = new AppPreferences(this);
		appSet.loadLanguage();
		int language = AppConstants.languageType;
		// A value of 0 or AUTO leaves the system locale in place; only the three listed languages
		// override it.
		if(language != 0 && language != AppConstants.LanguageType.AUTO){
			Configuration config = getResources().getConfiguration();
			if(language == AppConstants.LanguageType.SIMPLIFIED_CHINESE){
				config.locale = Locale.SIMPLIFIED_CHINESE;
			}
			else if(language == AppConstants.LanguageType.TRADITIONAL_CHINESE){
				config.locale = Locale.TRADITIONAL_CHINESE;
			}
			else if(language == AppConstants.LanguageType.ENGLISH){
				config.locale = Locale.ENGLISH;
			}
			// Done before setContentView so the layout is inflated with strings for the chosen
			// locale.
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
		setContentView(R.layout.activity_selectcountry);
		
		pinyinConverter = PinyinConverter.getInstance();
		countryComparator = new CountryNameComparator();


		backButton = (ImageButton) findViewById(R.id.backBtn);	
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setDialogView(dialogText);
		// 设置右侧触摸监听
		sideBar.setLetterTouchListener(new SideBar.LetterTouchListener(this));
		
		listView = (ListView) findViewById(R.id.country_lvcountry);
		// 设置点击listview项后需要做的事情
		listView.setOnItemClickListener(new CountryItemClickListener(this));
		
		// Loading happens when the list holds fewer than 5 countries, such as on first launch.
		if(countries == null || countries.size() < 5){
			loadCountries(this);
		}
		
		// Sorted before the adapter is built because its section headers assume entries are
		// grouped by key.
		Collections.sort(countries,countryComparator);
		
		adapter = new CountryAdapter(this,countries);
		listView.setAdapter(adapter);
		
    	filterEdit = (ClearEditText) findViewById(R.id.filter_edit);

    	// 根据输入框输入值的改变来过滤搜索
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));

		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Reads the asset c-2.json in 1024-byte chunks, parses it as a JSON array of groups, and
	 * appends one Country per entry in each group's list.
	 */
	private static void loadCountries(Context context)
	{
        try {
            StringBuffer localbuf = new StringBuffer();
            InputStream localInputStream = null;
            try {
                localInputStream = context.getAssets().open("c-2.json");
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.src_cannotgetcityinfo), Toast.LENGTH_SHORT).show();
            }
            // Without a stream the list is left as it was, and onCreate goes on with whatever it
            // holds.
            if (localInputStream == null) {
                Toast.makeText(context, context.getString(R.string.src_cannotgetcityinfo), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] arrayOfByte = new byte[1024];
            int n;
            while ((n = localInputStream.read(arrayOfByte)) != -1) {
                localbuf.append(new String(arrayOfByte, 0, n, "UTF-8"));
            }
            localInputStream.close();
            countryJson = new JSONArray(localbuf.toString());
            for (int i = 0; i < countryJson.length(); i++) {
            	JSONObject prop = countryJson.getJSONObject(i);
            	JSONArray list = prop.getJSONArray("list");
                
                for(int j = 0; j < list.length(); j++){
                	JSONObject country = list.getJSONObject(j);
                	Country mcountry = new Country();
                	mcountry.setCountryCode(country.getString("countryCode"));
                	mcountry.setEnglishName(country.getString("enName"));
                	// Every country in a group shares that group's searchName as its section key.
                	mcountry.setSectionKey(prop.getString("searchName"));
                	// The id is taken from the same countryCode field, so both properties hold
                	// equal values.
                	mcountry.setCountryId(country.getString("countryCode"));
                	countries.add(mcountry);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

	}
	
	/**
	 * Returns the English name for a country code by linear search, loading the list first if it
	 * is empty, or an empty string when no code matches exactly.
	 */
	public static String getCountryName(Context context, String countryCode){
		if(countries == null || countries.size() == 0){
			loadCountries(context);
		}
		
		for(Country country : countries){
			if(country.getCountryCode().equals(countryCode)){
				
				return country.getEnglishName();
			}
		}
		
		return "";
	}
}
