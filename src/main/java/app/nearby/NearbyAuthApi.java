package app.nearby;

import com.zenrevo.ability.charge.data.model.AbbDeviceNearbyAuth;

import coroutines.Continuation;

import lang.Pair;
import lang.Result;

/**
 * Talks to a nearby device. Each suspending call reports its outcome as a NearbyAuthStatus, and
 * readDeviceInfo pairs that status with the device data it read.
 */
public interface NearbyAuthApi {

    public Object authenticate(String serialNumber, boolean encryptionSupported, Continuation<? super Result<? extends Object>> continuation);

    public Boolean isSupported();

    public Object exchangeKeys(byte[] localId, byte[] remoteId, Continuation<? super NearbyAuth.NearbyAuthStatus> continuation);

    public Object readDeviceInfo(Continuation<? super Pair<? extends NearbyAuth.NearbyAuthStatus, AbbDeviceNearbyAuth>> continuation);

    public Object sendCommand(byte[] command, Continuation<? super NearbyAuth.NearbyAuthStatus> continuation);

    public Object readStatus(Continuation<? super NearbyAuth.NearbyAuthStatus> continuation);

    public Boolean isConnected();

    public Boolean isBonded();

    public Object writeConfig(byte[] config, Continuation<? super NearbyAuth.NearbyAuthStatus> continuation);
}
