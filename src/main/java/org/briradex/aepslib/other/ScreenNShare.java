/*
 * Captures a receipt screen as one PNG and hands it to the system share sheet. The bitmap is as
 * wide as the scroll view and as tall as the title bar plus the whole scrolled content, not only
 * the visible part. Any failure while drawing, saving or sharing is printed and swallowed, so the
 * caller gets no signal.
 */
package org.briradex.aepslib.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares a receipt as an image: the title bar above the whole content of the scroll view, saved as
 * a PNG in the app's cache and offered to a share chooser through the app's FileProvider.
 */
public class ScreenNShare {

    public void sendImage(ScrollView scrollView, View titleBar, Context context) {
        try {
            View content = scrollView.getChildAt(0);
            int width = scrollView.getWidth();
            int titleHeight = titleBar == null ? 0 : titleBar.getHeight();
            // A 120 px title over 2400 px of content gives a 2520 px bitmap.
            int height = titleHeight + (content == null ? scrollView.getHeight() : content.getHeight());
            // Clamps each side to at least 1 px, since createBitmap rejects zero sizes, which a
            // view that has not been laid out yet reports.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            if (titleBar != null) {
                titleBar.draw(canvas);
                // Moves the origin down so the content is drawn below the title, not over it.
                canvas.translate(0, titleHeight);
            }
            if (content != null) {
                content.draw(canvas);
            } else {
                scrollView.draw(canvas);
            }

            File file = new File(context.getCacheDir(), "AEPS_Receipt_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            // The authority is the package name plus ".provider", which has to match the app's
            // FileProvider with the cache directory among its shared paths.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(share, "Share receipt");
            // NEW_TASK lets a context that is not an Activity start the chooser.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
