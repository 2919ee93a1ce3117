/*
 * Builds car ranking requests through static methods that share one RetrofitUtil and one RankApi
 * proxy, both created when the class loads. Each method puts its filters into a map, serializes it
 * with Gson into the data query parameter, and tags the HttpRequest with an identify constant. The
 * shorter getRanking and getMyRanking overloads fill the trailing location arguments with null and
 * delegate to the five-argument form.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

public class RankApiManager {

	public static final String GET_GRADE_RANKING = "getCarGradeRanking";
	public static final String GET_RANKING = "getCarRankingNew";
	public static final String GET_MY_RANKING = "getMyCarRankingNew";

	/**
	 * Static, so every call in this class shares one client and one API proxy.
	 */
	private static RetrofitUtil mRetrofitUtil = RetrofitUtil.getInstance();

	private static RankApi mRankApi = mRetrofitUtil.getRetrofitApi(RankApi.class);

	public static String DAY_RANK_LIST = "day";
	public static String WEEK_RANK_LIST = "week";
	public static String TOTAL_RANK_LIST = "total";

	public static HttpRequest getGradeRanking(String carType) {
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.setIdentify(GET_GRADE_RANKING);

		// With a null carType the map stays empty and the data parameter is {}.
		Map map = new HashMap<String, Object>();
		if (carType != null) {
			map.put("carType", carType);
		}
		httpRequest.setObservable(mRankApi.getCarGradeRanking(mRetrofitUtil.getToken(), new Gson().toJson(map)));
		return httpRequest;
	}

	/**
	 * Passes null for country, province and city, so none of those keys are added.
	 */
	public static HttpRequest getRanking(String carType, String dateType) {
		return getRanking(carType, dateType, null, null, null);
	}

	public static HttpRequest getRanking(String carType, String dateType, String country) {
		return getRanking(carType, dateType, country, null, null);
	}

	public static HttpRequest getRanking(String carType, String dateType, String country, String province) {
		return getRanking(carType, dateType, country, province, null);
	}

	/**
	 * carType and dateType are put even when null, while each location key is added only when
	 * non-null. For example, getRanking(t, "week", c) builds a map with the keys carType, dateType
	 * and country. HashMap gives no fixed key order in the JSON.
	 */
	public static HttpRequest getRanking(String carType, String dateType, String country, String province, String city) {
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.setIdentify(GET_RANKING);

		Map map = new HashMap<String, Object>();
		map.put("carType", carType);
		map.put("dateType", dateType);

		if (country != null) {
			map.put("country", country);
		}
		if (province != null) {
			map.put("province", province);
		}
		if (city != null) {
			map.put("city", city);
		}

		httpRequest.setObservable(mRankApi.getRanking(mRetrofitUtil.getToken(), new Gson().toJson(map)));
		return httpRequest;
	}

	public static HttpRequest getMyRanking(String carType, String dateType) {
		return getMyRanking(carType, dateType, null, null, null);
	}

	public static HttpRequest getMyRanking(String carType, String dateType, String country) {
		return getMyRanking(carType, dateType, country, null, null);
	}

	public static HttpRequest getMyRanking(String carType, String dateType, String country, String province) {
		return getMyRanking(carType, dateType, country, province, null);
	}

	/**
	 * Builds the same filter map as getRanking, but calls the getMyCarRankingNew endpoint and sets
	 * the GET_MY_RANKING tag.
	 */
	public static HttpRequest getMyRanking(String carType, String dateType, String country, String province, String city) {
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.setIdentify(GET_MY_RANKING);

		Map map = new HashMap<String, Object>();
		map.put("carType", carType);
		map.put("dateType", dateType);

		if (country != null) {
			map.put("country", country);
		}
		if (province != null) {
			map.put("province", province);
		}
		if (city != null) {
			map.put("city", city);
		}

		httpRequest.setObservable(mRankApi.getMyRanking(mRetrofitUtil.getToken(), new Gson().toJson(map)));
		return httpRequest;
	}
}
