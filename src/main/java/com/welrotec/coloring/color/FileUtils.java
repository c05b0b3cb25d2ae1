package com.welrotec.coloring.color;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class FileUtils {
    public static void renameInFilesDir(Context context, String oldName, String newName) {
        // Names are resolved relative to the app's private files directory.
        File source = new File(context.getFilesDir() + "/" + oldName);
        File target = new File(context.getFilesDir() + "/" + newName);
        if (source.exists()) {
            source.renameTo(target);
        }
    }

    /**
     * Renames the image and its ".col" region file with the same millisecond suffix. For example,
     * with time 12345, "a.png" becomes "a.png-12345" and "a.png.col" becomes "a.png.col-12345".
     */
    public static void archiveFile(String imageName) {
        File file = new File(imageName);
        if (file.exists()) {
            // get current time
            long timestamp = new Date().getTime();
            renameFile(imageName, imageName + "-" + timestamp);
            renameFile(imageName + ".col", imageName + ".col" + "-" + timestamp);
        }
    }

    public static void renameFile(String oldName, String newName) {
        File source = new File(oldName);
        File target = new File(newName);
        if (source.exists()) {
            // The result of renameTo is ignored, so a failed rename goes unnoticed.
            source.renameTo(target);
        }
    }


    public static boolean existsInFilesDir(Context context, String fileName) {
        File source = new File(context.getFilesDir() + "/" + fileName);
        if (source.exists()) {
            return true;
        }
        return false;
    }

    public static void archiveInFilesDir(Context context, String imageName) {
        File file = new File(context.getFilesDir() + "/" + imageName);
        if (file.exists()) {
            // get current time
            long timestamp = new Date().getTime();
            renameInFilesDir(context, imageName, imageName + "-" + timestamp);
            renameInFilesDir(context, imageName + ".col", imageName + ".col" + "-" + timestamp);
        }
    }

    public static void restoreArchivedFile(String imageName) {
        String baseImageName;
        String timestamp;
        // The first '-' in the file name, after the last '/', starts the timestamp; a '-' in a
        // directory name does not count.
        int timestampPos = imageName.indexOf("-", imageName.lastIndexOf('/') + 1);
        if (timestampPos != -1) {
            baseImageName = imageName.substring(0, timestampPos);
            // The timestamp keeps its leading '-', so "a.png-12345" restores "a.png.col-12345" to
            // "a.png.col".
            timestamp = imageName.substring(timestampPos);
        } else {
            return;
        }
        Log.i("files", "baseImageName=" + baseImageName);
        Log.i("files", "timestamp=" + timestamp);
        renameFile(imageName, baseImageName);
        renameFile(baseImageName + ".col" + timestamp, baseImageName + ".col");
    }

    public static String getBaseNameInFilesDir(Context context, String imageName) {
        // remove the timestamp from image name before
        String filesDirPrefix = context.getFilesDir().getPath() + "/";
        String baseImageName;
        // Same rule as restoreArchivedFile, applied before the directory prefix is removed.
        int timestampPos = imageName.indexOf("-", imageName.lastIndexOf('/') + 1);
        if (timestampPos != -1) {
            baseImageName = imageName.substring(0, timestampPos);
        } else {
            baseImageName = imageName;
        }

        // strip the files dir prefix
        return baseImageName.replace(filesDirPrefix, "");
    }

    public static String getBaseName(String imageName) {
        int timestampPos = imageName.indexOf("-", imageName.lastIndexOf('/') + 1);
        if (timestampPos != -1) {
            return imageName.substring(0, timestampPos);
        } else {
            return imageName;
        }
    }


    public static void deleteFile(String path) {
        File file = new File(path);
        file.delete();
    }

    /**
     * Returns true only if the file already existed or was just created by this call.
     */
    public static boolean ensureFileExists(String path) {
        File file = new File(path);
        boolean exists = file.exists();
        if (!exists) {
            // find first '/' that is not at the first character
            int idx = path.indexOf('/', 1);
            if (idx < 1) {
                return false;
            }

            // look to see if the second level of folder exists, ie: /mnt or /data
            // if it does not exist it will always cause us to fail
            String mntFolder = path.substring(0, idx);
            File mntFile = new File(mntFolder);
            // If the top-level folder is missing, creating parents would fail anyway, so this
            // returns early.
            if (!mntFile.exists()) {
                return false;
            }
            file.getParentFile().mkdirs();

            try {
                // createNewFile returns false if the file appeared in the meantime.
                exists = file.createNewFile();
            } catch (IOException e) {
            }
        }
        return exists;
    }
}
