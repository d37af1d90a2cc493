package app.charge.configuration;

import kotlin.Pair;

import com.zenrevo.ability.charge.data.model.AbbDeviceConfigureDevice;
import com.zenrevo.ability.charge.data.model.AbbDeviceNetworkStatus;

import kotlin.coroutines.Continuation;

/** Service for device provisioning, binding and network status queries. */
public interface DeviceConfigService {

    /** Fetches the current network status of a device.
      *
      * @return A [Pair] of a [DeviceConfigurationDataSource.Status] and the [AbbDeviceNetworkStatus]
      */
    public abstract Object fetchNetworkStatus(
            Continuation<? super Pair<? extends DeviceConfigurationDataSource.Status, AbbDeviceNetworkStatus>> $completion);

    /** Binds a device to a user account.
      *
      * @param connectionTimeout Timeout for connection operations
      * @param token Authentication token used for binding
      * @param serialNumber The serial number of the device to bind
      * @return [DeviceConfigurationDataSource.Status] indicating the result of the binding operation
      */
    public abstract Object bindDevice(long connectionTimeout, String token, String serialNumber,
            Continuation<? super DeviceConfigurationDataSource.Status> $completion);

    /** Configures a device with the given settings.
      *
      * @param deviceConfig The configuration settings to apply to the device
      * @return [DeviceConfigurationDataSource.Status] indicating the result of the configuration operation
      */
    public abstract Object configureDevice(AbbDeviceConfigureDevice deviceConfig,
            Continuation<? super DeviceConfigurationDataSource.Status> $completion);
}
