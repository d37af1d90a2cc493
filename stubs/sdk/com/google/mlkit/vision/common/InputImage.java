// Stand-in for ML Kit's input image (com.google.mlkit is not served): the two factories the app calls. An
// image is held as a Bitmap (a picked photo) or as a camera frame, for app.barcode's scanner, which reads a
// frame as it lies (zxing finds QR codes at any rotation).
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final Bitmap bitmap;
    private final Image mediaImage;

    private InputImage(Bitmap bitmap, Image mediaImage) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
    }

    /** Reads and decodes the image behind a file or content Uri. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode an image from " + uri);
            }
            return new InputImage(bitmap, null);
        }
    }

    /** Wraps a camera frame (YUV_420_888) taken at the given rotation. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, image);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public Image getMediaImage() {
        return mediaImage;
    }
}
