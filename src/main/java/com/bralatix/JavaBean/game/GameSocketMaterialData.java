/*
 * Carries one material count update, keyed by sync id, user, material and timestamp.
 */
package com.bralatix.JavaBean.game;

/*
用于接收后台socket中的信息体
 */
public class GameSocketMaterialData {

    /** 客户端提供的SyncId */
    public int syncId;
    /** 玩家ID */
    public int userId;

    /** 材料ID */
    public int materialId;

    /** 材料数量 */
    public int quantity;
    /**
     * Not set by either constructor, so it stays 0 until assigned directly.
     */
    public long newquantity;

    /** 时间戳 */
    public long time;

    public GameSocketMaterialData(int syncId, int userId,
                                  int materialId,
                                  int quantity,long time) {

        this.syncId = syncId;
        this.userId = userId;
        this.materialId = materialId;
        this.quantity = quantity;
        this.time = time;
    }

    /**
     * Leaves every field at 0.
     */
    public GameSocketMaterialData() {

    }
}
