/*
 * Declares a scanner that takes an InputImage and answers through a Task with the barcodes it
 * found, and that can also be closed as a lifecycle observer.
 */
package app.barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.mlkit.vision.barcode.common.Barcode;

import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

import com.google.android.gms.common.api.OptionalModuleApi;

import com.google.android.gms.tasks.Task;

/**
 * Scans input images for barcodes.
 */
public interface BarcodeScanner extends Closeable, LifecycleObserver, OptionalModuleApi {

    /**
     * Once registered with a lifecycle, the scanner is closed when that lifecycle reaches
     * ON_DESTROY.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    Task<List<Barcode>> process(InputImage inputImage);
}
