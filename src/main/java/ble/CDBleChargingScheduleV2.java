/*
 * Immutable description of one charging schedule window tied to a port. It holds an id, state,
 * repeat mode and days, a start date with an optional end date, a start and end time, and a
 * current-or-power limit. Unlike CDBleChargingSchedule it holds one time window inline instead of
 * a list of routines. Its nested enums are distinct types, even where their constants share names
 * with the older ones. endDate is the only object field not checked for null, and equality and
 * hash cover all eleven fields.
 */
package ble;

import java.time.LocalDate;
import java.time.LocalTime;

import java.util.Set;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class CDBleChargingScheduleV2 {
   private final int id;
   private final ScheduleV2State state;
   private final ScheduleRepeatMode repeatMode;
   private final Set<ScheduleDay> repeatDays;
   private final LocalDate startDate;
   private final LocalDate endDate;
   private final LocalTime startTime;
   private final LocalTime endTime;
   private final ScheduleRestrictionType restrictedBy;
   private final int restrictedMaxValue;
   private final int port;

   /**
    * Every object parameter except endDate must be non-null, so a schedule with no end date is
    * passed with null there.
    */
   public CDBleChargingScheduleV2(int id, ScheduleV2State state, ScheduleRepeatMode repeatMode, Set<? extends ScheduleDay> repeatDays, LocalDate startDate, LocalDate endDate, LocalTime startTime, LocalTime endTime, ScheduleRestrictionType restrictedBy, int restrictedMaxValue, int port) {
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(repeatMode, "repeatMode");
      Intrinsics.checkNotNullParameter(repeatDays, "repeatDays");
      Intrinsics.checkNotNullParameter(startDate, "startDate");
      Intrinsics.checkNotNullParameter(startTime, "startTime");
      Intrinsics.checkNotNullParameter(endTime, "endTime");
      Intrinsics.checkNotNullParameter(restrictedBy, "restrictedBy");
      this.id = id;
      this.state = state;
      this.repeatMode = repeatMode;
      // Keeps the caller's set object as given; the cast changes only its static type.
      this.repeatDays = (Set<ScheduleDay>)repeatDays;
      this.startDate = startDate;
      // May be null. equals compares it null-safely and hashCode maps null to 0.
      this.endDate = endDate;
      this.startTime = startTime;
      this.endTime = endTime;
      this.restrictedBy = restrictedBy;
      this.restrictedMaxValue = restrictedMaxValue;
      this.port = port;
   }

   public final LocalDate getEndDate() {
      return this.endDate;
   }

   public final LocalTime getEndTime() {
      return this.endTime;
   }

   public final int getId() {
      return this.id;
   }

   public final int getPort() {
      return this.port;
   }

   public final Set<ScheduleDay> getRepeatDays() {
      return this.repeatDays;
   }

   public final ScheduleRepeatMode getRepeatMode() {
      return this.repeatMode;
   }

   public final ScheduleRestrictionType getRestrictedBy() {
      return this.restrictedBy;
   }

   public final int getRestrictedMaxValue() {
      return this.restrictedMaxValue;
   }

   public final LocalDate getStartDate() {
      return this.startDate;
   }

   public final LocalTime getStartTime() {
      return this.startTime;
   }

   public final ScheduleV2State getState() {
      return this.state;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CDBleChargingScheduleV2)) {
         return false;
      } else {
         CDBleChargingScheduleV2 that = (CDBleChargingScheduleV2)other;
         if (this.id != that.id) {
            return false;
         } else if (this.state != that.state) {
            return false;
         } else if (this.repeatMode != that.repeatMode) {
            return false;
         } else if (!Intrinsics.areEqual(this.repeatDays, that.repeatDays)) {
            return false;
         } else if (!Intrinsics.areEqual(this.startDate, that.startDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endDate, that.endDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.startTime, that.startTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endTime, that.endTime)) {
            return false;
         } else if (this.restrictedBy != that.restrictedBy) {
            return false;
         } else if (this.restrictedMaxValue != that.restrictedMaxValue) {
            return false;
         } else {
            return this.port == that.port;
         }
      }
   }

   @Override
   public int hashCode() {
      // The fields before endDate are non-null and hashed directly. The running value is
      // multiplied by 31 once more so that endDate's hash can be added to it.
      int prefix = ((((this.id * 31 + this.state.hashCode()) * 31 + this.repeatMode.hashCode()) * 31 + this.repeatDays.hashCode()) * 31 + this.startDate.hashCode()) * 31;
      int endDateHash;
      // A null endDate adds 0, so a schedule with no end date hashes the same as one whose end
      // date hashes to 0.
      if (this.endDate == null) {
         endDateHash = 0;
      } else {
         endDateHash = this.endDate.hashCode();
      }
      // Folds in the remaining fields and adds the two int fields unhashed. Example: if the prefix
      // plus the endDate hash is P, the result continues as P*31 plus the start time hash, and so
      // on, ending with plus port.
      return ((((((prefix + endDateHash) * 31 + this.startTime.hashCode()) * 31 + this.endTime.hashCode()) * 31 + this.restrictedBy.hashCode()) * 31 + this.restrictedMaxValue) * 31 + this.port);
   }

   @Override
   public String toString() {
      return "CDBleChargingScheduleV2(id=" + this.id + ", state=" + this.state + ", repeatMode=" + this.repeatMode + ", repeatDays=" + this.repeatDays + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", restrictedBy=" + this.restrictedBy + ", restrictedMaxValue=" + this.restrictedMaxValue + ", port=" + this.port + ")";
   }

   /**
    * Same constants as the older repeat mode but a separate type, so converting between the two
    * schedule classes needs an explicit mapping.
    */
   public static enum ScheduleRepeatMode {
      ONE_TIME,
      REPEAT;

      private static final EnumEntries<ScheduleRepeatMode> lookup = EnumEntriesKt.enumEntries(values());
   }

   public static enum ScheduleV2State {
      ENABLE,
      DISABLE;

      private static final EnumEntries<ScheduleV2State> lookup = EnumEntriesKt.enumEntries(values());
   }

   /**
    * Picks whether restrictedMaxValue limits current or power.
    */
   public static enum ScheduleRestrictionType {
      ELECTRIC_CURRENT,
      ELECTRIC_POWER;

      private static final EnumEntries<ScheduleRestrictionType> lookup = EnumEntriesKt.enumEntries(values());
   }

   /**
    * Days of the week for repeatDays, declared in order from MON to SUN.
    */
   public static enum ScheduleDay {
      MON,
      TUE,
      WED,
      THUR,
      FRI,
      SAT,
      SUN;

      private static final EnumEntries<ScheduleDay> lookup = EnumEntriesKt.enumEntries(values());
   }
}
