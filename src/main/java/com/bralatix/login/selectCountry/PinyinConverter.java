package com.bralatix.login.selectCountry;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into their pinyin spelled in plain letters, so the country filter can
 * match a typed spelling; other characters pass through unchanged.
 */
public final class PinyinConverter {
	private static PinyinConverter instance;
	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	public String convert(String text) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				out.append(transliterator.transliterate(String.valueOf(c)).trim());
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
