/*
 * Feeds a list of countries to the picker's ListView, one row per country, with a letter header
 * above the first row of each group. Headers come from comparing a row's position with the first
 * position that holds its section, so the list must be sorted by section key for each group to get
 * a single header.
 */
package com.bralatix.login.selectCountry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.List;

public final class CountryAdapter extends BaseAdapter implements SectionIndexer{
	private List<Country> countries = null;
	private Context context;

	public CountryAdapter(Context context, List<Country> countries){
		this.context = context;
		this.countries = countries;
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param countries
	 */
	public final void setCountries(List<Country> countries){
		// The adapter keeps the given list itself and redraws from it.
		this.countries = countries;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.countries.size();
	}

	@Override
	public final Object getItem(int position) {
		return countries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		Country country = countries.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		int section = getSectionForPosition(position);
		
		// With keys A, A, B, row 1 has section 65, whose first position is 0, so its header is
		// hidden while rows 0 and 2 show theirs.
		if(position == getPositionForSection(section)){
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(country.getSectionKey());
		}else{
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		
		// 国家名
		viewHolder.titleView.setText(this.countries.get(position).getEnglishName());
		return convertView;
	}
	
	static final class ViewHolder {
		TextView catalogView;
		TextView titleView;
	}

	@Override
	public final int getSectionForPosition(int position) {
		// The section number is the character code of the key's first character, for example 65
		// for a key starting with A.
		return countries.get(position).getSectionKey().charAt(0);
	}

	@Override
	public final int getPositionForSection(int section) {
		// Linear scan returning the first matching index, or -1 when no row has that section.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = countries.get(i).getSectionKey();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}

	@Override
	public final Object[] getSections() {
		return null;
	}
}
