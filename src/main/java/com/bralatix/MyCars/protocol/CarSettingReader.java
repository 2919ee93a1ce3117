/*
 * Sends parameter requests over BLE and searches local directories for files ending in a given
 * suffix. The five request methods each build a type-8, mode-5 packet whose header holds the
 * parameter number in bytes 0 to 3 and an offset in bytes 4 to 7. Each then blocks on awaitReply
 * with a timeout of 2000, using the one response slot taken at construction. They differ in the
 * command they send, in whether they read the reply's header int or its payload, and in the value
 * they return on failure. findFiles is separate and collects its results in the shared files list.
 */
package com.bralatix.MyCars.protocol;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * 两轮车设置界面的公共操作类
 */

public final class CarSettingReader {
    /** 找到的文件路径 */
    private ArrayList<String> files = new ArrayList();
    private BleManager connection = BleManager.getInstance();
    /**
     * The single slot used by every request this object makes, for its whole lifetime.
     */
    private int connectionId;

    /**
     * When AppConstants.bluetoothSupported is false no slot is taken, so connectionId stays 0 for every
     * later request.
     */
    public CarSettingReader() {
        if (AppConstants.bluetoothSupported) {
            connectionId = connection.addResponseSlot();
        }
    }

    /**
     * 打开文件
     * @param paramNumber 参数ID
     * @return 是否打开成功。1为成功，-1为失败
     */
    public final int queryStatus(int paramNumber) {
        // The four bytes from intToBytes fill header[0..3], and offset 0 fills header[4..7].
        byte[] paramBytes = AppConstants.intToBytes(paramNumber);
        byte[] offsetBytes = AppConstants.intToBytes(0);
        new StringBuilder("打开文件").append(paramNumber).append(" 0");
        BlePacket fileOpenCommand = new BlePacket();
        fileOpenCommand.type = 8;
        fileOpenCommand.command = AppConstants.CMD_OPEN_FILE;
        fileOpenCommand.mode = 5;
        fileOpenCommand.header[0] = paramBytes[0];
        fileOpenCommand.header[1] = paramBytes[1];
        fileOpenCommand.header[2] = paramBytes[2];
        fileOpenCommand.header[3] = paramBytes[3];
        fileOpenCommand.header[4] = offsetBytes[0];
        fileOpenCommand.header[5] = offsetBytes[1];
        fileOpenCommand.header[6] = offsetBytes[2];
        fileOpenCommand.header[7] = offsetBytes[3];
        fileOpenCommand.state = AppConstants.CommandType.normal;
        BlePacket replyPacket = connection.awaitReply(connectionId, fileOpenCommand,
                2000);
        if (replyPacket != null) {
            // Any header int of 1 or more counts as success; 0, negative values and no reply all
            // give -1.
            return (AppConstants.bytesToInt(0, replyPacket.header) <= 0)
                    ? -1 : 1;
        } else {
            return -1;
        }
    }

    /**
     * 读取指定变量的值
     * @param paramNumber 参数ID
     * @return 参数的值
     */
    public final IntResponse readValue(int paramNumber) {
        byte[] paramBytes = AppConstants.intToBytes(paramNumber);
        byte[] offsetBytes = AppConstants.intToBytes(0);
        BlePacket readParameterCommand = new BlePacket();
        readParameterCommand.type = 8;
        readParameterCommand.command = AppConstants.CMD_READ_VALUE;
        readParameterCommand.mode = 5;
        readParameterCommand.header[0] = paramBytes[0];
        readParameterCommand.header[1] = paramBytes[1];
        readParameterCommand.header[2] = paramBytes[2];
        readParameterCommand.header[3] = paramBytes[3];
        readParameterCommand.header[4] = offsetBytes[0];
        readParameterCommand.header[5] = offsetBytes[1];
        readParameterCommand.header[6] = offsetBytes[2];
        readParameterCommand.header[7] = offsetBytes[3];
        readParameterCommand.state = AppConstants.CommandType.normal;
        BlePacket responsePacket = connection.awaitReply(connectionId, readParameterCommand,
                2000);
        if (responsePacket != null) {
            // A header int of 0 yields an IntResponse whose value is -1, while no reply at all
            // yields null, so callers need a null check before getValue.
            if (AppConstants.bytesToInt(0, responsePacket.header) == 0) {
                return new IntResponse(null);
            }
            // On success the value is decoded from the payload, not from the header.
            return new IntResponse(responsePacket.payload);
        }
        return null;
    }

    /**
     * 读取参数的整数值
     * @param paramNumber 参数ID
     * @return 读取到的整数，失败时为0
     */
    public final int readInt(int paramNumber) {
        byte[] paramBytes = AppConstants.intToBytes(paramNumber);
        byte[] offsetBytes = AppConstants.intToBytes(0);
        BlePacket readLengthCommand = new BlePacket();
        readLengthCommand.type = 8;
        readLengthCommand.command = AppConstants.CMD_READ_INT;
        readLengthCommand.mode = 5;
        readLengthCommand.header[0] = paramBytes[0];
        readLengthCommand.header[1] = paramBytes[1];
        readLengthCommand.header[2] = paramBytes[2];
        readLengthCommand.header[3] = paramBytes[3];
        readLengthCommand.header[4] = offsetBytes[0];
        readLengthCommand.header[5] = offsetBytes[1];
        readLengthCommand.header[6] = offsetBytes[2];
        readLengthCommand.header[7] = offsetBytes[3];
        readLengthCommand.state = AppConstants.CommandType.normal;
        BlePacket replyPacket = connection.awaitReply(connectionId, readLengthCommand,
                2000);
        // No reply returns 0, the same value a header of 0 gives.
        return (replyPacket != null)
                ? AppConstants.bytesToInt(0, replyPacket.header) : 0;
    }

