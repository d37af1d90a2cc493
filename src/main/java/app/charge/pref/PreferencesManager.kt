/*
 * Wraps a Preferences DataStore so that each stored setting is a Flow paired with a suspend
 * setter. Every setter writes one key through an edit transaction on the single DataStore passed
 * in. Each read flow maps the store's data, so a write becomes visible to every collector of that
 * key. A key that was never written reads as an empty string or false, so collectors cannot tell
 * "unset" from a stored default.
 */
package app.charge.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.map

class PreferencesManager(private val dataStore: DataStore<Preferences>) {

    /**
     * These key names are what is persisted on disk, so renaming one string would stop reads from
     * seeing values already saved under the old name.
     */
    private companion object {
        val accessTokenKey = stringPreferencesKey("access_token")
        val privacyPopupHasShownKey = booleanPreferencesKey("privacy_popup_has_shown")
        val privacyPopupHasAgreedKey = booleanPreferencesKey("privacy_popup_has_agreed")
        val sdkPermissionPopupHasIgnoredKey = booleanPreferencesKey("sdk_permission_popup_has_ignored")
        val updateNoticePopupHasShownKey = booleanPreferencesKey("update_notice_popup_has_shown")
        val cachedUpdateProgressKey = stringPreferencesKey("cached_update_progress")
        /**
         * The counter is kept as a string, so an unset value reads as an empty string rather than
         * as a number such as zero.
         */
        val appUpdateSkipCounterKey = stringPreferencesKey("app_update_skip_counter")
        val lastUserIdKey = stringPreferencesKey("last_user_id")
    }

    /**
     * The map runs only while the flow is collected; it emits the current value and then emits
     * again after each edit to the store.
     */
    val accessToken = dataStore.data.map { preferences -> preferences[accessTokenKey] ?: "" }
    /**
     * edit suspends until the new value is written, and a failed write throws to the caller
     * instead of changing the flow.
     */
    suspend fun setAccessToken(value: String) {
        dataStore.edit { preferences -> preferences[accessTokenKey] = value }
    }

    val privacyPopupHasShown = dataStore.data.map { preferences -> preferences[privacyPopupHasShownKey] ?: false }
    suspend fun setPrivacyPopupHasShown(value: Boolean) {
        dataStore.edit { preferences -> preferences[privacyPopupHasShownKey] = value }
    }

    val privacyPopupHasAgreed = dataStore.data.map { preferences -> preferences[privacyPopupHasAgreedKey] ?: false }
    suspend fun setPrivacyPopupHasAgreed(value: Boolean) {
        dataStore.edit { preferences -> preferences[privacyPopupHasAgreedKey] = value }
    }

    val sdkPermissionPopupHasIgnored = dataStore.data.map { preferences -> preferences[sdkPermissionPopupHasIgnoredKey] ?: false }
    suspend fun setSdkPermissionPopupHasIgnored(value: Boolean) {
        dataStore.edit { preferences -> preferences[sdkPermissionPopupHasIgnoredKey] = value }
    }

    private val updateNoticePopupHasShown = dataStore.data.map { preferences -> preferences[updateNoticePopupHasShownKey] ?: false }
    suspend fun setUpdateNoticePopupHasShown(value: Boolean) {
        dataStore.edit { preferences -> preferences[updateNoticePopupHasShownKey] = value }
    }

    private val cachedUpdateProgress = dataStore.data.map { preferences -> preferences[cachedUpdateProgressKey] ?: "" }
    suspend fun setCachedUpdateProgress(value: String) {
        dataStore.edit { preferences -> preferences[cachedUpdateProgressKey] = value }
    }

    val appUpdateSkipCounter = dataStore.data.map { preferences -> preferences[appUpdateSkipCounterKey] ?: "" }
    suspend fun setAppUpdateSkipCounter(value: String) {
        dataStore.edit { preferences -> preferences[appUpdateSkipCounterKey] = value }
    }

    /**
     * As with the other string keys, an empty string here means no id has been saved yet.
     */
    val lastUserId = dataStore.data.map { preferences -> preferences[lastUserIdKey] ?: "" }
    suspend fun setLastUserId(value: String) {
        dataStore.edit { preferences -> preferences[lastUserIdKey] = value }
    }
}
