/*
 * Immutable snapshot of a screen's state: flags for loading, retry and web view, plus a URL, an
 * access token and an expiry value. Nothing is changed in place. A change builds a new instance
 * through copy, or through copy$default when only some fields differ. equals and hashCode cover
 * all six fields, so two snapshots with the same values count as equal.
 */
package app.charge.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class AiAssistantUiState {
   private final boolean showLoading;
   private final boolean showRetry;
   private final boolean showWebView;
   private final String url;
   private final String accessToken;
   /**
    * Boxed Long, so it may be null; equals, hashCode and toString all accept null here.
    */
   private final Long expiredAt;

   public AiAssistantUiState(boolean showLoading, boolean showRetry, boolean showWebView, String url, String accessToken, Long expiredAt) {
      this.showLoading = showLoading;
      this.showRetry = showRetry;
      this.showWebView = showWebView;
      this.url = url;
      this.accessToken = accessToken;
      this.expiredAt = expiredAt;
   }

   /**
    * Each set bit of mask keeps this state's current field, and each clear bit takes the passed
    * argument: 1 showLoading, 2 showRetry, 4 showWebView, 8 url, 16 accessToken, 32 expiredAt. For
    * example, mask 62 (2+4+8+16+32) keeps everything except showLoading, which comes from the
    * argument.
    */
   public static AiAssistantUiState copy$default(AiAssistantUiState state, boolean showLoading, boolean showRetry, boolean showWebView, String url, String accessToken, Long expiredAt, int mask, Object marker) {
      return state.copy((mask & 1) != 0 ? state.showLoading : showLoading, (mask & 2) != 0 ? state.showRetry : showRetry,
            (mask & 4) != 0 ? state.showWebView : showWebView, (mask & 8) != 0 ? state.url : url,
            (mask & 16) != 0 ? state.accessToken : accessToken, (mask & 32) != 0 ? state.expiredAt : expiredAt);
   }

   public final AiAssistantUiState copy(boolean showLoading, boolean showRetry, boolean showWebView, String url, String accessToken, Long expiredAt) {
      return new AiAssistantUiState(showLoading, showRetry, showWebView, url, accessToken, expiredAt);
   }

   public final boolean getShowLoading() {
      return this.showLoading;
   }

   public final boolean getShowRetry() {
      return this.showRetry;
   }

   public final boolean getShowWebView() {
      return this.showWebView;
   }

   public final String getUrl() {
      return this.url;
   }

   /**
    * Fields are compared in declaration order and the first difference returns false;
    * Intrinsics.areEqual treats two nulls as equal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AiAssistantUiState)) {
         return false;
      } else {
         AiAssistantUiState state = (AiAssistantUiState)other;
         if (this.showLoading != state.showLoading) {
            return false;
         } else if (this.showRetry != state.showRetry) {
            return false;
         } else if (this.showWebView != state.showWebView) {
            return false;
         } else if (!Intrinsics.areEqual(this.url, state.url)) {
            return false;
         } else if (!Intrinsics.areEqual(this.accessToken, state.accessToken)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.expiredAt, state.expiredAt);
         }
      }
   }

   /**
    * Folds the six fields with multiplier 31, in declaration order, using 0 for a null url, token
    * or expiry. The two locals swap roles between steps, but the total equals
    * ((((b1*31+b2)*31+b3)*31+url)*31+token)*31+expiry.
    */
   public int hashCode() {
      int result = Boolean.hashCode(this.showLoading);
      result = result * 31 + Boolean.hashCode(this.showRetry);
      result = result * 31 + Boolean.hashCode(this.showWebView);
      int fieldHash = this.url == null ? 0 : this.url.hashCode();

      fieldHash = (result * 31 + fieldHash) * 31;
      result = this.accessToken == null ? 0 : this.accessToken.hashCode();

      result = (fieldHash + result) * 31;
      fieldHash = this.expiredAt == null ? 0 : this.expiredAt.hashCode();

      return result + fieldHash;
   }

   /**
    * Prints every field in declaration order, with null values shown as "null".
    */
   public String toString() {
      boolean showLoading = this.showLoading;
      boolean showRetry = this.showRetry;
      boolean showWebView = this.showWebView;
      String url = this.url;
      String accessToken = this.accessToken;
      Long expiredAt = this.expiredAt;
      return "AiAssistantUiState(showLoading=" + showLoading + ", showRetry=" + showRetry + ", showWebView=" + showWebView + ", url=" + url + ", accessToken=" + accessToken + ", expiredAt=" + expiredAt + ")";
   }
}
