/*
 * Reports an attempt to reuse a fragment and records the ID it had before. previousFragmentId must
 * be non-null, and both values appear in the message.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentReuseException extends FragmentRuntimeException {
   private final String previousFragmentId;

   public FragmentReuseException(Fragment fragment, String previousFragmentId) {
      super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(previousFragmentId, "previousFragmentId");
      this.previousFragmentId = previousFragmentId;
   }
}
