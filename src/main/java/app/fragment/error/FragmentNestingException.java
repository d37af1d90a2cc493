/*
 * Reports a fragment placed in a parent fragment's view by container ID without going through the
 * parent's child fragment manager. It keeps the expected parent and the ID.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNestingException extends FragmentRuntimeException {
   private final Fragment expectedParentFragment;
   private final int containerId;

   public FragmentNestingException(Fragment fragment, Fragment expectedParentFragment, int containerId) {
      // The ID is concatenated as a plain integer, so a container ID of 2131 appears as "with ID
      // 2131", not as a resource name.
      super(fragment, "Attempting to nest fragment " + fragment + " within the view of parent fragment " + expectedParentFragment + " via container with ID " + containerId + " without using parent's childFragmentManager");
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(expectedParentFragment, "expectedParentFragment");
      this.expectedParentFragment = expectedParentFragment;
      this.containerId = containerId;
   }
}
