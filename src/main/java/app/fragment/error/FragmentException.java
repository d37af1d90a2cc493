/*
 * Abstract layer between FragmentRuntimeException and TargetFragmentException that adds no state
 * and passes the fragment and message through.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentException extends FragmentRuntimeException {
   public FragmentException(Fragment fragment, String message) {
      super(fragment, message);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
   }
}
