package com.bralatix.eventbus.BluetoothEvent;

import java.util.ArrayList;

/**
 * Posted when the robot file list sync ended: result code (0 = ok) and the file names read.
 */
public class RobotSyncFileEvent {
    private int result_code;
    private ArrayList<String> fileArrayList;

    public RobotSyncFileEvent(int result_code, ArrayList<String> fileArrayList) {
        this.result_code = result_code;
        this.fileArrayList = fileArrayList;
    }

    public int getResult_code() {
        return result_code;
    }

    public ArrayList<String> getFileArrayList() {
        return fileArrayList;
    }
}
