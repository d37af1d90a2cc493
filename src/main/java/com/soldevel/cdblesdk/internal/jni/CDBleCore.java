/*
 * Singleton bridge to the native cdble library, whose packet methods turn raw byte arrays into
 * Strings; class initialization loads the library before any call.
 */
package com.soldevel.cdblesdk.internal.jni;

public final class CDBleCore {
   public static final CDBleCore INSTANCE;

   private CDBleCore() {
   }

   // loads the native library and turns its logging on
   static {
      CDBleCore core = new CDBleCore();
      INSTANCE = core;
      System.loadLibrary("cdble");
      // setLogLevel is itself native, so it can only run after loadLibrary.
      core.setLogLevel(true);
   }

   public final native String packetB1SystemInfoLegacyResponse(byte[] data);

   public final native String packetB1SystemInfoResponse(byte[] data);

   public final native void setLogLevel(boolean enabled);
}
