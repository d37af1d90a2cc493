// Stand-in for com.google.android.gms.common.api.OptionalModuleApi (play-services-base is not served): the
// marker of an API served by an optional module, such as ML Kit's barcode scanner. The app calls none of
// its members.
package com.google.android.gms.common.api;

public interface OptionalModuleApi {
}
