/*
 * Opens the system chooser to send one image file, with optional text. The file is exposed through
 * the app's FileProvider authority (package name plus ".fileprovider") with temporary read
 * permission. The file must be in a path that provider serves, or getUriForFile throws
 * IllegalArgumentException.
 */
package com.vallelia.veryfitpro.common.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a picture with the apps of the phone (the system's share sheet).
 */
public class LocalShareUtil {

    public static void shareImg(Activity activity, String imagePath, String text) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
