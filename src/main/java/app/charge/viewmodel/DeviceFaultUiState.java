/*
 * Immutable pairing of a device with its fault list, used as a view model's state value. Both
 * parts are required to be non-null, and equality compares the device first, then the list
 * contents.
 */
package app.charge.viewmodel;

import com.zenrevo.ability.charge.data.model.AbbDevice;
import com.zenrevo.ability.charge.data.model.AbbDeviceFault;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeviceFaultUiState {
	private final AbbDevice device;
	private final List<AbbDeviceFault> faults;

	public DeviceFaultUiState(AbbDevice device, List<? extends AbbDeviceFault> faults) {
		Intrinsics.checkNotNullParameter(device, "device");
		Intrinsics.checkNotNullParameter(faults, "faults");
		this.device = device;
		// The cast stores the caller's list itself rather than a copy, so later changes made
		// through that list are visible in this state.
		this.faults = (List<AbbDeviceFault>) faults;
	}


	public final AbbDevice getDevice() {
		return this.device;
	}

	public final List<AbbDeviceFault> getFaults() {
		return this.faults;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DeviceFaultUiState)) {
			return false;
		}
		final DeviceFaultUiState state = (DeviceFaultUiState) other;
		if (!Intrinsics.areEqual(this.device, state.device)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.faults, state.faults)) {
			return false;
		}
		return true;
	}

	/**
	 * Neither field can be null here, because the constructor rejects null for both.
	 */
	public int hashCode() {
		return this.device.hashCode() * 31 + this.faults.hashCode();
	}

	@Override
	public String toString() {
		return "DeviceFaultUiState(device=" + this.device + ", faults=" + this.faults + ")";
	}
}
