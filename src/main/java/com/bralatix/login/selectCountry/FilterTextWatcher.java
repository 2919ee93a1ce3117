/*
 * Filters and re-sorts the country list on every change in the search field, then hands the result
 * to the adapter. An empty query shows the full shared list, sorted in place. Otherwise a new list
 * keeps each country whose English name contains the query, matched case-sensitively, or whose
 * converted lowercase name starts with the lowercased query.
 */
package com.bralatix.login.selectCountry;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FilterTextWatcher implements TextWatcher  {
    private SelectCountryActivity activity;

    FilterTextWatcher(SelectCountryActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		String filterStr = s.toString();
		
		List<Country> filteredCountryList = new ArrayList<Country>();
		
		if (TextUtils.isEmpty(filterStr)) {			
			filteredCountryList = SelectCountryActivity.countries;
		} else {
			filteredCountryList.clear();
			for (Country SortModel : SelectCountryActivity.countries) {
				String name = SortModel.getEnglishName();
				if (name.indexOf(filterStr.toString()) != -1 || activity.pinyinConverter.convert(name.toLowerCase()).startsWith(filterStr.toLowerCase())) {
					filteredCountryList.add(SortModel);
				}
			}
		}
		
		// 根据a-z进行排序
		Collections.sort(filteredCountryList, activity.countryComparator);
		activity.adapter.setCountries(filteredCountryList);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {}
}
