/*
 * Unchecked base for the fragment errors here that keeps the offending fragment for getFragment.
 * The fragment must be non-null, and the message goes to RuntimeException as given.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentRuntimeException extends RuntimeException {
   private final Fragment fragment;

   public FragmentRuntimeException(Fragment fragment, String message) {
      super(message);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.fragment = fragment;
   }

   public final Fragment getFragment() {
      return this.fragment;
   }
}
