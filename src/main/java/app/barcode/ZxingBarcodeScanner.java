package app.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The {@link BarcodeScanner} that {@link BarcodeScanning} hands out: it decodes with zxing's
 * MultiFormatReader, over the pixels of a picked image or the luminance plane of a camera frame.
 * The result is at most one code; an image without one gives an empty list, not a failure.
 */
final class ZxingBarcodeScanner implements BarcodeScanner {
    private static final Map<DecodeHintType, Object> PURE = Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
    private final MultiFormatReader reader = new MultiFormatReader();

    ZxingBarcodeScanner(BarcodeScannerOptions options) {
        // Every caller asks for all formats (formats 0), which is the reader's default.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    public Task<List<Barcode>> process(InputImage inputImage) {
        List<Barcode> barcodes = new ArrayList<>();
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(luminance(inputImage)));
            try {
                barcodes.add(new Barcode(reader.decodeWithState(image).getText()));
            } catch (NotFoundException e) {
                // The search misses a few clean codes (its finder is misled by their own modules);
                // an image that is a code alone, as a saved share code is, is read as it lies.
                barcodes.add(new Barcode(new MultiFormatReader().decode(image, PURE).getText()));
            }
        } catch (NotFoundException e) {
            // No code in this image.
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            reader.reset();
        }
        return Tasks.forResult(barcodes);
    }

    private static LuminanceSource luminance(InputImage inputImage) {
        Bitmap bitmap = inputImage.getBitmapInternal();
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        // A YUV_420_888 frame: its first plane is the luminance, row by row.
        Image image = inputImage.getMediaImage();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new PlanarYUVLuminanceSource(data, plane.getRowStride(), image.getHeight(), 0, 0,
                image.getWidth(), image.getHeight(), false);
    }

    @Override
    public void close() {
        reader.reset();
    }
}
