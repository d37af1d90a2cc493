/*
 * Builds a fixed fault-screen state from saved arguments. It reads a required device and an
 * optional fault array from the SavedStateHandle and wraps them in a DeviceFaultUiState. That
 * state is exposed read-only, and error handling comes from BaseErrorViewModel.
 */
package app.charge.viewmodel;

import com.zenrevo.ability.charge.data.model.AbbDevice;
import com.zenrevo.ability.charge.data.model.AbbDeviceFault;

import androidx.lifecycle.SavedStateHandle;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

public final class DeviceFaultViewModel  extends BaseErrorViewModel{
   private final MutableStateFlow<DeviceFaultUiState> mutableUiState;
   private final StateFlow<DeviceFaultUiState> uiState;

   public final StateFlow<DeviceFaultUiState> getUiState() {
      return this.uiState;
   }

   public DeviceFaultViewModel(SavedStateHandle state) {
   super();
   Intrinsics.checkNotNullParameter(state, "state");
   Object local = state.get("device");
      // A missing "device" entry throws during construction, so the UI never sees a state without
      // a device.
      Intrinsics.checkNotNull(local);
      AbbDevice device = (AbbDevice) local;
      AbbDeviceFault[] faults = (AbbDeviceFault[]) state.get("faults");

   List<AbbDeviceFault> faultList;
   // An absent "faults" entry becomes an empty list, so the state always holds a non-null list.
   // Otherwise the array's elements are copied into a list in their original order.
   if (faults == null || (faultList = ArraysKt.toList(faults)) == null) {
      faultList = CollectionsKt.emptyList();
   }
      MutableStateFlow<DeviceFaultUiState> mutableState = StateFlowKt.MutableStateFlow(new DeviceFaultUiState(device, faultList));
      this.mutableUiState = mutableState;
      StateFlow<DeviceFaultUiState> readOnlyState = FlowKt.asStateFlow(mutableState);
      this.uiState = readOnlyState;
   }
}
