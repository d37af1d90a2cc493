/*
 * Immutable description of a charging schedule: an id, a state, a one-time or repeating mode, the
 * weekdays it repeats on and a list of routines. Each Routine is a start and end time plus a cap,
 * where restrictedBy picks whether restrictedMaxValue limits current or power. Equality and hash
 * cover every field. The day set is compared by set equality, so order is ignored, and the
 * routines by list equality, so order counts. Every object field is checked for null at
 * construction.
 */
package ble;

import java.time.LocalTime;

import java.util.List;
import java.util.Set;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class CDBleChargingSchedule {
   private final int id;
   private final ScheduleState state;
   private final RepeatMode repeatMode;
   private final Set<Weekday> repeatDays;
   private final List<Routine> routines;

   public CDBleChargingSchedule(int id, ScheduleState state, RepeatMode repeatMode, Set<? extends Weekday> repeatDays, List<Routine> routines) {
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(repeatMode, "repeatMode");
      Intrinsics.checkNotNullParameter(repeatDays, "repeatDays");
      Intrinsics.checkNotNullParameter(routines, "routines");
      this.id = id;
      this.state = state;
      this.repeatMode = repeatMode;
      // The cast only changes the static type. The same set object the caller passed is stored, as
      // is the routines list, so later changes to either show through the getters and alter
      // equality and hash.
      this.repeatDays = (Set<Weekday>)repeatDays;
      this.routines = routines;
   }

   public final int getId() {
      return this.id;
   }

   public final Set<Weekday> getRepeatDays() {
      return this.repeatDays;
   }

   public final RepeatMode getRepeatMode() {
      return this.repeatMode;
   }

   public final List<Routine> getRoutines() {
      return this.routines;
   }

   public final ScheduleState getState() {
      return this.state;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CDBleChargingSchedule)) {
         return false;
      } else {
         CDBleChargingSchedule that = (CDBleChargingSchedule)other;
         if (this.id != that.id) {
            return false;
         } else if (this.state != that.state) {
            return false;
         } else if (this.repeatMode != that.repeatMode) {
            return false;
         } else if (!Intrinsics.areEqual(this.repeatDays, that.repeatDays)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.routines, that.routines);
         }
      }
   }

   @Override
   public int hashCode() {
      // No null branches are needed because the constructor rejects null for every object field.
      // Example: id 1 starts at 31 plus the state hash, then each later field is folded in as the
      // previous value times 31 plus its hash.
      return ((((this.id * 31 + this.state.hashCode()) * 31 + this.repeatMode.hashCode()) * 31 + this.repeatDays.hashCode()) * 31 + this.routines.hashCode());
   }

   @Override
   public String toString() {
      return "CDBleChargingSchedule(id=" + this.id + ", state=" + this.state + ", repeatMode=" + this.repeatMode + ", repeatDays=" + this.repeatDays + ", routines=" + this.routines + ")";
   }

   /**
    * One entry of the routines list. Every field is required non-null apart from the primitive
    * restrictedMaxValue.
    */
   public static final class Routine {
      private final LocalTime startTime;
      private final LocalTime endTime;
      private final CDBleChargingSchedule.Routine.RestrictionType restrictedBy;
      private final int restrictedMaxValue;

      public Routine(LocalTime startTime, LocalTime endTime, CDBleChargingSchedule.Routine.RestrictionType restrictedBy, int restrictedMaxValue) {
         Intrinsics.checkNotNullParameter(startTime, "startTime");
         Intrinsics.checkNotNullParameter(endTime, "endTime");
         Intrinsics.checkNotNullParameter(restrictedBy, "restrictedBy");
         this.startTime = startTime;
         this.endTime = endTime;
         this.restrictedBy = restrictedBy;
         this.restrictedMaxValue = restrictedMaxValue;
      }

      public final LocalTime getEndTime() {
         return this.endTime;
      }

      public final CDBleChargingSchedule.Routine.RestrictionType getRestrictedBy() {
         return this.restrictedBy;
      }

      public final int getRestrictedMaxValue() {
         return this.restrictedMaxValue;
      }

      public final LocalTime getStartTime() {
         return this.startTime;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CDBleChargingSchedule.Routine)) {
            return false;
         } else {
            CDBleChargingSchedule.Routine that = (CDBleChargingSchedule.Routine)other;
            if (!Intrinsics.areEqual(this.startTime, that.startTime)) {
               return false;
            } else if (!Intrinsics.areEqual(this.endTime, that.endTime)) {
               return false;
            } else if (this.restrictedBy != that.restrictedBy) {
               return false;
            } else {
               return this.restrictedMaxValue == that.restrictedMaxValue;
            }
         }
      }

      @Override
      public int hashCode() {
         // restrictedMaxValue is added last and unhashed, so two routines that differ only in that
         // value differ in hash by exactly that difference.
         return ((this.startTime.hashCode() * 31 + this.endTime.hashCode()) * 31 + this.restrictedBy.hashCode()) * 31 + this.restrictedMaxValue;
      }

      @Override
      public String toString() {
         return "Routine(startTime=" + this.startTime + ", endTime=" + this.endTime + ", restrictedBy=" + this.restrictedBy + ", restrictedMaxValue=" + this.restrictedMaxValue + ")";
      }

      public static enum RestrictionType {
         ELECTRIC_CURRENT,
         ELECTRIC_POWER;

         /**
          * Constants in declaration order as a Kotlin EnumEntries list built from values(); every
          * enum in these files builds one the same way.
          */
         private static final EnumEntries<RestrictionType> lookup = EnumEntriesKt.enumEntries(values());
      }
   }

   /**
    * Seven day constants from MON to SUN, in that order, used as members of repeatDays.
    */
   public static enum Weekday {
      MON,
      TUE,
      WED,
      THUR,
      FRI,
      SAT,
      SUN;

      private static final EnumEntries<Weekday> lookup = EnumEntriesKt.enumEntries(values());
   }

   /**
    * Two states, ENABLE and DISABLE, stored as the schedule's state.
    */
   public static enum ScheduleState {
      ENABLE,
      DISABLE;

      private static final EnumEntries<ScheduleState> lookup = EnumEntriesKt.enumEntries(values());
   }

   /**
    * ONE_TIME or REPEAT. repeatDays is stored whichever mode is chosen, since the class does not
    * tie one to the other.
    */
   public static enum RepeatMode {
      ONE_TIME,
      REPEAT;

      private static final EnumEntries<RepeatMode> lookup = EnumEntriesKt.enumEntries(values());
   }
}
