/*
 * Keeps local material counts in step with the game server over the game socket. Changes to a
 * material's pending increment are queued in a caller-supplied LinkedHashMap keyed by a fresh sync
 * id. After queuing, each path calls resendStaleMaterial, which sends at most one queued entry per
 * call, and then saves the user data through the application object. GameConstants.tick is shared
 * state that names the entry last resent. Other methods send consumption, location and user
 * requests, connecting first when the socket is down.
 */
package com.bralatix.module.go.helper;

import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSocketMaterialData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

public final class MaterialSync {

    /**
     * Minimum age in milliseconds, measured from an entry's time stamp, before resendStaleMaterial
     * sends that entry again.
     */
    private static int staleAgeMillis = 16;

    /**
     * Counts one more unit and flushes only once the pending increment reaches 5 in absolute
     * value: from 4 the call makes it 5, queues an entry of 5, moves those 5 into quantitySyn and
     * resets the increment to 0, so every fifth call starting from zero queues.
     */
    public static void accumulateMaterial(GameMaterialData gameMaterialData, GameUserData gameUserData, LinkedHashMap<Integer, GameSocketMaterialData> materialLinkedHashMap) {
        gameMaterialData.setQuantityInc(gameMaterialData.getQuantityInc() + 1);
        if (Math.abs(gameMaterialData.getQuantityInc()) < 5) return;
        long currentTimeMillis = System.currentTimeMillis();
        int newSyncId = newSyncId();
        MaterialUtil.addSocketMaterial(materialLinkedHashMap, newSyncId, new GameSocketMaterialData(newSyncId, (int) gameUserData.getUserId(), gameMaterialData.getMaterialId(), gameMaterialData.getQuantityInc(), currentTimeMillis), gameMaterialData);
        resendStaleMaterial(materialLinkedHashMap);
        gameMaterialData.setQuantitySyn(gameMaterialData.getQuantitySyn() + gameMaterialData.getQuantityInc());
        gameMaterialData.setQuantityInc(0);
        MyApplicationLike.getInstance().saveGameUserData(gameUserData);
    }

    // High bits come from the clock, the low 10 bits are random
    private static int newSyncId() {
        // The int cast keeps only the clock's low 32 bits and the shift drops 10 more, so 22 bits
        // of time survive; ids therefore wrap about every 4.2 million ms and can be negative.
        int syncId = ((int) System.currentTimeMillis() << 10) + new Random().nextInt(1024);
        new StringBuilder().append(syncId);
        return syncId;
    }

    /**
     * Queues the material's whole current increment but neither clears it nor adds it to
     * quantitySyn, so a later call queues the same total again.
     */
    public static void sendMaterialUpdate(GameUserData gameUserData, GameMaterialData gameMaterialData, LinkedHashMap<Integer, GameSocketMaterialData> materialLinkedHashMap) {
        long currentTimeMillis = System.currentTimeMillis();
        int newSyncId = newSyncId();
        MaterialUtil.addSocketMaterial(materialLinkedHashMap, newSyncId, new GameSocketMaterialData(newSyncId, (int) gameUserData.getUserId(), gameMaterialData.getMaterialId(), gameMaterialData.getQuantityInc(), currentTimeMillis), gameMaterialData);
        resendStaleMaterial(materialLinkedHashMap);
        MyApplicationLike.getInstance().saveGameUserData(gameUserData);
    }

    /**
     * Queues one entry for each material whose increment is nonzero, then runs a single resend
     * check and a single save for the whole list.
     */
    public static void sendAllMaterials(GameUserData gameUserData, LinkedHashMap<Integer, GameSocketMaterialData> materialLinkedHashMap) {
        for (int i = 0; i < gameUserData.getGameMaterialDataArrayList().size(); i++) {
            GameMaterialData materialData = gameUserData.getGameMaterialDataArrayList().get(i);
            if (materialData.getQuantityInc() != 0) {
                long currentTimeMillis = System.currentTimeMillis();
                int newSyncId = newSyncId();
                MaterialUtil.addSocketMaterial(materialLinkedHashMap, newSyncId, new GameSocketMaterialData(newSyncId, (int) gameUserData.getUserId(), materialData.getMaterialId(), materialData.getQuantityInc(), currentTimeMillis), materialData);
                new StringBuilder().append(materialData.getMaterialId());
            }
        }
        resendStaleMaterial(materialLinkedHashMap);
        MyApplicationLike.getInstance().saveGameUserData(gameUserData);
    }

    /**
     * The float is added and truncated toward zero: 3 + 2.7 gives 5, and 0 - 2.5 gives -2. The
     * queued entry carries the resulting total increment, not only this change.
     */
    public static void addMaterialQuantity(GameUserData gameUserData, LinkedHashMap<Integer, GameSocketMaterialData> materialLinkedHashMap, GameMaterialData materialData, float addQuantity) {
        materialData.setQuantityInc((int) (materialData.getQuantityInc() + addQuantity));
        int newSyncId = newSyncId();
        long currentTimeMillis = System.currentTimeMillis();
        MaterialUtil.addSocketMaterial(materialLinkedHashMap, newSyncId, new GameSocketMaterialData(newSyncId, (int) gameUserData.getUserId(), materialData.getMaterialId(), materialData.getQuantityInc(), currentTimeMillis), materialData);
        resendStaleMaterial(materialLinkedHashMap);
        MyApplicationLike.getInstance().saveGameUserData(gameUserData);
    }

