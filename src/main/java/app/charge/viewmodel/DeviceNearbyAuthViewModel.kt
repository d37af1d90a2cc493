package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbDeviceBleConnectionState
import kotlinx.coroutines.flow.FlowCollector

class DeviceNearbyAuthViewModel : BaseViewModel() {

    /**
     * Forwards each emitted device number and state pair to handleConnectionState.
     */
    private inner class BondStateCollector : FlowCollector<Pair<String, AbbDeviceBleConnectionState>?> {
        override suspend fun emit(value: Pair<String, AbbDeviceBleConnectionState>?) {
            handleConnectionState(value)
        }
    }

    private suspend fun startCheckBondStep1() {
        callEmitBondCheck()
    }

    private suspend fun startCheckBondStep2() {
        callEmitBondCheck()
    }

    private suspend fun startCheckBondStep3() {
        callEmitAddResult(AddStatus.STOP_WAIT_BOND)
    }

    /**
     * Null is ignored. Another device or a state other than CONNECTED starts a new bond check. A
     * connected matching device does nothing here.
     */
    private suspend fun handleConnectionState(connection: Pair<String, AbbDeviceBleConnectionState>?) {
        if(connection == null) return
        if(connection.first != getDevice()?.deviceNumber) {
            callEmitBondCheck()
            return
        }
        if(connection.second != AbbDeviceBleConnectionState.CONNECTED) {
            callEmitBondCheck()
            return
        }
    }
}
