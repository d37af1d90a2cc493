/*
 * Same four constants as ConfigAction, but a separate enum type that cannot be used in its place.
 */
package ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RequestAction {
   ADD,
   QUERY,
   REMOVE,
   UPDATE;

   private static final EnumEntries<RequestAction> lookup = EnumEntriesKt.enumEntries(values());
}
