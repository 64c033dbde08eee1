package com.lanbefen.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a saved image in the phone's viewer: through the app's FileProvider (a content Uri with
 * read permission) from Android 7, where a file Uri may not leave the app, and as a file Uri before.
 */
public class ImageViewer {

    public static void open(Activity activity, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(activity, "in.norvevio.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        activity.startActivity(intent);
    }
}
