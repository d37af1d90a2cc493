/*
 * Starts the local host with its simulated charger, builds a Graph holding a session token, and
 * drives the app's Bluetooth data sources through it. Most tests first bond and connect. They then
 * add, read and remove a charging schedule, set Wi-Fi and read the network status, upload
 * firmware, or silence the charger and expect a BleTimeoutException. Every suspend call goes
 * through await, which keeps Robolectric's main looper running so that work posted there is
 * delivered. tearDown disconnects before it stops the host.
 */
package bledevice

import android.os.Looper
import app.charge.configuration.DeviceConfigurationDataSource
import app.protocol.ProtocolCode
import app.ui.Version
import charger.SimulatedCharger
import app.charge.control.DeviceControlRepository
import app.exception.BleTimeoutException
import com.zenrevo.ability.charge.Host
import com.zenrevo.ability.charge.Graph
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2
import com.zenrevo.ability.charge.data.model.AbbDevice
import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import com.zenrevo.ability.charge.data.model.AbbDeviceModel
import com.zenrevo.ability.charge.data.model.AbbDeviceNetworkStatus
import com.zenrevo.ability.charge.data.model.AbbDeviceSource
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.util.zip.CRC32
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BleSdkService and the Bluetooth data sources, wired as the app wires them, against the simulated charger. */
@RunWith(RobolectricTestRunner::class)
class ChargerDataSourceTest {
    private lateinit var host: Host
    private lateinit var charger: SimulatedCharger
    private lateinit var graph: Graph
    private val serial = SimulatedCharger.DEFAULT_SERIAL
    /**
     * Built from the simulated charger's serial, model, sub-code and firmware, so the app's device
     * describes the charger it connects to.
     */
    private val device = AbbDevice(serial, serial, "", AbbDeviceModel.getDeviceModelById(SimulatedCharger.MODEL, SimulatedCharger.SUB_CODE),
        Version(SimulatedCharger.FIRMWARE), AbbDeviceSource.getSourceById(1), false)

    @Before
    fun setUp() {
        host = Host.start()
        charger = host.charger
        graph = Graph(token = "session")
    }

    @After
    fun tearDown() {
        graph.ble.disconnect()
        host.stop()
    }

    /** Runs a call off the main thread while the main looper and the clock move along in real time. */
    private fun <T> await(limitMs: Long = 20_000, call: suspend () -> T): T {
        // The call runs on the IO dispatcher because this test thread is the main looper's thread,
        // and looper work only runs when idleFor below advances it.
        val result = GlobalScope.async(Dispatchers.IO) { call() }
        val end = System.currentTimeMillis() + limitMs
        while (!result.isCompleted) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // The call has completed by this point, so await returns its value or rethrows its
        // exception at once.
        return runBlocking { result.await() }
    }

    private fun connect() {
        // Bonding first puts the charger among the paired devices before connect runs.
        charger.setBonded(true)
        assertTrue(await { graph.ble.connect(device) })
    }

    @Test
    fun scanFindsTheChargerAndConnects() {
        // Without setBonded the bridge lists no paired devices, yet connect still succeeds and the
        // charger ends up authenticated.
        assertTrue(graph.bridge.getPairedDevices().isEmpty())
        assertTrue(await { graph.ble.connect(device) })
        assertTrue(charger.isAuthenticated())
        assertEquals(serial to AbbDeviceBleConnectionState.CONNECTED, runBlocking { graph.ble.connectionStateFlow.filterNotNull().first() })
    }

