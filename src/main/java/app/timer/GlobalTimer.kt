/*
 * Polls a device every 3000 ms on two independent java.util.Timer threads, one refreshing status
 * and one querying charging configuration, and each tick launches a GlobalScope coroutine on the
 * IO dispatcher. setDevice must be called before the polls do any work, because each tick does
 * nothing while device is null. Timers are kept in a map keyed by name. Starting a timer first
 * stops the previous one of the same kind, and the stop methods cancel both the timer and its
 * in-flight job.
 */
package app.timer

import app.charge.configuration.ChargingScheduleService
import app.charge.status.DeviceStatusRepository
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedules
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesLegacy
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.ChargingSchedulesV2
import com.zenrevo.ability.charge.data.model.AbbDeviceChargingConfiguration.Entity.FreeVending
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask

class GlobalTimer(
    private val deviceStatusRepository: DeviceStatusRepository,
    private val deviceChargingConfigurationRepository: ChargingScheduleService,
    private val ioDispatcher: CoroutineDispatcher
) {
    private var device: AbbDevice? = null
    private var statusJob: Job? = null
    private var configurationJob: Job? = null
    /**
     * Passed unchanged to queryDeviceConfiguration on every configuration tick, so a value set
     * through setChargeLimit takes effect on the next tick.
     */
    private var chargeLimit: Int = 1
    private val timers = mutableMapOf<String, Timer>()

    fun setDevice(device: AbbDevice) { this.device = device }
    fun setChargeLimit(limit: Int) { chargeLimit = limit }

    // Legacy series devices only get the legacy charging schedules
    private fun selectEntities(device: AbbDevice): Set<AbbDeviceChargingConfiguration.Entity> {
        return if (device.model.isCdotLegacySeries()) {
            setOf(ChargingSchedulesLegacy())
        } else {
            setOf(FreeVending(), ChargingSchedules(), ChargingSchedulesV2())
        }
    }

    @Synchronized
    fun startConfigurationTimer() {
        stopConfigurationTimer()
        // Non-daemon timer whose first run is immediate (delay 0), then repeats with a fixed delay
        // of 3000 ms.
        val timer = Timer(false).also { t ->
            t.schedule(object : TimerTask() {
                override fun run() {
                    // A tick is skipped while the previous query is still active, so queries never
                    // overlap; for example, a query started at 0 s that takes 7 s causes the ticks
                    // at 3 s and 6 s to be skipped, and the next query starts at 9 s.
                    if (configurationJob?.isActive == true) return
                    configurationJob = GlobalScope.launch {
                        withContext(ioDispatcher) {
                            device?.let { safeDevice ->
                                val entities: Set<Entity> = selectEntities(safeDevice)
                                deviceChargingConfigurationRepository.queryDeviceConfiguration(safeDevice, entities, chargeLimit, false, ChargingScheduleService.TransportMode.AUTO)
                            }
                        }
                    }
                }
            }, 0L, 3000L)
        }
        // Stored under its key so that stopConfigurationTimer or stopAll can find and cancel it.
        timers[CONFIGURATION] = timer
    }

    @Synchronized
    fun startStatusTimer() {
        stopStatusTimer()
        val timer = Timer(false).also { t ->
            t.schedule(object : TimerTask() {
                override fun run() {
                    if (statusJob?.isActive == true) return
                    statusJob = GlobalScope.launch {
                        withContext(ioDispatcher) {
                            device?.let { safeDevice ->
                                deviceStatusRepository.refreshStatus(safeDevice)
                            }
                        }
                    }
                }
            }, 0L, 3000L)
        }
        timers[STATUS] = timer
    }

    @Synchronized
    fun stopAll() {
        // The keys are copied to a list first so that entries can be removed from the map while
        // iterating.
        timers.keys.toList().forEach { key -> timers.remove(key)?.cancel() }
        statusJob?.cancel()
        configurationJob?.cancel()
    }

    @Synchronized
    fun stopConfigurationTimer() {
        timers.remove(CONFIGURATION)?.cancel()
        configurationJob?.cancel()
    }

    @Synchronized
    fun stopStatusTimer() {
        timers.remove(STATUS)?.cancel()
        statusJob?.cancel()
    }

    companion object {
        private const val CONFIGURATION = "CONFIGURATION"
        private const val STATUS = "STATUS"
    }
}
