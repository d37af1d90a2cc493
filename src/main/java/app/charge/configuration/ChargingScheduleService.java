package app.charge.configuration;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;

import kotlin.collections.SetsKt;

import com.zenrevo.ability.charge.data.model.AbbChargingSchedule;
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleLegacy;
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2;
import com.zenrevo.ability.charge.data.model.AbbDevice;
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Set;

/** Service interface for managing charging schedules and device configurations.
  *
  * Provides methods for:
  * - Adding and removing charging schedules (both legacy and V2)
  * - Configuring free vending
  * - Querying device configurations
  * - Updating charging schedule status
  */
public interface ChargingScheduleService {

    /** Transport mechanisms for communicating with charging devices: [AUTO], [BLE] or [HTTP]. */
    enum TransportMode {
        /**
         * AUTO is the value every default wrapper below substitutes when the caller omits the
         * transport mode, so renaming or removing it breaks all of them.
         */
        AUTO,
        BLE,
        HTTP;

        /**
         * Built once from values(), so its order follows declaration order: AUTO, BLE, HTTP.
         * Reordering the constants changes both their ordinals and this list.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    /** Copies the legacy charging schedule read from a device over Bluetooth to the server.
      *
      * @param serialNumber The serial number of the device
      */
    public abstract Object syncChargingScheduleLegacy(String serialNumber, Continuation<? super Unit> $completion);

    /** Updates the status of a charging schedule.
      *
      * @param device The device whose schedule status to update
      * @param port The port number identifying the specific charging point
      * @param enabled The new status
      * @param id The schedule ID to update
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object updateChargingSchedule(AbbDevice device, int port, AbbChargingSchedule.Status enabled, int id,
            TransportMode transportMode, Continuation<? super Result<? extends Object>> $completion);

    /** Adds a new charging schedule to the device.
      *
      * @param device The device to add the schedule to
      * @param schedule The charging schedule configuration
      * @param port The port number identifying the specific charging point
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object addChargingSchedule(AbbDevice device, AbbChargingSchedule schedule, int port,
            TransportMode transportMode, Continuation<? super Result<? extends Object>> $completion);

    /** Removes a charging schedule from the device.
      *
      * @param device The device to remove the schedule from
      * @param id The schedule ID to remove
      * @param port The port number identifying the specific charging point
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object removeChargingSchedule(AbbDevice device, int id, int port, TransportMode transportMode,
            Continuation<? super Result<? extends Object>> $completion);

    /** Queries the current configuration of a device.
      *
      * @param device The device to query
      * @param entities Set of configuration entities to retrieve
      * @param port The port number identifying the specific charging point
      * @param shouldSync Whether to sync with the device
      * @param transportMode The transport mechanism to use
      * @return A [Result] containing the [AbbDeviceChargingConfiguration]
      */
    public abstract Object queryDeviceConfiguration(AbbDevice device,
            Set<? extends AbbDeviceChargingConfiguration.Entity> entities, int port, boolean shouldSync,
            TransportMode transportMode, Continuation<? super Result<AbbDeviceChargingConfiguration>> $completion);

    /** Configures free vending settings for a device.
      *
      * @param device The device to configure
      * @param config The free vending configuration
      * @param port The port number identifying the specific charging point
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object configureFreeVending(AbbDevice device,
            AbbDeviceChargingConfiguration.Entity.FreeVending config, int port, TransportMode transportMode,
            Continuation<? super Result<? extends Object>> $completion);

    /** Observes device configurations, paired with their devices. */
    public abstract Flow<Result<Pair<AbbDevice, AbbDeviceChargingConfiguration>>> observeDeviceConfigurations();

    /** Updates the status of a V2 charging schedule.
      *
      * @param device The device whose schedule status to update
      * @param port The port number identifying the specific charging point
      * @param status The new schedule status
      * @param repeatMode The repeat mode of the schedule
      * @param id The schedule ID to update
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object updateChargingScheduleV2(AbbDevice device, int port, AbbChargingScheduleV2.Status status,
            AbbChargingScheduleV2.RepeatMode repeatMode, int id, TransportMode transportMode,
            Continuation<? super Result<? extends Object>> $completion);

    /** Configures a device's charging schedule using the legacy format.
      *
      * @param device The device to configure
      * @param schedule The legacy charging schedule configuration
      * @param port The port number identifying the specific charging point
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object configureChargingScheduleLegacy(AbbDevice device, AbbChargingScheduleLegacy schedule,
            int port, TransportMode transportMode, Continuation<? super Result<? extends Object>> $completion);

    /** Adds a new V2 charging schedule to the device.
      *
      * @param device The device to add the schedule to
      * @param schedule The V2 charging schedule configuration
      * @param port The port number identifying the specific charging point
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object addChargingScheduleV2(AbbDevice device, AbbChargingScheduleV2 schedule, int port,
            TransportMode transportMode, Continuation<? super Result<? extends Object>> $completion);

    /** Removes a V2 charging schedule from the device.
      *
      * @param device The device to remove the schedule from
      * @param port The port number identifying the specific charging point
      * @param repeatMode The repeat mode of the schedule to remove
      * @param id The schedule ID to remove
      * @param transportMode The transport mechanism to use
      * @return A [Result] of the operation
      */
    public abstract Object removeChargingScheduleV2(AbbDevice device, int port,
            AbbChargingScheduleV2.RepeatMode repeatMode, int id, TransportMode transportMode,
            Continuation<? super Result<? extends Object>> $completion);

