/*
 * Builds outgoing socket frames and decodes incoming ones. Each builder wraps its payload in
 * SocketData with connectionType 1 and a fixed info type, serialises it with the shared Gson
 * instance and appends SocketConnection.endTag. The connection's reader thread calls
 * dispatchMessages with the text it has collected. That method cuts off each complete frame, posts
 * an event on the default EventBus chosen by info type, calls the connection's callback for note
 * and camp frames, and returns the unfinished remainder.
 */
package com.bralatix.MyInformation.message;

import com.bralatix.util.ByteUtils;
import com.bralatix.util.DeviceInfo;


import com.google.gson.Gson;
import com.bralatix.JavaBean.Socket.CampMessageConfirmData;
import com.bralatix.JavaBean.Socket.CampSendData;
import com.bralatix.JavaBean.Socket.ClubMessageConfirmData;
import com.bralatix.JavaBean.Socket.ClubSendData;
import com.bralatix.JavaBean.Socket.NoteMessageConfirmData;
import com.bralatix.JavaBean.Socket.NoteSendData;
import com.bralatix.JavaBean.Socket.SocketData;
import com.bralatix.JavaBean.Socket.SocketReceiveData;
import com.bralatix.eventbus.game.GameBattleAwardResult;
import com.bralatix.eventbus.game.GameBattleJoin;
import com.bralatix.eventbus.game.GameBattleMonsterResult;
import com.bralatix.eventbus.game.GameBattleQuit;
import com.bralatix.eventbus.game.GameBattleUserResult;
import com.bralatix.eventbus.game.GameCampMessage;
import com.bralatix.eventbus.game.GameLandInfo;
import com.bralatix.eventbus.game.GameLandList;
import com.bralatix.eventbus.game.GameMaterialQuantity;
import com.bralatix.eventbus.game.GameMonsterBossInfo;
import com.bralatix.eventbus.game.GameNoteMessage;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.util.MyApplicationLike;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class SocketMessages {
    /**
     * Holder idiom: Gson is created the first time GsonHolder is used, and Java class
     * initialisation ensures it is created once even when several threads call in.
     */
    static final class GsonHolder {
        public static final Gson gson = new Gson();
    }

    /**
     * 获取GSON实例
     */
    public static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * 生成发送小纸条json字符串
     */
    public static String buildNoteSendMessage(NoteSendData data) {
        // Every builder produces the same shape: the SocketData fields as JSON, followed by
        // endTag, so the receiver can split frames on the tag.
        SocketData<NoteSendData> socketData = new SocketData<>();
        socketData.setConnectionType(1);
        socketData.setInfoType(110001);
        socketData.setData(data);
        return GsonHolder.gson.toJson(socketData) + SocketConnection.endTag;
    }

    /**
     * 生成发送俱乐部消息json字符串
     */
    public static String buildClubSendMessage(ClubSendData data) {
        SocketData<ClubSendData> socketData = new SocketData<>();
        socketData.setConnectionType(1);
        socketData.setInfoType(110002);
        socketData.setData(data);
        return GsonHolder.gson.toJson(socketData) + SocketConnection.endTag;
    }

    /*
     * 生成发送营地消息json字符串
     * */
    public static String buildCampSendMessage(CampSendData data) {
        SocketData<CampSendData> socketData = new SocketData<>();
        socketData.setConnectionType(1);
        // Uses the same info type as buildClubSendMessage; incoming frames of that type are routed
        // to GameCampMessage and onCampMessage.
        socketData.setInfoType(110002);
        socketData.setData(data);
        return GsonHolder.gson.toJson(socketData) + SocketConnection.endTag;
    }

    /**
     * 生成小纸条确认消息json字符串
     */
    public static String buildNoteConfirmMessage(NoteMessageConfirmData data) {
        SocketData<NoteMessageConfirmData> socketData = new SocketData<>();
        socketData.setConnectionType(1);
        socketData.setInfoType(110011);
        socketData.setData(data);
        return GsonHolder.gson.toJson(socketData) + SocketConnection.endTag;
    }

    /**
     * 生成俱乐部消息确认json字符串
     */
    public static String buildClubConfirmMessage(ClubMessageConfirmData data) {
        SocketData<ClubMessageConfirmData> socketData = new SocketData<>();
        socketData.setConnectionType(1);
        socketData.setInfoType(110012);
        socketData.setData(data);
        return GsonHolder.gson.toJson(socketData) + SocketConnection.endTag;
    }

    /**
     * 生成营地消息确认json字符串
     */
    public static String buildCampConfirmMessage(CampMessageConfirmData data) {
        SocketData<CampMessageConfirmData> socketData = new SocketData<>();
        socketData.setConnectionType(1);
        // Uses the same info type as buildClubConfirmMessage, so the two confirmations differ only
        // in their data.
        socketData.setInfoType(110012);
        socketData.setData(data);
        return GsonHolder.gson.toJson(socketData) + SocketConnection.endTag;
    }

    /**
     * 生成物品数量信息json字符串
     */
    public static String buildMaterialQuantityMessage(long userId, long materialId, float quantity) {
        // All values go into the map as strings, so Gson writes them as JSON strings: a quantity
        // of 2.5f becomes "2.5", not a number.
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(200001);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", String.valueOf(userId));
        dataMap.put("materialId", String.valueOf(materialId));
        dataMap.put("quantity", String.valueOf(quantity));
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * Same info type as buildMaterialQuantityMessage, plus syncId and deviceNumber keys; a
     * quantity of 3f is sent as "3.0".
     */
    public static String buildSyncMaterialQuantityMessage(int syncId, long userId, long materialId, float quantity) {
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(200001);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("syncId", String.valueOf(syncId));
        dataMap.put("userId", String.valueOf(userId));
        dataMap.put("materialId", String.valueOf(materialId));
        dataMap.put("quantity", String.valueOf(quantity));
        dataMap.put("deviceNumber", DeviceInfo.getDeviceId());
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * 生成BOSS怪数据请求json字符串
     */
    public static String buildMonsterBossRequest(int positionId) {
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(210007);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("monsterPositionId", String.valueOf(positionId));
        // userId is read from the application's game user data rather than passed in, so
        // getGameUserData must return a user when this is called.
        dataMap.put("userId", String.valueOf(MyApplicationLike.getInstance().getGameUserData().getUserId()));
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * 生成加入地块json字符串
     */
    public static String buildBattleJoinMessage(long userId, long positionId) {
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(210001);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", String.valueOf(userId));
        dataMap.put("monsterPositionId", String.valueOf(positionId));
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * 生成退出战斗json字符串
     */
    public static String buildBattleQuitMessage(long userId, long positionId) {
        // Same payload keys as the join frame; only the info type tells join from quit.
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(210002);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", String.valueOf(userId));
        dataMap.put("monsterPositionId", String.valueOf(positionId));
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * 生成攻击怪物json字符串
     */
    public static String buildBattleAttackMessage(long userId, long positionId, long materialId, int quantity) {
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(210003);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", String.valueOf(userId));
        dataMap.put("monsterPositionId", String.valueOf(positionId));
        dataMap.put("materialId", String.valueOf(materialId));
        // quantity is an int here, so it is written without a decimal point ("3"), unlike the
        // float quantities of the material frames ("3.0").
        dataMap.put("quantity", String.valueOf(quantity));
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * 生成地块请求json字符串
     */
    public static String buildLandListMessage(double lat, double lng) {
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(220003);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("latitude", String.valueOf(lat));
        dataMap.put("longitude", String.valueOf(lng));
        // landCount is levelLimit squared; for example, a limit of 5 asks for 25 lands.
        dataMap.put("landCount", String.valueOf(GameConstants.levelLimit * GameConstants.levelLimit));
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * 生成通知用户信息message
     */
    public static String buildUserRequestMessage(long userId) {
        SocketData<Map<String, String>> socketRequest = new SocketData<>();
        socketRequest.setConnectionType(1);
        socketRequest.setInfoType(200003);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", String.valueOf(userId));
        socketRequest.setData(dataMap);

        return GsonHolder.gson.toJson(socketRequest) + SocketConnection.endTag;
    }

    /**
     * Consumes complete frames from the front of buffer and returns the text after the last
     * endTag. Example: "F1#\t#F2#\t#par" dispatches F1 and F2 and returns "par", which the caller
     * keeps and prefixes to its next read. Text with no endTag is returned unchanged.
     */
    public static String dispatchMessages(SocketConnection connection, String buffer) {
        while (buffer.indexOf(SocketConnection.endTag) >= 0) {
            int index = buffer.indexOf(SocketConnection.endTag);
            String message = buffer.substring(0, index);
            // A malformed frame makes fromJson throw JsonSyntaxException, which is unchecked and
            // is caught neither here nor by the read loop, which only catches IOException.
            SocketReceiveData receiveData = SocketMessages.getGson().fromJson(message, SocketReceiveData.class);
            // An empty frame (the end tag alone) reads as null: it is only consumed.
            if (receiveData == null) receiveData = new SocketReceiveData();
            // data is only the frame's data member, serialised again as JSON; a missing data
            // member becomes the text null.
            String data = SocketMessages.getGson().toJson(receiveData.getData());
            // Info types with no case below are consumed without posting any event.
            switch (receiveData.getInfoType()) {
                case 110001: //收到小纸条消息
                    EventBus.getDefault().post(new GameNoteMessage(data));
                    connection.onNoteMessage(data);
                    break;
                case 110002: // 收到俱乐部消息
                    EventBus.getDefault().post(new GameCampMessage(data));
                    connection.onCampMessage(data);
                    break;

                case 200002: //物品数量信息
                    EventBus.getDefault().post(new GameMaterialQuantity(data));
                    break;

                case 200003: //刷新用户信息
                    // This case and the 210002, 210005, 210006 and 220003 cases pass the whole raw
                    // frame instead of data, so their handlers must read the envelope themselves.
                    EventBus.getDefault().post(new RawMessage(message));
                    break;

                case 210001: //地块中成员加入的信息
                    EventBus.getDefault().post(new GameBattleJoin(data));
                    break;

                case 210002: // 地块中成员退出的信息
                    EventBus.getDefault().post(new GameBattleQuit(message));
                    break;

                case 210004: //用户战斗信息
                    EventBus.getDefault().post(new GameBattleUserResult(data));
                    break;

                case 210005: //怪物战斗信息
                    EventBus.getDefault().post(new GameBattleMonsterResult(message));
                    break;

                case 210006: // 战斗胜负信息
                    EventBus.getDefault().post(new GameBattleAwardResult(message));
                    break;

                case 210007: // BOSS怪返回数据
                    EventBus.getDefault().post(new GameMonsterBossInfo(data));
                    break;

                case 220002: // 占领地块成功回调
                    EventBus.getDefault().post(new GameLandInfo(data));
                    break;

                case 220003: // 地块信息返回
                    EventBus.getDefault().post(new GameLandList(message));
                    break;
            }
            // Drops the frame and its tag: for "A#\t#B", index 1 plus the tag length of 3 gives
            // substring(4), which is "B".
            buffer = buffer.substring(index + SocketConnection.endTag.length(), buffer.length());
        }
        return buffer;
    }

    /**
     * Identity conversion: source is returned unchanged, and destinationType is ignored.
     */
    public final Object convert(Object source) {
        return source;
    }

    public final Object convert(Object source, Type destinationType) {
        return source;
    }

    /**
     * The decision is left entirely to ByteUtils.canHandle.
     */
    public final boolean canHandle(Class<?> certificate) {
        return ByteUtils.canHandle(certificate);
    }
}
