/*
 * Plain holder for one selectable country, filled from the bundled country list and shown in the
 * picker.
 */
package com.bralatix.login.selectCountry;

public final class Country {
	private String englishName;
	/**
	 * Group key: its first character picks the list section, and the comparator orders countries
	 * by it.
	 */
	private String sectionKey;
	private String countryCode;
	private String countryId;
	public final String getEnglishName() {
		return englishName;
	}
	public final void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public final String getSectionKey() {
		return sectionKey;
	}
	public final void setSectionKey(String sectionKey) {
		this.sectionKey = sectionKey;
	}
	public final String getCountryCode() {
		return countryCode;
	}
	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public final String getCountryId() {
		return countryId;
	}
	public final void setCountryId(String countryId) {
		this.countryId = countryId;
	}
}
