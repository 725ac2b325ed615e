/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

    /**
     * A content Uri of the last file createImageFile made, which another app may write to.
     */
    public static Uri uri;

    /**
     * Creates a new empty JPEG file in dir; null if it could not be created.
     */
    public static File createImageFile(Context context, boolean isCrop, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, (isCrop ? "crop_" : "img_") + System.currentTimeMillis() + ".jpg");
        try {
            if (!file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        return file;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The file's text, or null if it cannot be read.
     */
    public static String readStringFromFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
