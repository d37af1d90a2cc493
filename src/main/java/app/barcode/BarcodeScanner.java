package app.barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import detection.Barcode;

import image.InputImage;

import java.io.Closeable;
import java.util.List;

import modules.ModuleApi;

import tasks.Task;

/**
 * Scans input images for barcodes.
 */
public interface BarcodeScanner extends Closeable, LifecycleObserver, ModuleApi {

    /**
     * Bound to ON_DESTROY, so a lifecycle owner this scanner observes closes it when destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    Task<List<Barcode>> detectBarcodes(InputImage inputImage);
}
