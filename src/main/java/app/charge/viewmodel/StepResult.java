/*
 * Enumerates three step outcomes: CONTINUE, SUCCESS and FAILED, in that ordinal order.
 */
package app.charge.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StepResult{
   CONTINUE,
   SUCCESS,
   FAILED;

   private static final EnumEntries<StepResult> entries = EnumEntriesKt.enumEntries(values());
}
