/*
 * Presents a FocusStatus as a CameraCaptureResult: populate, getTags and getTimestamp pass
 * straight to the wrapped object, which getDelegate exposes.
 */
package app.camera;

import camera.FocusStatus;
import camera.TagBundle;

import capture.CameraCaptureResult;

import metadata.CaptureMetadata;

public final class ForwardingCamera implements CameraCaptureResult {
    private final FocusStatus delegate;

    public ForwardingCamera(FocusStatus delegate) {
        this.delegate = delegate;
    }

    @Override
    public void populate(CaptureMetadata.Builder cameraControlInternal) {
        delegate.populate(cameraControlInternal);
    }

    @Override
    public TagBundle getTags() {
        return delegate.getTags();
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    /**
     * The delegate is not consulted here; every call yields 0.
     */
    @Override
    public int getState() {
        return 0;
    }

    public FocusStatus getDelegate() {
        return delegate;
    }
}