    /** Default parameter wrappers; a set bit in the mask selects the default for that argument. */
    public static final class ChargingScheduleDefaults {
        /**
         * Each wrapper forwards to the interface method and substitutes a default for every
         * argument whose bit is set in mask. Bit n stands for the n-th argument after the service,
         * counting from zero, so transportMode, fourth here, is bit 8 (1 << 3). The Continuation
         * is passed through unchanged, and the returned Object is either the result or the
         * coroutine suspension marker.
         */
        public static Object addChargingSchedule$default(ChargingScheduleService service, AbbDevice device,
                AbbChargingSchedule schedule, int port, TransportMode transportMode, Continuation $completion,
                int mask, Object marker) {
            // A non-null marker means a super call. These wrappers can only dispatch through
            // service, so they refuse that case rather than run the override in its place.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addChargingSchedule-yxL6bBk");
            }
            // Only transportMode has a default. Device, schedule and port always come from the
            // caller, and any other bits set in mask are ignored.
            return service.addChargingSchedule(device, schedule, port,
                    (mask & 8) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        public static Object addChargingScheduleV2$default(ChargingScheduleService service, AbbDevice device,
                AbbChargingScheduleV2 schedule, int port, TransportMode transportMode, Continuation $completion,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addChargingScheduleV2-yxL6bBk");
            }
            return service.addChargingScheduleV2(device, schedule, port,
                    (mask & 8) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        public static Object configureChargingScheduleLegacy$default(ChargingScheduleService service,
                AbbDevice device, AbbChargingScheduleLegacy schedule, int port, TransportMode transportMode,
                Continuation $completion, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: configureChargingScheduleLegacy-yxL6bBk");
            }
            return service.configureChargingScheduleLegacy(device, schedule, port,
                    (mask & 8) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        public static Object configureFreeVending$default(ChargingScheduleService service, AbbDevice device,
                AbbDeviceChargingConfiguration.Entity.FreeVending config, int port, TransportMode transportMode,
                Continuation $completion, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: configureFreeVending-yxL6bBk");
            }
            return service.configureFreeVending(device, config, port,
                    (mask & 8) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        /**
         * Two arguments have defaults here: entities is second (bit 2) and transportMode is fifth
         * (bit 0x10). For example, mask 0x12 queries with an empty entity set over AUTO.
         */
        public static Object queryDeviceConfiguration$default(ChargingScheduleService service, AbbDevice device,
                Set entities, int port, boolean shouldSync, TransportMode transportMode, Continuation $completion,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryDeviceConfiguration-hUnOzRk");
            }
            // An omitted entity set becomes an empty set, never null, so implementations can
            // iterate it without a null check. What an empty set asks of the device is left to the
            // implementation.
            return service.queryDeviceConfiguration(device, (mask & 2) != 0 ? SetsKt.emptySet() : entities, port,
                    shouldSync, (mask & 0x10) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        public static Object removeChargingSchedule$default(ChargingScheduleService service, AbbDevice device,
                int id, int port, TransportMode transportMode, Continuation $completion, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeChargingSchedule-yxL6bBk");
            }
            return service.removeChargingSchedule(device, id, port,
                    (mask & 8) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        /**
         * Because repeatMode and id come before it, transportMode is in fifth position, so its bit
         * is 0x10 rather than 8. The same layout holds for updateChargingSchedule.
         */
        public static Object removeChargingScheduleV2$default(ChargingScheduleService service, AbbDevice device,
                int port, AbbChargingScheduleV2.RepeatMode repeatMode, int id, TransportMode transportMode,
                Continuation $completion, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeChargingScheduleV2-hUnOzRk");
            }
            return service.removeChargingScheduleV2(device, port, repeatMode, id,
                    (mask & 0x10) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        public static Object updateChargingSchedule$default(ChargingScheduleService service, AbbDevice device,
                int port, AbbChargingSchedule.Status enabled, int id, TransportMode transportMode,
                Continuation $completion, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateChargingSchedule-hUnOzRk");
            }
            return service.updateChargingSchedule(device, port, enabled, id,
                    (mask & 0x10) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }

        /**
         * With status, repeatMode and id all before it, transportMode is sixth and its bit is
         * 0x20. If arguments are added or reordered, these mask constants must change in step with
         * the parameter lists.
         */
        public static Object updateChargingScheduleV2$default(ChargingScheduleService service, AbbDevice device,
                int port, AbbChargingScheduleV2.Status status, AbbChargingScheduleV2.RepeatMode repeatMode, int id,
                TransportMode transportMode, Continuation $completion, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateChargingScheduleV2-bMdYcbs");
            }
            return service.updateChargingScheduleV2(device, port, status, repeatMode, id,
                    (mask & 0x20) != 0 ? TransportMode.AUTO : transportMode, $completion);
        }
    }
}