    /**
     * Checks that the three counts together cover the request, then asks the server to consume it
     * without touching local counts. With quantity 10, increment -2 and synced 3 the total is 11:
     * consuming 11 passes, 12 returns false and sends nothing.
     */
    public static boolean consumeMaterialSilently(final Integer nUserId, GameMaterialData materialData, float consumeQuantity) {
        if (materialData.getQuantityInc() + materialData.getQuantity() + materialData.getQuantitySyn() < consumeQuantity) {
            return false;
        }
        MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages.buildMaterialQuantityMessage(nUserId, materialData.getMaterialId(), consumeQuantity));
        return true;
    }

    /**
     * Same check as consumeMaterialSilently, but it also lowers the local increment through
     * addMaterialQuantity, using the application's user data and sync map rather than arguments,
     * and shows the new total before sending.
     */
    public static boolean consumeMaterial(final Integer nUserId, GameMaterialData materialData, float consumeQuantity, final TextView countTextView) {
        if (materialData.getQuantityInc() + materialData.getQuantity() + materialData.getQuantitySyn() < consumeQuantity) {
            return false;
        }
        // The payer's delta is queued for the sync, as a failed steal's is; the shown count is the same
        // three-way sum used by the check above.
        addMaterialQuantity(MyApplicationLike.getInstance().getGameUserData(), MyApplicationLike.getInstance().syncMaterialDataHashMap, materialData, 0 - consumeQuantity);
        countTextView.setText(new StringBuilder().append(materialData.getQuantity() + materialData.getQuantityInc() + materialData.getQuantitySyn()).toString());
        MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages.buildMaterialQuantityMessage(nUserId, materialData.getMaterialId(), consumeQuantity));
        return true;
    }

    /**
     * Picks the entry whose sync id equals GameConstants.tick, or else the oldest remaining entry
     * in insertion order, and resends it once its stamp is more than staleAgeMillis old. The
     * chosen entry is returned whether or not it was sent; null comes back only when the socket is
     * down or the map is null or empty.
     */
    public static GameSocketMaterialData resendStaleMaterial(LinkedHashMap<Integer, GameSocketMaterialData> materialLinkedHashMap) {
        if (!MyApplicationLike.getInstance().getSocketClientGame().isConnected() || materialLinkedHashMap == null || materialLinkedHashMap.size() <= 0) {
            return null;
        }
        GameSocketMaterialData gameSocketMaterialData = materialLinkedHashMap.get(GameConstants.tick);
        if (gameSocketMaterialData == null) {
            gameSocketMaterialData = materialLinkedHashMap.entrySet().iterator().next().getValue();
        }
        if (gameSocketMaterialData.time < System.currentTimeMillis() - staleAgeMillis) {
            // Recording the id makes later calls pick this same entry again for as long as it
            // stays in the map, and refreshing its time restarts its age.
            GameConstants.tick = gameSocketMaterialData.syncId;
            MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages.buildSyncMaterialQuantityMessage(gameSocketMaterialData.syncId, (long) gameSocketMaterialData.userId, (long) gameSocketMaterialData.materialId, (float) gameSocketMaterialData.quantity));
            gameSocketMaterialData.time = System.currentTimeMillis();
            SocketMessages.buildSyncMaterialQuantityMessage(gameSocketMaterialData.syncId, (long) gameSocketMaterialData.userId, (long) gameSocketMaterialData.materialId, (float) gameSocketMaterialData.quantity);
        }
        return gameSocketMaterialData;
    }

    public static void sendLocation(LatLng latLng) {
        // The point is passed through MaterialUtil.correctLatLng before it is sent as a land-list
        // request.
        LatLng corrected = MaterialUtil.correctLatLng(latLng);
        double roundedLatitude = corrected.latitude;
        double roundedLongitude = corrected.longitude;
        MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages.buildLandListMessage(roundedLatitude, roundedLongitude));
    }

    public static void sendMaterialList(GameUserData gameUserData, ArrayList<GameMaterialData> materialDatas, LinkedHashMap<Integer, GameSocketMaterialData> materialLinkedHashMap) {
        for (int i = 0; i < materialDatas.size(); i++) {
            // Each item goes through sendMaterialUpdate, so every item gets its own resend check
            // and its own save.
            sendMaterialUpdate(gameUserData, materialDatas.get(i), materialLinkedHashMap);
        }
    }

    public static void requestMaterialSync(int adminUserId) {
        String buildUserRequestMessage = SocketMessages.buildUserRequestMessage((long) adminUserId);
        sendOrQueueMessage(buildUserRequestMessage);
    }

    /**
     * When the socket is down, this starts a connection and hands the message to DelayedSendTask,
     * which sends it about one second later.
     */
    public static void sendOrQueueMessage(String message) {
        if (MyApplicationLike.getInstance().getSocketClientGame().isConnected()) {
            MyApplicationLike.getInstance().getSocketClientGame().send(message);
            return;
        }
        MyApplicationLike.getInstance().connectSocketGame();
        new DelayedSendTask(message).execute(new Void[0]);
    }
}
