package app.update.repository

import com.zenrevo.ability.charge.data.model.AbbAppUpdateDownloadProgress
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import com.zenrevo.ability.charge.data.model.AbbAppUpdateSkipCounter
import kotlinx.coroutines.flow.Flow

/** The app's own updates: the newest version on the server, how often the user skipped it, the APK. */
interface AppInfoRepository {
    /** The last checkForAppUpdate result; null before the first. */
    val appUpdateInfo: Flow<Result<AbbAppUpdateInfo>?>

    suspend fun checkForAppUpdate(): Result<AbbAppUpdateInfo>

    suspend fun setAppUpdateSkipCounter(skipCounter: AbbAppUpdateSkipCounter)

    suspend fun getAppUpdateSkipCounter(version: String): AbbAppUpdateSkipCounter

    /** Progress 0..1, then 1 with the APK once its MD5 matches md5. */
    suspend fun downloadApk(url: String, md5: String): Flow<Result<AbbAppUpdateDownloadProgress>>
}
