/*
 * Carries the fragment and the container it was being added to through a fragment tag, and writes
 * both into the message. The superclass constructor rejects a null fragment before this class's
 * own check runs.
 */
package app.fragment.error;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentContainerException extends FragmentRuntimeException {
   private final ViewGroup container;

   public FragmentContainerException(Fragment fragment, ViewGroup container) {
      super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.container = container;
   }
}
