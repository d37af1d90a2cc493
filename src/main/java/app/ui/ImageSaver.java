/*
 * Saves a bitmap as a new image entry in the device's shared media store.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public final class ImageSaver {
    /**
     * Writes the bitmap into the shared Pictures collection through MediaStore under the given
     * display name and MIME type. Failures are thrown to the caller.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String displayName, String mimeType, Bitmap.CompressFormat format) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // RELATIVE_PATH is a column only from API 29, so older versions leave it out.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider will not create the row; that is turned into an
        // IOException so callers see one failure type.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + displayName);
        }
        // try-with-resources closes the stream even when compress fails; quality 100 does not
        // matter for lossless formats such as PNG.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(format, 100, out)) {
                throw new IOException("Could not write " + displayName);
            }
        }
    }
}
