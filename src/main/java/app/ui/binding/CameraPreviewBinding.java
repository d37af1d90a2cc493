/*
 * Binds a layout whose root view is itself the PreviewView, so bind needs no child lookups: it
 * rejects null, casts the root, and stores the same object as both root and previewView. No
 * inflate method is offered.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  private final PreviewView rootView;

  @NonNull
  public final PreviewView previewView;

  private CameraPreviewBinding(@NonNull PreviewView rootView,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public PreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PreviewView previewView = (PreviewView) rootView;

    return new CameraPreviewBinding((PreviewView) rootView, previewView);
  }
}
