/*
 * Helpers for bitmaps used when sharing a coloring page. Bitmaps are loaded from the app's assets,
 * either at their own size or scaled to a square. A share image is built by multiplying the page
 * onto a background asset. The result can be written as a PNG file to the root of external
 * storage.
 */
package com.welrotec.coloring.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * One shared MULTIPLY mode: white pixels of the page leave the background unchanged and darker
     * pixels darken it, so only the page's lines and colors show.
     */
    private static PorterDuffXfermode multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

    public static Bitmap composeShareImage(Context context, Bitmap coloringPage) throws IOException {
        Bitmap bg = BitmapUtils.loadAssetBitmap(context, "share_bg.png");
        // Decoded bitmaps are immutable by default and a Canvas needs a mutable bitmap, so the
        // background is copied first.
        bg = bg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bg);
        Paint paint = new Paint();
        if (coloringPage != null) {
            paint.setXfermode(multiplyMode);
            paint.setAntiAlias(true);
            // The page is drawn at its own size with its top-left corner 100 pixels in from each
            // edge, so a page larger than the background minus that offset is clipped.
            canvas.drawBitmap(coloringPage, 100, 100, paint);
        }
        return bg;
    }

    public static Bitmap loadAssetBitmap(Context context, String fileName) throws IOException {
        InputStream assetIn = context.getAssets().open(fileName);
        Bitmap bg = BitmapFactory.decodeStream(assetIn);
        assetIn.close();
        return bg;
    }

    public static Bitmap loadScaledAssetBitmap(Context context, String assetName, int size) throws IOException {
        InputStream assetIn = context.getAssets().open(assetName);
        Bitmap bg = BitmapFactory.decodeStream(assetIn);
        assetIn.close();
        // The result is always size by size, so a non-square asset loses its aspect ratio; true
        // turns on filtering while scaling.
        bg = Bitmap.createScaledBitmap(bg, size, size, true);
        return bg;
    }

    public static File saveBitmapToStorage(Bitmap bitmap, String fileName) throws IOException {
        // Files go straight into the storage root, not into a subfolder.
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        File storageDir = new File(storage);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File imageFile = new File(storageDir, fileName);
        if (imageFile.exists()) {
            // Any earlier file with the same name is removed, so the new image replaces it.
            imageFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A write error is thrown to the caller, so the File is returned only once written.
        return imageFile;
    }
}
