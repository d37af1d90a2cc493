/*
 * Turns app-side charging schedule models into the request bodies of a remote charging API and
 * forwards each query, add, update and delete call to the injected ChargeApi. Each public method
 * builds its request from its arguments alone and returns the service call's result unchanged, so
 * the Continuation-based suspension passes straight back to the caller. The class keeps no state
 * beyond the service and two formatters set once in the constructor. Three schedule models coexist
 * (first version, V2 and legacy), and each path uses its own codes for repeat mode, status and
 * times. Weekdays are packed into an int with Monday at bit 0 through Sunday at bit 6.
 */
package app.charge.configuration;

import app.charge.api.ChargeApi;

import kotlin.collections.CollectionsKt;

import com.zenrevo.ability.charge.data.model.AbbChargingSchedule;
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy;
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.AddChargingSchedule;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.AddChargingScheduleLegacy;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.AddChargingScheduleV2;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.ConfigureChargingConfiguration;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdateChargingSchedule;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody.UpdateChargingScheduleV2;
import com.zenrevo.ability.charge.http.model.AbbApiRequestBody;
import com.zenrevo.ability.charge.http.model.AbbApiResponse;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingConfiguration;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleLegacy;
import com.zenrevo.ability.charge.http.model.AbbApiResponseData.QueryChargingScheduleV2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.BitSet;
import java.util.Locale;
import java.util.Objects;

public final class ChargingScheduleRepository {

    private final ChargeApi apiService;
    /**
     * Prints a local date-time with a literal trailing Z and no zone conversion, always with three
     * millisecond digits, so nanoseconds beyond the millisecond are dropped.
     */
    private final DateTimeFormatter dateTimeFormatter;
    /**
     * Two-digit 24-hour hour and minute, for example 07:05, with seconds dropped; the legacy paths
     * do not use this field and build their own Locale.US formatter with the same pattern on each
     * call.
     */
    private final DateTimeFormatter timeFormatter;

    public ChargingScheduleRepository(ChargeApi apiService) {
        this.apiService = apiService;
        this.dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        this.timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    }

    // Uses "0" for scheduleId when bit 4 of defaultMask is set
    // and "single" for scheduleType when bit 8 is set.
    public static Object queryChargingScheduleV2Default(ChargingScheduleRepository instance,
                                                       String deviceNumber,
                                                       boolean enabledOnly,
                                                       String scheduleId,
                                                       String scheduleType,
                                                       kotlin.coroutines.Continuation<Object> continuation,
                                                       int defaultMask,
                                                       Object unused) {
        // Only the 4 and 8 bits of defaultMask are read: a mask of 12 applies both replacements,
        // and 0 passes the caller's values through unchanged. The last parameter is never read.
        String sId = (defaultMask & 4) != 0 ? "0" : scheduleId;
        String sType = (defaultMask & 8) != 0 ? "single" : scheduleType;
        return instance.queryChargingScheduleV2(deviceNumber, enabledOnly, sId, sType, continuation);
    }

