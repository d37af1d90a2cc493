/*
 * Builds the app's repositories and data sources from the Robolectric application, by calling the
 * same factory functions. Each dependency is built once and passed to everything that needs it.
 * Kotlin initialises the properties and the init block in declaration order. The preferences store
 * is therefore cleared and given the token before api and the repositories are built from prefs.
 * Tests use the public properties directly, bypassing the app's own component.
 */
package com.zenrevo.ability.charge

import androidx.datastore.preferences.core.edit
import app.di.AccountRepositoryFactory
import app.di.ApiClientFactory
import app.di.ClientFactory
import app.di.DeviceLocalRepositoryFactory
import app.di.DeviceStatusRepositoryFactory
import app.di.DispatcherFactory
import app.di.FirmwareRepositoryFactory
import app.di.MoshiAdapterFactory
import app.di.NearbyRepositoryFactory
import app.di.OkHttpBuilderFactory
import app.di.OkHttpClientFactory
import app.di.PreferencesClientFactory
import app.di.PreferencesDataStoreFactory
import app.di.PreferencesManagerFactory
import app.di.RequestInterceptorFactory
import app.di.RetrofitFactory
import app.di.SettingsRepositoryFactory
import app.di.UserInfoApiFactory
import app.di.UserInfoRepositoryFactory
import di.AccountRemoteDataSourceFactory
import di.CacheFactory
import di.CommonInterceptorFactory
import di.DeviceChargingConfigurationLocalDataSourceFactory
import di.DeviceConfigBluetoothDataSourceFactory
import di.DeviceControlLocalDataSourceFactory
import di.DeviceControlRemoteDataSourceFactory
import di.DeviceStatusLocalDataSourceFactory
import di.DeviceStatusRemoteDataSourceFactory
import di.DeviceNearbyAuthDataSourceFactory
import di.FirmwareUpdateLocalDataSourceFactory
import di.FirmwareUpdateRemoteDataSourceFactory
import di.JsonConverterFactory
import di.MoshiFactory
import di.PushDataSourceFactory
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The app's repositories and data sources wired as ChargeAppComponent wires them (its factory calls, one
 * instance of each), from an empty preferences store holding [token] as the stored session.
 */
class Graph(token: String = "") {
    val context = RuntimeEnvironment.getApplication()
    private val store = PreferencesDataStoreFactory.provide(context)
    val prefs = PreferencesManagerFactory.provide(store)

    init {
        // runBlocking waits until both edits have been written, so nothing built afterwards sees
        // the previous test's preferences.
        runBlocking {
            store.edit { it.clear() }
            prefs.setAccessToken(token)
        }
    }

    /**
     * The one dispatcher is passed to every repository and to the Bluetooth client.
     */
    val io = DispatcherFactory.provide()
    /**
     * The HTTP stack's request interceptor gets context and prefs, and so gets the token set in
     * init.
     */
    val api = RetrofitFactory.provide(
        OkHttpClientFactory.provide(OkHttpBuilderFactory.provide(), RequestInterceptorFactory.provide(context, prefs),
            CommonInterceptorFactory.provide(context), CacheFactory.provide()),
        JsonConverterFactory.provide(MoshiFactory.provide(MoshiAdapterFactory.provide())), ApiClientFactory.provide())
    /**
     * bridge is shared by the nearby data source, the Bluetooth preferences client and the device
     * config data source.
     */
    val bridge = ClientFactory.provide()
    val ble = PreferencesClientFactory.provide(prefs, io, bridge,
        NearbyRepositoryFactory.provide(context, DeviceNearbyAuthDataSourceFactory.provide(api, bridge), io))
    /**
     * firmwareLocal is built before account because the account repository takes it.
     */
    val firmwareLocal = FirmwareUpdateLocalDataSourceFactory.provide(context, prefs, ble)
    val account = AccountRepositoryFactory.provide(prefs, AccountRemoteDataSourceFactory.provide(api), firmwareLocal,
        PushDataSourceFactory.provide(context), io)
    val userInfo = UserInfoRepositoryFactory.provide(context, account, UserInfoApiFactory.provide(api), io)
    val chargingConfigLocal = DeviceChargingConfigurationLocalDataSourceFactory.provide(ble)
    val deviceConfig = DeviceLocalRepositoryFactory.provide(DeviceConfigBluetoothDataSourceFactory.provide(bridge), io)
    /**
     * deviceStatus must exist before deviceControl, which takes it as a dependency together with
     * account.
     */
    val deviceStatus = SettingsRepositoryFactory.provide(account, DeviceStatusLocalDataSourceFactory.provide(ble),
        DeviceStatusRemoteDataSourceFactory.provide(api), io)
    val deviceControl = DeviceStatusRepositoryFactory.provide(account, deviceStatus, DeviceControlLocalDataSourceFactory.provide(ble),
        DeviceControlRemoteDataSourceFactory.provide(api), io)
    val firmware = FirmwareRepositoryFactory.provide(firmwareLocal, FirmwareUpdateRemoteDataSourceFactory.provide(api), io)
}
