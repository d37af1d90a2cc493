/*
 * Uses a ContentProvider only as a startup hook: Android calls attachInfo and then onCreate when
 * the app process starts, before Application.onCreate. onCreate passes the application context to
 * AppContextHolder, then registers BluetoothStateReceiver for adapter state changes through that
 * holder. The query, insert, update, delete and getType methods serve no data and return null or
 * 0.
 */
package com.soldevel.cdblesdk

import android.bluetooth.BluetoothAdapter
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import appcontext.AppContextHolder
import androidx.core.content.ContextCompat
import receiver.BluetoothStateReceiver

class CDBleProvider : ContentProvider() {

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        if (info == null) {
            throw NullPointerException("CDBleProvider's ProviderInfo cannot be null.")
        }
        // The authority must differ from the bare class name, which is what the manifest yields
        // when the applicationId prefix is missing; such a manifest fails at startup with
        // IllegalStateException.
        check("com.soldevel.cdblesdk.CDBleProvider" != info.authority) { "Incorrect provider authority in manifest. Most likely due to" + " a missing applicationId variable in application's build.gradle." }
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        // This must run before initBluetoothReceiver, because resetBluetoothReceiver reads the
        // context back from AppContextHolder; a null context aborts startup.
        AppContextHolder.init(context?.applicationContext ?: throw NullPointerException("Application context cannot be null."))
        initBluetoothReceiver()
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    private fun initBluetoothReceiver() {
        resetBluetoothReceiver()
    }

    // Unregisters any previous registration, then registers the Bluetooth state receiver again.
    private fun resetBluetoothReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as on the first call, so the exception is swallowed and the receiver ends up registered
        // once.
        try {
            AppContextHolder.getContext().unregisterReceiver(BluetoothStateReceiver)
        } catch (ignored: Exception) {
        }
        ContextCompat.registerReceiver(
            AppContextHolder.getContext(),
            BluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            4
        )
    }

    companion object {
        private val TAG = CDBleProvider::class.java.simpleName
    }
}
