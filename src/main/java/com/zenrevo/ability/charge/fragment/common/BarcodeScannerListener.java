/*
 * Adapts BarcodeScannerFragment's static analyzeFrame into a CameraX ImageAnalysis.Analyzer,
 * holding the fragment and the analysis use case it passes along with each frame.
 */
package com.zenrevo.ability.charge.fragment.common;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import x.K_2;

/**
 * Forwards camera frames to the barcode scanner fragment
 */
public final class BarcodeScannerListener implements ImageAnalysis.Analyzer
{
    public final BarcodeScannerFragment scannerFragment;
    public final ImageAnalysis imageAnalysis;

    public BarcodeScannerListener(BarcodeScannerFragment barcodeScannerFragment, ImageAnalysis imageAnalysis) {
        this.scannerFragment = barcodeScannerFragment;
        this.imageAnalysis = imageAnalysis;
    }

    @Override
    public final void analyze(ImageProxy image) {
        // Each frame goes to the static helper together with the fragment and the analysis
        // instance this listener was built with.
        BarcodeScannerFragment.analyzeFrame(this.scannerFragment, this.imageAnalysis, image);
    }

    @Override
    public Size b() {
        return K_2.a(this);
    }
}
