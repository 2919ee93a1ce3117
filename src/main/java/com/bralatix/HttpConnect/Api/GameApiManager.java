/*
 * Builds ready-to-send game API requests, each wrapped in an HttpRequest that pairs an identify
 * tag with the Retrofit Observable for the call. Every builder reads the current token from the
 * shared RetrofitUtilGame at build time. Only the user-data request carries a data parameter. No
 * network traffic starts here; the caller subscribes to the stored Observable.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtilGame;

import java.util.HashMap;
import java.util.Map;

public class GameApiManager {
    public static final String GET_GAME_INFO = "getGameInfo";
    public static final String GET_GAME_MONSTER_DATA = "getGameMonsterData";
    public static final String GET_GAME_MATERIAL_DATA = "getGameMaterialData";
    public static final String GET_GAME_USER_DATA = "getGameUserData";
    public static final String GET_GAME_ROLELEVEL_DATA = "getGameRoleLevelData";

    /**
     * Both fields are set per manager instance in declaration order, so mGameApi can use
     * mRetrofitUtilGame already assigned above it.
     */
    private RetrofitUtilGame mRetrofitUtilGame = RetrofitUtilGame.getInstance();

    private GameApi mGameApi = mRetrofitUtilGame.getRetrofitApi(GameApi.class);

    /**
     * Field initializers run before this empty body, so a new manager is ready to use.
     */
    public GameApiManager() {

    }

    public HttpRequest getGameUserDataHttpRequest() {
        HttpRequest httpRequest =new HttpRequest();
        httpRequest.setIdentify(GET_GAME_USER_DATA);
        // Serializes to the data query value {"version":"11"}, a single string entry.
        Map map = new HashMap<String, Object>();
        map.put("version", "11");
        httpRequest.setObservable(mGameApi.getGameUserData(mRetrofitUtilGame.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }

    /**
     * Sends only the token, with no data parameter.
     */
    public HttpRequest getGameInfoHttpRequest(){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_GAME_INFO);
        httpRequest.setObservable(mGameApi.getGameInfo(mRetrofitUtilGame.getToken()));
        return httpRequest;
    }

    public HttpRequest getGameMonsterDataHttpRequest(){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_GAME_MONSTER_DATA);
        httpRequest.setObservable(mGameApi.getGameMonsterData(mRetrofitUtilGame.getToken()));
        return httpRequest;
    }

    public HttpRequest getGameMaterialDataHttpRequest(){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_GAME_MATERIAL_DATA);
        httpRequest.setObservable(mGameApi.getGameMaterialData(mRetrofitUtilGame.getToken()));
        return httpRequest;
    }

    public HttpRequest getGameRoleLevelDataHttpRequest(){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_GAME_ROLELEVEL_DATA);
        httpRequest.setObservable(mGameApi.getGameRoleLevelData(mRetrofitUtilGame.getToken()));
        return httpRequest;
    }


}
