/*
 * Enumerates four network choices, with NOT_SELECTED standing for no choice yet.
 */
package app.charge.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType{
   NOT_SELECTED,
   WIFI,
   FOUR_G,
   LAN;

   private static final EnumEntries<NetworkType> entries = EnumEntriesKt.enumEntries(values());
}
