/*
 * Holds the main screen's state in one StateFlow and exposes small methods that set or clear its
 * dialog, loading, update-info, downloaded-file and pending-action fields. Update checks store the
 * repository's fetched info and are skipped when a result already exists, unless forced. Downloads
 * replace any running download job and copy each emitted file into the state.
 * initPrivacyRelatedSdk starts the crash, location and push SDKs, then binds every non-empty push
 * alias from preferences.
 */
package com.zenrevo.ability.charge.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import com.zenrevo.ability.charge.data.model.AbbAppUpdateSkipCounter
import com.amap.api.location.AMapLocationClient
import com.igexin.sdk.PushManager
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import appversion.AppVersion
import ui.UiState
import preferences.PreferencesManager
import appinfo.AppInfoRepository
import push.PushRepository
import logging.AppLogger

class MainViewModel(
  private val preferencesManager: PreferencesManager,
  private val pushRepository: PushRepository,
  private val appInfoRepository: AppInfoRepository
) :
  BaseViewModel() {

  /**
   * Every mutator goes through update, which applies the change atomically so concurrent coroutine
   * writes are not lost.
   */
  private val _uiState = MutableStateFlow(UiState())
  val uiStateFlow: StateFlow<UiState> = _uiState.asStateFlow()

  /**
   * Kept so that a new download can cancel the previous one, which leaves at most one download
   * collector running.
   */
  private var downloadJob: Job? = null

  init {
    viewModelScope.launch {
      // Runs for the view model's lifetime, but the collector drops each value, so this only keeps
      // the repository flow collected.
      appInfoRepository.observeAppUpdateInfo().collect(AppUpdateInfoCollector)
    }
  }

  /**
   * Hidden is stored as null, not false, and the same holds for isLoading in hideLoading.
   */
  fun hideDialog() {
    _uiState.update { uiState ->
      uiState.copy(showDialog = null)
    }
  }

  fun showDialog() {
    _uiState.update { uiState ->
      uiState.copy(showDialog = true)
    }
  }

  fun hideLoading() {
    _uiState.update { uiState ->
      uiState.copy(isLoading = null)
    }
  }

  fun showLoading() {
    _uiState.update { uiState ->
      uiState.copy(isLoading = true)
    }
  }

  fun clearAppUpdateInfo() {
    _uiState.update { uiState ->
      uiState.copy(appUpdateInfo = null)
    }
  }

  fun clearPendingAction() {
    _uiState.update { uiState -> uiState.copy(pendingAction = null) }
  }

  /**
   * 检查应用升级
   */

  fun checkForAppUpdate() {
    checkForAppUpdateWithForce(false)
  }

  /**
   * With forceCheck false and appUpdateInfo already set, nothing happens; a forced call fetches
   * again and records isForceCheck as true.
   */
  fun checkForAppUpdateWithForce(forceCheck: Boolean) {
    viewModelScope.launch {
      // 如果不是强制检查，且已有检查结果，则跳过
      if (!forceCheck && _uiState.value.appUpdateInfo != null) {
        return@launch
      }

      // The fetched info and the force flag are written in the same update, so observers see both
      // together.
      _uiState.update { uiState ->
        uiState.copy(
          appUpdateInfo = appInfoRepository.fetchAppUpdateInfo(),
          isForceCheck = forceCheck
        )
      }
    }
  }

  fun downloadAppUpdate(info: AbbAppUpdateInfo) {
    // Cancelling first stops an older download from overwriting downloadedFile after the new one
    // starts.
    downloadJob?.cancel()
    downloadJob = viewModelScope.launch {
      // Cleared so the previous file is not shown while the new download has not emitted yet.
      _uiState.update { uiState ->
        uiState.copy(downloadedFile = null)
      }
      val downloadedFileFlow =
        appInfoRepository.downloadAppUpdate(info.url, info.md5)
      // stateIn waits for the first value, and the resulting StateFlow never completes, so the
      // collector runs until the next call cancels it or the view model is cleared.
      downloadedFileFlow.stateIn(this).collect { downloadedFile ->
        _uiState.update { uiState ->
          uiState.copy(downloadedFile = downloadedFile)
        }
      }
    }
  }

  fun clearSession() {
    viewModelScope.launch {
      accountRepository.logout()
      // The success value carries no data and only signals that logout finished;
      // clearPendingAction resets it.
      _uiState.update { uiState -> uiState.copy(pendingAction = Result.success(Any())) }
    }
  }

  fun increaseAppUpdateSkipCounter(version: AppVersion) {
    viewModelScope.launch {
      // The stored counter is saved with skipTime plus one, so 2 becomes 3, keeping the stored
      // counter's version.
      val skipCounter = appInfoRepository.getSkipCounter(version.versionName)
      appInfoRepository.saveSkipCounter(
        AbbAppUpdateSkipCounter(
          version = skipCounter.version,
          skipTime = skipCounter.skipTime + 1
        )
      )
    }
  }

  fun initPrivacyRelatedSdk(applicationContext: Context) {
    CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    CrashReport.setAppChannel(applicationContext, "huawei")
    // The device model is reported as brand, model and device joined by spaces.
    CrashReport.setDeviceModel(
      applicationContext,
      "${Build.BRAND} ${Build.MODEL} ${Build.DEVICE}"
    )
    // 高德
    AMapLocationClient.updatePrivacyShow(applicationContext, true, true)
    // Both privacy flags are set before the push SDK starts.
    AMapLocationClient.updatePrivacyAgree(applicationContext, true)
    // getui
    PushManager.getInstance().preInit(applicationContext)
    // preInit is called before initialize.
    PushManager.getInstance().initialize(applicationContext)
    viewModelScope.launch {
      preferencesManager.observePushAlias().collect { alias ->
        AppLogger.log("push bind $alias")
        // Empty aliases are logged but never bound, and each later non-empty emission calls
        // bindAlias again.
        if (alias.isEmpty()) {
          return@collect
        }
        pushRepository.bindAlias(alias)
      }
    }
  }

  private object AppUpdateInfoCollector :
    FlowCollector<Result<AbbAppUpdateInfo>?> {
    override suspend fun emit(value: Result<AbbAppUpdateInfo>?) {
      // Emitted values are ignored.
    }
  }
}
