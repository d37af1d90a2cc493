/*
 * Reports a request for a fragment's target fragment and names that fragment in the message. It
 * extends FragmentException, not FragmentRuntimeException directly.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class TargetFragmentException extends FragmentException {
   public TargetFragmentException(Fragment fragment) {
      super(fragment, "Attempting to get target fragment from fragment " + fragment);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
   }
}
