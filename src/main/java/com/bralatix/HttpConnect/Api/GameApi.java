package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.HttpConnect.JSONListTest;
import com.bralatix.JavaBean.game.GameInfo;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameUserData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 *
 * H5游戏Api
 */
public interface GameApi {

    /**
     * 获取游戏首页信息
     * @param token token
     */
    @GET("/lbs/getGameInfo")
    public Observable<HttpResponse<GameInfo>> getGameInfo(
            @Query("token") String token);

    /**
     * 获取用户数据
     * @param token token
     */
    @GET("/lbs/getUserData")
    public Observable<HttpResponse<GameUserData>> getGameUserData(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取等级列表
     * @param token token
     */
    @GET("/lbs/getRoleLevelList")
    public Observable<HttpResponse<List<GameRoleLevelData>>> getGameRoleLevelData(
            @Query("token") String token);

    /**
     * 获取材料列表
     * @param token token
     */
    @GET("/lbs/getMaterialList")
    public Observable<HttpResponse<List<GameMaterialData>>> getGameMaterialData(
            @Query("token") String token);

    /**
     * 获取怪物列表
     * @param token token
     */
    @GET("/lbs/getMonsterList")
    public Observable<HttpResponse<List<GameMonsterData>>> getGameMonsterData(
            @Query("token") String token);



    /**
     * 获取周边的boss
     * @param token token
     */
    @GET("/lbs/getNeabyBossList")
    public Observable<HttpResponse<JSONListTest>> getLatestShareArticleList(
            @Query("token") String token,
            @Query("data") String data);
}