    /**
     * Only the first routine supplies the times, limit and limit unit; with no routines the times
     * and unit become empty strings and the limit becomes 0, while the repeat days, id and repeat
     * mode still come from the schedule itself.
     */
    public final Object addChargingSchedule(String str, AbbChargingSchedule abbChargingSchedule,
                                            kotlin.coroutines.Continuation<? super AbbApiResponse<Object>> continuation) {

        AbbChargingSchedule.Routine routine = CollectionsKt.firstOrNull(abbChargingSchedule.getRoutines());
        ChargeApi service = this.apiService;
        LocalTime startTime = routine != null ? routine.getStartTime() : null;
        String format = startTime != null ? startTime.format(this.timeFormatter) : "";
        LocalTime endTime = routine != null ? routine.getEndTime() : null;
        String format2 = endTime != null ? endTime.format(this.timeFormatter) : "";
        BitSet bitSet = new BitSet(8);
        // Monday through Sunday fill bits 0 to 6 and bit 7 is never set, so the packed value runs
        // from 0 to 127; Monday plus Wednesday gives 1 + 4 = 5.
        bitSet.set(0, abbChargingSchedule.getRepeatDays().contains(AbbChargingSchedule.DayOfWeek.MON));
        bitSet.set(1, abbChargingSchedule.getRepeatDays().contains(AbbChargingSchedule.DayOfWeek.TUE));
        bitSet.set(2, abbChargingSchedule.getRepeatDays().contains(AbbChargingSchedule.DayOfWeek.WED));
        bitSet.set(3, abbChargingSchedule.getRepeatDays().contains(AbbChargingSchedule.DayOfWeek.THUR));
        bitSet.set(4, abbChargingSchedule.getRepeatDays().contains(AbbChargingSchedule.DayOfWeek.FRI));
        bitSet.set(5, abbChargingSchedule.getRepeatDays().contains(AbbChargingSchedule.DayOfWeek.SAT));
        bitSet.set(6, abbChargingSchedule.getRepeatDays().contains(AbbChargingSchedule.DayOfWeek.SUN));
        long[] longs = bitSet.toLongArray();
        // toLongArray() is empty when no day is set
        int ulongValue = longs.length > 0 ? (int) longs[0] : 0;
        int restrictedMaxValue = routine != null ? routine.getRestrictedMaxValue() : 0;
        AbbChargingSchedule.Routine.RestrictedBy restrictedBy = routine != null ? routine.getRestrictedBy() : null;
        String restrictedByCode;
        // A missing routine or limit unit yields an empty unit code; otherwise current maps to A
        // and power to W.
        if (restrictedBy == null) {
            restrictedByCode = "";
        } else {
            switch (restrictedBy) {
                case ELECTRIC_CURRENT:
                    restrictedByCode = "A";
                    break;
                case ELECTRIC_POWER:
                    restrictedByCode = "W";
                    break;
                default:
                    // Reached only for a constant not listed above, in which case no request is
                    // sent.
                    throw new NoWhenBranchMatchedException();
            }
        }
        // The model id is sent as its decimal string form.
        String valueOf = String.valueOf(abbChargingSchedule.getId());
        String repeatModeValue;
        // This path sends weekly for repeating schedules, while the V2 paths send repeat.
        switch (abbChargingSchedule.getRepeatMode()) {
            case ONE_TIME:
                repeatModeValue = "single";
                break;
            case REPEAT:
                repeatModeValue = "weekly";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return service.addChargingSchedule(new AbbApiRequestBody.AddChargingSchedule(
                str, format, format2, ulongValue, restrictedMaxValue,
                restrictedByCode,
                valueOf, repeatModeValue), continuation);
    }

    /**
     * The date-times depend on the repeat mode: a one-time schedule joins its start and end dates
     * with its start and end times, while a repeating one spans from midnight of the start date to
     * the last millisecond of the end date. A one-time schedule therefore needs both dates,
     * because LocalDateTime.of throws NullPointerException on null.
     */
    public final Object addChargingScheduleV2(String str, AbbChargingScheduleV2 abbChargingScheduleV2,
                                              Continuation<? super AbbApiResponse<Object>> continuation) {
        ChargeApi service = this.apiService;
        String startDateTime;
        switch (abbChargingScheduleV2.getRepeatMode()) {
            case ONE_TIME:
                startDateTime = this.dateTimeFormatter.format(
                        LocalDateTime.of(abbChargingScheduleV2.getStartDate(), abbChargingScheduleV2.getStartTime()));
                break;
            case REPEAT:
                // A repeating schedule ignores the start time here and begins at 00:00:00.000 of
                // the start date; the clock times are sent separately as startTime and endTime.
                startDateTime = this.dateTimeFormatter.format(
                        LocalDateTime.of(abbChargingScheduleV2.getStartDate(), LocalTime.MIN));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Objects.requireNonNull(startDateTime);
        String endDateTime;
        switch (abbChargingScheduleV2.getRepeatMode()) {
            case ONE_TIME:
                endDateTime = this.dateTimeFormatter.format(
                        LocalDateTime.of(abbChargingScheduleV2.getEndDate(), abbChargingScheduleV2.getEndTime()));
                break;
            case REPEAT: {
                LocalDate endDate = abbChargingScheduleV2.getEndDate();
                // A missing end date sends a null end date-time for a repeating schedule;
                // otherwise LocalTime.MAX prints as 23:59:59.999 because the pattern keeps only
                // milliseconds.
                endDateTime = endDate != null ? this.dateTimeFormatter.format(LocalDateTime.of(endDate, LocalTime.MAX)) : null;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Both times are formatted in every mode, so the model must carry a start and an end time
        // even when the schedule repeats.
        String startTime = abbChargingScheduleV2.getStartTime().format(this.timeFormatter);
        if (startTime == null) {
            startTime = "";
        }
        String endTime = abbChargingScheduleV2.getEndTime().format(this.timeFormatter);
        if (endTime == null) {
            endTime = "";
        }
        BitSet bitSet = new BitSet(8);
        if (abbChargingScheduleV2.getRepeatMode() == AbbChargingScheduleV2.RepeatMode.ONE_TIME) {
            // A one-time schedule only runs on the weekday of its start date (Monday = bit 0)
            DayOfWeek dayOfWeek = abbChargingScheduleV2.getStartDate().getDayOfWeek();
            // getValue runs from 1 for Monday to 7 for Sunday, so the set bit is the value minus
            // one; a start date that falls on a Friday gives value 5, sets bit 4 and sends 16.
            switch (dayOfWeek == null ? -1 : dayOfWeek.getValue()) {
                case 1:
                    bitSet.set(0, true);
                    break;
                case 2:
                    bitSet.set(1, true);
                    break;
                case 3:
                    bitSet.set(2, true);
                    break;
                case 4:
                    bitSet.set(3, true);
                    break;
                case 5:
                    bitSet.set(4, true);
                    break;
                case 6:
                    bitSet.set(5, true);
                    break;
                case 7:
                    bitSet.set(6, true);
                    break;
                default:
                    bitSet.set(0, 8, false);
                    break;
            }
        } else {
            // A repeating schedule sends its chosen days rather than the weekday of its start
            // date; an empty set sends 0.
            bitSet.set(0, abbChargingScheduleV2.getRepeatDays().contains(AbbChargingScheduleV2.DayOfWeek.MON));
            bitSet.set(1, abbChargingScheduleV2.getRepeatDays().contains(AbbChargingScheduleV2.DayOfWeek.TUE));
            bitSet.set(2, abbChargingScheduleV2.getRepeatDays().contains(AbbChargingScheduleV2.DayOfWeek.WED));
            bitSet.set(3, abbChargingScheduleV2.getRepeatDays().contains(AbbChargingScheduleV2.DayOfWeek.THUR));
            bitSet.set(4, abbChargingScheduleV2.getRepeatDays().contains(AbbChargingScheduleV2.DayOfWeek.FRI));
            bitSet.set(5, abbChargingScheduleV2.getRepeatDays().contains(AbbChargingScheduleV2.DayOfWeek.SAT));
            bitSet.set(6, abbChargingScheduleV2.getRepeatDays().contains(AbbChargingScheduleV2.DayOfWeek.SUN));
        }
        long[] longs = bitSet.toLongArray();
        // toLongArray() is empty when no day is set
        int repeatDays = longs.length > 0 ? (int) longs[0] : 0;
        int restrictedMaxValue = abbChargingScheduleV2.getRestrictedMaxValue();
        String restrictedByCode;
        // Unlike the first-version path, the limit unit comes from the schedule itself and has no
        // empty fallback.
        switch (abbChargingScheduleV2.getRestrictedBy()) {
            case ELECTRIC_CURRENT:
                restrictedByCode = "A";
                break;
            case ELECTRIC_POWER:
                restrictedByCode = "W";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String valueOf = String.valueOf(abbChargingScheduleV2.getId());
        // Any mode other than ONE_TIME is sent as repeat.
        String repeatModeValue = abbChargingScheduleV2.getRepeatMode() == AbbChargingScheduleV2.RepeatMode.ONE_TIME ? "single" : "repeat";
        String statusValue;
        // V2 sends status as a word, unlike the 1 or 0 codes that updateChargingScheduleStatus
        // sends.
        switch (abbChargingScheduleV2.getStatus()) {
            case ENABLE:
                statusValue = "enabled";
                break;
            case DISABLE:
                statusValue = "disabled";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The body takes the id first, and the caller's str comes after the repeat days, so the
        // argument order differs from the order in which the values were built.
        return service.addChargingScheduleV2(new AbbApiRequestBody.AddChargingScheduleV2(
                valueOf, repeatModeValue, startDateTime, endDateTime, startTime, endTime, repeatDays,
                str, restrictedMaxValue, restrictedByCode, statusValue), continuation);
    }

    /**
     * The flag is sent as the text true or false, not as a boolean.
     */
    public final Object configureChargingConfiguration(String str, boolean z, kotlin.coroutines.Continuation<? super AbbApiResponse<Object>> continuation) {
        return this.apiService.configureChargingConfiguration(new AbbApiRequestBody.ConfigureChargingConfiguration(
                str, z ? "true" : "false"), continuation);
    }

    /**
     * Status becomes 1 for ENABLE and 0 otherwise. Each time is HH:mm, or null when the routine or
     * that time is missing. The last field is 128 when enabled and null otherwise.
     */
    public final Object addChargingScheduleLegacy(String str, AbbChargingScheduleLegacy abbChargingScheduleLegacy,
                                                  kotlin.coroutines.Continuation<? super AbbApiResponse<Object>> continuation) {

        ChargeApi service = this.apiService;
        int ordinal = abbChargingScheduleLegacy.getStatus() == AbbChargingScheduleLegacy.Status.ENABLE ? 1 : 0;
        AbbChargingScheduleLegacy.Routine routine = abbChargingScheduleLegacy.getRoutine();
        LocalTime startTime = routine != null ? routine.getStartTime() : null;
        String format = startTime != null ? startTime.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)) : null;
        AbbChargingScheduleLegacy.Routine routine2 = abbChargingScheduleLegacy.getRoutine();
        LocalTime endTime = routine2 != null ? routine2.getEndTime() : null;
        String format2 = endTime != null ? endTime.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)) : null;
        return service.addChargingScheduleLegacy(new AbbApiRequestBody.AddChargingScheduleLegacy(
                str, ordinal, format, format2,
                abbChargingScheduleLegacy.getStatus() == AbbChargingScheduleLegacy.Status.ENABLE ? Integer.valueOf(128) : null), continuation);
    }

    public final Object queryChargingConfiguration(String str, boolean z, Continuation<? super AbbApiResponse<AbbApiResponseData.QueryChargingConfiguration>> continuation) {
        return this.apiService.queryChargingConfiguration(str, z, continuation);
    }

    /**
     * This wrapper takes the flag second, but the service takes it last after the two strings, so
     * the argument order matters when either side changes.
     */
    public final Object queryChargingScheduleV2(String str, boolean z,
                                                String str2, String str3, Continuation<? super AbbApiResponse<AbbApiResponseData.QueryChargingScheduleV2>> continuation) {
        return this.apiService.queryChargingScheduleV2(str, str2, str3, z, continuation);
    }

    public final Object queryChargingScheduleLegacy(String str, boolean z, Continuation<? super AbbApiResponse<AbbApiResponseData.QueryChargingScheduleLegacy>> continuation) {
        return this.apiService.queryChargingScheduleLegacy(str, z, continuation);
    }

    /**
     * The id goes first and the caller's string second, the reverse of this method's parameter
     * order.
     */
    public final Object deleteChargingSchedule(String str, int i, Continuation<? super AbbApiResponse<Object>> continuation) {
        return this.apiService.deleteChargePlanV1(i, str, continuation);
    }

    public final Object setChargingScheduleRepeatMode(String str, int i, AbbChargingScheduleV2.RepeatMode repeatMode, Continuation<? super AbbApiResponse<Object>> continuation) {
        // Sends the id, the caller's string and the repeat-mode code to the service's
        // deleteChargePlanV2. Only ONE_TIME maps to single, and every other mode, including null,
        // maps to repeat.
        return this.apiService.deleteChargePlanV2(i, str, repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME ? "single" : "repeat", continuation);
    }

    /**
     * Builds the same legacy body as addChargingScheduleLegacy, with the same status, time and 128
     * rules, but sends it through the service's legacy update call.
     */
    public final Object updateChargingScheduleLegacy(String str, AbbChargingScheduleLegacy abbChargingScheduleLegacy, Continuation<? super AbbApiResponse<Object>> continuation) {
        ChargeApi service = this.apiService;
        int ordinal = abbChargingScheduleLegacy.getStatus() == AbbChargingScheduleLegacy.Status.ENABLE ? 1 : 0;
        AbbChargingScheduleLegacy.Routine routine = abbChargingScheduleLegacy.getRoutine();
        LocalTime startTime = routine != null ? routine.getStartTime() : null;
        String format = startTime != null ? startTime.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)) : null;
        AbbChargingScheduleLegacy.Routine routine2 = abbChargingScheduleLegacy.getRoutine();
        LocalTime endTime = routine2 != null ? routine2.getEndTime() : null;
        String format2 = endTime != null ? endTime.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)) : null;
        return service.updateChargingScheduleLegacy(new AbbApiRequestBody.AddChargingScheduleLegacy(
                str, ordinal, format, format2,
                abbChargingScheduleLegacy.getStatus() == AbbChargingScheduleLegacy.Status.ENABLE ? Integer.valueOf(128) : null), continuation);
    }

    /**
     * Status is sent as 1 or 0 and the id as a decimal string. A null status throws
     * NullPointerException from the switch before any request is built.
     */
    public final Object updateChargingScheduleStatus(String str, int i, AbbChargingSchedule.Status status, Continuation<? super AbbApiResponse<Object>> continuation) {
        ChargeApi service = this.apiService;
        String statusValue;
        switch (status) {
            case ENABLE:
                statusValue = "1";
                break;
            case DISABLE:
                statusValue = "0";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return service.updateChargingSchedule(new AbbApiRequestBody.UpdateChargingSchedule(str, statusValue, String.valueOf(i)), continuation);
    }

    /**
     * Status uses the V2 words enabled and disabled, and repeat mode uses the V2 codes, with any
     * mode except ONE_TIME sent as repeat. The id is sent as a decimal string.
     */
    public final Object updateChargingScheduleV2(String str, int i, AbbChargingScheduleV2.RepeatMode repeatMode, AbbChargingScheduleV2.Status status, Continuation<? super AbbApiResponse<Object>> continuation) {
        ChargeApi service = this.apiService;
        String statusValue;
        switch (status) {
            case ENABLE:
                statusValue = "enabled";
                break;
            case DISABLE:
                statusValue = "disabled";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return service.updateChargingScheduleV2(new AbbApiRequestBody.UpdateChargingScheduleV2(str, statusValue, String.valueOf(i), repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME ? "single" : "repeat"), continuation);
    }
}
