/*
 * Turns a bitmap into JPEG bytes for a 240 by 240 thumbnail. It crops the center square, scales it
 * down and compresses at quality 85. The input bitmap ends up recycled on every path, even when
 * Android returns it unchanged from a step, so callers must not use it afterwards.
 */
package app.charge.viewmodel;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.io.ByteArrayOutputStream;

public final class ThumbnailEncoder {
  public static final byte[] toThumbnailBytes(Bitmap bitmap) {
    return cropAndScale(bitmap);
  }

  private static final byte[] cropAndScale(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int size = RangesKt.coerceAtMost(width, height);
    // Centers the crop. For example, a 400x300 source gives size 300, left 50 and top 0, which
    // trims 50 pixels from each side.
    int left = (width - size) / 2;
    int top = (height - size) / 2;
    Bitmap squareBitmap = Bitmap.createBitmap(bitmap, left, top, size, size);
    Intrinsics.checkNotNullExpressionValue(squareBitmap, "createBitmap(...)");
    // createBitmap may return the source itself, which must stay usable
    if (squareBitmap != bitmap) {
      bitmap.recycle();
    }

    Bitmap scaledBitmap = Bitmap.createScaledBitmap(squareBitmap, 240, 240, true);
    Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
    if (scaledBitmap != squareBitmap) {
      squareBitmap.recycle();
    }

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
    scaledBitmap.recycle();
    byte[] bytes = out.toByteArray();
    Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
    return bytes;
  }
}
