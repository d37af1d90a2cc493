/*
 * Four connection phases: connecting, connected, disconnecting and disconnected, in declaration
 * order.
 */
package ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionState {
   CONNECTING,
   CONNECTED,
   DISCONNECTING,
   DISCONNECTED;

   private static final EnumEntries<ConnectionState> lookup = EnumEntriesKt.enumEntries(values());
}
