/*
 * Keeps robot action files on external storage under InMotion/Robot, with one subfolder per
 * category chosen in the constructor. Files in that subfolder are listed, saved, read, renamed and
 * deleted by name. listActions turns every entry into an ActionFile whose duration comes from the
 * file's bytes. I/O failures in save and read are printed rather than thrown, while a folder that
 * cannot be created throws IllegalAccessError.
 */
package com.bralatix.module.Robot.storage;

import android.os.Environment;

import com.bralatix.JavaBean.Robot.ActionFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ActionStorage {
    static {
        ActionStorage.class.getSimpleName();
    }

    private String actionDir;
    /**
     * Built once when the class loads, from the external storage path at that moment.
     */
    private static String baseDir = Environment.getExternalStorageDirectory() + "/InMotion";
    public static final String robotDir = baseDir + "/Robot";

    /**
     * Creates the base folder before the Robot folder inside it; a directory that already exists
     * is left alone.
     */
    public static void ensureDirectories() {
        File file = new File(baseDir);
        if (!file.isDirectory()) {
            if (!file.mkdirs()) {
                throw new IllegalAccessError(" cannot create download folder");
            }
        }
        file = new File(robotDir);
        if (!file.isDirectory()) {
            if (!file.mkdirs()) {
                throw new IllegalAccessError(" cannot create download folder");
            }
        }
    }

    public ActionStorage(String fileDir) {
        // Maps the category to a subfolder; any other name, such as "Music", falls back to
        // MyAcion, and a null name throws from the string switch.
        switch (fileDir) {
            case "Story":
                actionDir = robotDir + "/Story";
                break;
            case "Dance":
                actionDir = robotDir + "/Dance";
                break;
            case "MyAcion":
                actionDir = robotDir + "/MyAcion";
                break;
            default:
                actionDir = robotDir + "/MyAcion";
                break;
        }
        File file = new File(actionDir);
        if (!file.isDirectory()) {
            if (!file.mkdirs()) {
                throw new IllegalAccessError("Cannot create Robot Action folder");
            }
        }
    }

    /**
     * Creates the folder again if it disappeared after construction; an empty folder yields an
     * empty list.
     */
    public final ArrayList<ActionFile> listActions() {
        File directory = new File(actionDir);
        if (!directory.isDirectory()) {
            if (!directory.mkdirs()) {
                throw new IllegalAccessError("Cannot create Robot Action folder");
            }
        }

        ArrayList<ActionFile> list = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                ActionFile actionFile = new ActionFile();
                actionFile.setName(file.getName());
                // Every listed file starts with status 0, and its bytes are null if reading it
                // failed.
                actionFile.setStatus(0);
                byte[] bytes = readFileBytes(file);
                actionFile.setDurationFromBytes(bytes);
                list.add(actionFile);
            }
        }

        return list;
    }

    public final void saveAction(String name, ActionFile actionFile) {
        try {
            // FileOutputStream replaces any existing file of that name, and a null byte array
            // still leaves an empty file behind.
            FileOutputStream fos = new FileOutputStream(actionDir + "/" + name);
            byte[] bytes = actionFile.getBytes();
            if (bytes != null) {
                fos.write(bytes);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks and returns null when the file is missing or
     * reading fails, so callers must check for null.
     */
    public final byte[] readAction(String name) {
        byte[] bytes = null;
        try {
            FileInputStream fis = new FileInputStream(actionDir + "/" + name);
            byte[] buffer = new byte[1024];
            int count;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((count = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            bytes = baos.toByteArray();
            fis.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Uses the same chunked read as readAction, but takes the File objects that listActions gets
     * from the directory.
     */
    private static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int count;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((count = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            bytes = baos.toByteArray();
            fis.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Does nothing when no file named oldName exists in the category folder.
     */
    public final void renameAction(String oldName, String newName) {
        File file = new File(actionDir + "/" + oldName);
        if (file.exists()) {
            file.renameTo(new File(actionDir + "/" + newName));
        }
    }

    /**
     * Likewise does nothing for a name that is not present.
     */
    public final void deleteAction(String name) {
        File file = new File(actionDir + "/" + name);
        if (file.exists()) {
            file.delete();
        }
    }
}
