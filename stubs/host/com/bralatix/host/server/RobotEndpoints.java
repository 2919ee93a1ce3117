package com.bralatix.host.server;

import static com.bralatix.host.server.ApiServer.map;
import static com.bralatix.host.server.ApiServer.ok;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.util.ApiUrls;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The robot's endpoints: the official actions the robot screens download (RobotApi
 * getAppSequenceList: ActionOfficial beans, filtered by the motionType the app sends, "1" story, "2"
 * dance), the action files themselves, and the robot firmware check and image
 * (RobotFirmwareUpgradeActivity: baseUrl + "updateFirmware", FirmwareVersionCallback reads firmwareName,
 * versionCode, url, description). Kept in memory.
 */
public final class RobotEndpoints {
  /** One official action: its bean fields and the file served at fileUrl. */
  public static final class Action {
    public final String appMotionId;
    public final String name;
    public final String motionType;
    public final int seconds;
    public final byte[] file;

    Action(String appMotionId, String name, String motionType, int seconds) {
      this.appMotionId = appMotionId;
      this.name = name;
      this.motionType = motionType;
      this.seconds = seconds;
      ActionFile action = new ActionFile();
      action.setDuration(seconds * 1000);
      this.file = action.getBytes();
    }

    String path() {
      return "robot/actions/" + appMotionId + ".act";
    }
  }

  public static final Map<String, Action> ACTIONS = new LinkedHashMap<>();
  /** The robot firmware offered: its version and image (last byte = XOR of the others, as the app checks). */
  public static volatile String firmwareVersion = "1.0.4";
  public static volatile byte[] firmwareImage = xorSummed(new byte[1000]);

  static {
    for (Action a : new Action[] {new Action("11", "story-1", "1", 30), new Action("21", "dance-1", "2", 20),
        new Action("22", "dance-2", "2", 75)}) {
      ACTIONS.put(a.appMotionId, a);
    }
  }

  private RobotEndpoints() {}

  static byte[] xorSummed(byte[] data) {
    byte sum = 0;
    for (int i = 0; i < data.length - 1; i++) {
      data[i] = (byte) (i * 13);
      sum ^= data[i];
    }
    data[data.length - 1] = sum;
    return data;
  }

  static void register(ApiServer server) {
    server.on(() -> ApiUrls.serverUrl + "getAppSequenceList", call -> {
      String type = call.str("motionType");
      List<Object> list = new ArrayList<>();
      synchronized (ACTIONS) {
        for (Action a : ACTIONS.values()) {
          if (type.isEmpty() || type.equals(a.motionType)) {
            list.add(map("appMotionId", a.appMotionId, "name", a.name, "fileUrl", ApiUrls.baseUrl + a.path(),
                "motionType", a.motionType, "continuousTime", a.seconds));
          }
        }
      }
      return ok(list);
    });
    synchronized (ACTIONS) {
      for (Action a : ACTIONS.values()) {
        server.on(() -> ApiUrls.baseUrl + a.path(), call -> a.file);
      }
    }
    server.on(() -> ApiUrls.baseUrl + "updateFirmware", call -> ok(map("firmwareName", "robot ", "versionCode", firmwareVersion,
        "url", ApiUrls.baseUrl + "robot/firmware/update.bin", "description", "<p>" + firmwareVersion + "</p>")));
    server.on(() -> ApiUrls.baseUrl + "robot/firmware/update.bin", call -> firmwareImage);
  }
}
