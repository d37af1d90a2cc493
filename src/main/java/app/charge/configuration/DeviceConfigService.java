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

    /** Joins the connected device to a Wi-Fi network.
      *
      * @param connectionTimeout Timeout for connection operations
      * @param token The network's SSID
      * @param serialNumber The network's password
      * @return [DeviceConfigurationDataSource.Status] indicating the result of the configuration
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
