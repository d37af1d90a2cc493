package app.update.repository

import android.content.Context
import app.charge.pref.PreferencesManager
import java.io.File
import kotlinx.coroutines.flow.first

/**
 * Where the APK is downloaded to, and how many times the user skipped an update: one version's
 * count, stored as "version,count".
 */
class AppInfoLocalDataSource(
    private val context: Context,
    private val preferencesManager: PreferencesManager,
) {
    /** 0 when nothing, or another version's count, is stored. */
    suspend fun getSkipCount(version: String): Int {
        val stored = preferencesManager.appUpdateSkipCounter.first().split(",")
        return if (stored.size == 2 && stored[0] == version) stored[1].toIntOrNull() ?: 0 else 0
    }

    suspend fun saveSkipCount(version: String, skipTime: Int) {
        preferencesManager.setAppUpdateSkipCounter("$version,$skipTime")
    }

    fun getDownloadDirectory(): String = context.cacheDir.path + File.separatorChar + "app_update"

    fun getDownloadFileName(): String = "update.apk"
}