    /**
     * 检查是否启用了指定的变量
     * @param paramNumber 参数ID
     * @return 是否已启用此参数
     */
    public final int checkEnabled(int paramNumber) {
        byte[] paramBytes = AppConstants.intToBytes(paramNumber);
        byte[] offsetBytes = AppConstants.intToBytes(0);
        BlePacket checkEnableCommand = new BlePacket();
        checkEnableCommand.type = 8;
        checkEnableCommand.command = AppConstants.CMD_CHECK_ENABLED;
        checkEnableCommand.mode = 5;
        checkEnableCommand.header[0] = paramBytes[0];
        checkEnableCommand.header[1] = paramBytes[1];
        checkEnableCommand.header[2] = paramBytes[2];
        checkEnableCommand.header[3] = paramBytes[3];
        checkEnableCommand.header[4] = offsetBytes[0];
        checkEnableCommand.header[5] = offsetBytes[1];
        checkEnableCommand.header[6] = offsetBytes[2];
        checkEnableCommand.header[7] = offsetBytes[3];
        checkEnableCommand.state = AppConstants.CommandType.normal;
        BlePacket replyPacket = connection.awaitReply(connectionId, checkEnableCommand,
                2000);
        if (replyPacket != null) {
            // Only a header int of exactly 1 counts as enabled; any other value, such as 2 or -1,
            // gives 0, and so does no reply.
            return (AppConstants.bytesToInt(0, replyPacket.header) == 1)
                    ? 1 : 0;
        }
        return 0;
    }

    /**
     * 读取指定变量的原始数据
     * @param paramNumber 参数ID
     * @return 读取到的数据，失败时为null
     */
    public final byte[] readBytes(int paramNumber) {
        byte[] paramBytes = AppConstants.intToBytes(paramNumber);
        // This request alone sends offset 80 in header[4..7] instead of 0.
        byte[] offsetBytes = AppConstants.intToBytes(80);

        BlePacket readBytesCommand = new BlePacket();
        readBytesCommand.type = 8;
        readBytesCommand.command = AppConstants.CMD_READ_BYTES;
        readBytesCommand.mode = 5;
        readBytesCommand.header[0] = paramBytes[0];
        readBytesCommand.header[1] = paramBytes[1];
        readBytesCommand.header[2] = paramBytes[2];
        readBytesCommand.header[3] = paramBytes[3];
        readBytesCommand.header[4] = offsetBytes[0];
        readBytesCommand.header[5] = offsetBytes[1];
        readBytesCommand.header[6] = offsetBytes[2];
        readBytesCommand.header[7] = offsetBytes[3];
        readBytesCommand.state = AppConstants.CommandType.normal;
        BlePacket replyPacket = connection.awaitReply(connectionId, readBytesCommand,
                2000);
        // Gives null when no reply arrives, and otherwise whatever payload the reply holds.
        return (replyPacket != null) ? replyPacket.payload : null;
    }

    /**
     * 查找以指定后缀结尾的文件，子目录（隐藏目录除外）会被递归查找
     * @param rootPath 根路径
     * @param extension 文件路径的最后n个字符
     * @param listFilesRecursively 为false时遇到第一个文件即停止当前目录的查找
     * @return 文件路径列表，目录不存在时为null
     */
    public final ArrayList<String> findFiles(String rootPath, String extension,
                                             boolean listFilesRecursively) {
        // Every call, recursive ones included, clears this shared list, and the method returns the
        // list itself.
        files.clear();
        File targetDirectory = new File(rootPath);
        // A missing root returns null, while a root that exists but is empty or cannot be listed
        // returns the empty list.
        if (!targetDirectory.exists()) {
            return null;
        }
        // listFiles returns null for a path that exists but cannot be listed, and such a path
        // yields no files.
        File[] filesInDirectory = targetDirectory.listFiles();
        if (filesInDirectory == null) {
            return files;
        }
        for (int i = 0; i < filesInDirectory.length; i++) {
            File currentFile = filesInDirectory[i];
            if (currentFile.isFile()) {
                // A suffix match on the full path: its last extension.length() characters must
                // equal extension exactly, case included.
                if (currentFile.getPath().substring(currentFile.getPath().length() - extension.length()).equals(extension)) {
                    files.add(currentFile.getPath());
                }
                // In non-recursive mode the loop ends at the first file in listFiles order,
                // whether it matched or not; subdirectories listed before that file have already
                // been searched.
                if (!listFilesRecursively) {
                    break;
                }
            } else if (currentFile.isDirectory() && currentFile.getPath().indexOf("/.") == -1) {
                // The recursive call clears files, so the matches found so far are saved and then
                // put back in front. Example: a.txt is found, then directory d yields b.txt; files
                // becomes [b.txt] and then [a.txt, b.txt].
                ArrayList<String> foundSoFar = new ArrayList<String>(files);
                findFiles(currentFile.getPath(), extension, listFilesRecursively);
                files.addAll(0, foundSoFar);
            }
        }
        return files;
    }
}
