package app.update.repository

import app.charge.api.ChargeApi

/** The app-update calls of the backend. */
class AppInfoRemoteDataSource(private val apiService: ChargeApi) {

    suspend fun fetchAppUpdateInfo() = apiService.getAppUpdateInfo()

    /** Streams the file at url, the configured client's headers included. */
    suspend fun downloadFile(url: String) = apiService.downloadFile(url)
}