    @Test
    fun scheduleV2IsAddedReadBackAndRemoved() {
        connect()
        val local = graph.chargingConfigLocal
        // Schedule 7 repeats on Monday and Friday starting today and runs from 22:00 to 06:30
        // across midnight. It is restricted by electric current with a maximum of 16.
        val schedule = AbbChargingScheduleV2(7, AbbChargingScheduleV2.Status.ENABLE, AbbChargingScheduleV2.RepeatMode.REPEAT,
            setOf(AbbChargingScheduleV2.DayOfWeek.MON, AbbChargingScheduleV2.DayOfWeek.FRI), LocalDate.now(), null,
            LocalTime.of(22, 0), LocalTime.of(6, 30), AbbChargingScheduleV2.RestrictedBy.ELECTRIC_CURRENT, 16)
        assertEquals(ProtocolCode.STATUS_CODE_SUCCESS.code, await { local.addChargingScheduleV2(serial, schedule, 1, 10_000) }.code)
        val read = await { local.queryChargingSchedulesV2(serial, 1, 10_000) }.response!!.schedules.single()
        assertEquals(listOf(7, 16), listOf(read.id, read.restrictedMaxValue))
        assertEquals(listOf(schedule.startTime, schedule.endTime), listOf(read.startTime, read.endTime))
        assertEquals(2, read.repeatDays.size)
        assertEquals(ProtocolCode.STATUS_CODE_SUCCESS.code,
            await { local.removeChargingScheduleV2(serial, 7, AbbChargingScheduleV2.RepeatMode.REPEAT, 1, 10_000) }.code)
        assertTrue(await { local.queryChargingSchedulesV2(serial, 1, 10_000) }.response!!.schedules.isEmpty())
        // The charger's own count confirms that the removal reached the device and not only the
        // app's view.
        assertEquals(0, charger.scheduleV2Count())
    }

    @Test
    fun wifiIsSetAndTheNetworkStatusRead() {
        connect()
        assertEquals(DeviceConfigurationDataSource.Status.SUCCESS, await { graph.deviceConfig.bindDevice(5_000, "home", "pass1234") })
        assertEquals("home" to "pass1234", charger.wifiSsid() to charger.wifiPassword())
        // fetchNetworkStatus returns a status together with a nullable network record, which is
        // unpacked here.
        val (status, network) = await { graph.deviceConfig.fetchNetworkStatus() }
        assertEquals(DeviceConfigurationDataSource.Status.SUCCESS, status)
        assertEquals(AbbDeviceNetworkStatus.AbbDeviceNetworkConnectNetworkResult.SUCCESS, network!!.connectNetworkResult)
        assertEquals(AbbDeviceNetworkStatus.AbbDeviceNetworkStatusNetworkMode.WIFI, network.networkMode)
    }

    @Test
    fun firmwarePackageIsUploadedAndRuns() {
        connect()
        // The seeded generator makes the 600-byte image the same on every run.
        val image = Random(1).nextBytes(600)
        val file = File.createTempFile("firmware", ".bin").apply { writeBytes(image) }
        // The CRC32 of the image as eight zero-padded lowercase hex digits, which
        // startBluetoothUpdate receives along with the file and the target version.
        val crc = "%08x".format(CRC32().apply { update(image) }.value)
        assertTrue(await { graph.firmware.startBluetoothUpdate(device, "2.1.0", crc, file).filterNotNull().first() })
        // Polls every 20 ms, within await's 20 s limit, until the charger reports version 2.1.0.
        await { while (charger.firmware() != "2.1.0") Thread.sleep(20) }
    }

    @Test
    fun silentChargerFailsTheBluetoothStartWithATimeout() {
        connect()
        charger.plugIn(1)
        // The charger is connected and plugged in on connector 1 before it is silenced, so only
        // the missing answer can fail the start.
        host.silenceCharger()
        val started = await { graph.deviceControl.startCharge(device, 1, DeviceControlRepository.ChargeChannel.BLE) }
        assertTrue(started.toString(), started.exceptionOrNull() is BleTimeoutException)
    }

    @Test
    fun silentChargerFailsTheRetriedLegacyScheduleQueryWithATimeout() {
        connect()
        host.silenceCharger()
        // Two 10 s tries with 3 s between them take 23 s, which is past await's default of 20 s,
        // hence the 30 s limit.
        val read = await(30_000) { graph.chargingConfigLocal.queryChargingSchedulesLegacy(serial) } // two tries of 10 s, 3 s apart
        assertTrue(read.toString(), read.exceptionOrNull() is BleTimeoutException)
    }
}
