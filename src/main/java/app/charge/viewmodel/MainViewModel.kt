/*
 * Holds the main screen's state in one MutableStateFlow of MainUiState, which the UI observes
 * through uiState, and changes it only by copying the current value inside update. One-shot events
 * and results follow a set-then-consume cycle: a setter or coroutine stores a non-null value, and
 * the matching consume method resets it to null once the screen has acted on it. Update checks,
 * APK downloads and skip counting go through AppInfoRepository in viewModelScope, and logout goes
 * through AccountRepository. initPrivacyRelatedSdk starts the crash, location and push SDKs, then
 * binds push to each stored last user id.
 */
package app.charge.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.charge.pref.PreferencesManager
import app.ui.Version
import app.update.repository.AppInfoRepository
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo
import com.zenrevo.ability.charge.data.model.AbbAppUpdateSkipCounter
import com.amap.api.location.AMapLocationClient
import com.igexin.sdk.PushManager
import com.tencent.bugly.crashreport.CrashReport
import data.account.AccountRepository
import app.push.PushRepository
import app.util.Logger as LogX
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Main页面ViewModel
 */
class MainViewModel(
    private val accountRepository: AccountRepository,
    private val preferencesManager: PreferencesManager,
    private val pushRepository: PushRepository,
    private val appInfoRepository: AppInfoRepository
) : BaseErrorViewModel() {

    // UI状态
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    init {
        //收集更新信息，目前不做处理
        viewModelScope.launch {
            appInfoRepository.appUpdateInfo.collect { updateInfo ->
                if (updateInfo == null) {
                    return@collect
                }
            }
        }
    }

    /**
     * 设置事件已退出登录
     */
    fun setEventAlreadyLogout() {
        // Null, not false, means no pending event, so the screen reacts only while the value is
        // true and must call consumeAlreadyLogoutEvent afterwards.
        _uiState.update { it.copy(eventAlreadyLogout = true) }
    }

    /**
     * 消费已退出登录事件
     */
    fun consumeAlreadyLogoutEvent() {
        _uiState.update { it.copy(eventAlreadyLogout = null) }
    }

    /**
     * 设置事件在其他设备已登录
     */
    fun setEventLoggedInFromAnotherDevice() {
        _uiState.update { it.copy(eventLoggedInFromAnotherDevice = true) }
    }

    /**
     * 消费在其他设备已登录事件
     */
    fun consumeLoggedInFromAnotherDeviceEvent() {
        _uiState.update { it.copy(eventLoggedInFromAnotherDevice = null) }
    }

    /**
     * 消费App更新信息结果
     */
    fun consumeAppUpdateInfoResult() {
        // Once this is null, the next non-forced checkForAppUpdate reaches the repository again
        // instead of returning early.
        _uiState.update { it.copy(resultAppUpdateInfo = null) }
    }

    /**
     * 登出
     */
    fun clearSession() {
        viewModelScope.launch {
            //登出
            accountRepository.logout()
            accountRepository.clearSession()

            // Success is only published after logout and clearSession return; if either throws, the
            // state stays unchanged.
            _uiState.update { it.copy(resultClearSession = Result.success(Any())) }
        }
    }

    fun consumeClearSessionResult() {
        // Resetting to null keeps a later collector of uiState from treating the old success as a
        // new logout.
        _uiState.update { it.copy(resultClearSession = null) }
    }

    fun checkForAppUpdate() {
        // Non-forced, so a result already held in resultAppUpdateInfo is reused until
        // consumeAppUpdateInfoResult clears it.
        checkForAppUpdateInternal(forceRefresh = false)
    }

    /**
     * 访问服务器获取APP更新信息
     */
    fun checkForAppUpdateInternal(forceRefresh: Boolean) {
        viewModelScope.launch {
            // 避免重复检查
            if (!forceRefresh && _uiState.value.resultAppUpdateInfo != null) {
                return@launch
            }

            // checkUpdateFromUser copies forceRefresh, so only forced checks are marked as started
            // by the user.
            _uiState.update {
                it.copy(
                    resultAppUpdateInfo = appInfoRepository.checkForAppUpdate(),
                    checkUpdateFromUser = forceRefresh
                )
            }
        }
    }

    private var downloadJob: Job? = null

    /**
     * 下载文件，返回下载进度
     */
    fun downloadAppUpdate(info: AbbAppUpdateInfo) {
        // Cancelling the previous job leaves at most one collector writing progressAppUpdate.
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch {
            // Clears any progress left from an earlier download before the new flow emits.
            _uiState.update { it.copy(progressAppUpdate = null) }

            // stateIn suspends until the download flow emits its first value, and the collection
            // then lasts until the next download cancels it or the ViewModel is cleared.
            val progressFlow = appInfoRepository.downloadApk(info.url, info.md5)
                .stateIn(this)

            progressFlow.collect { progress ->
                _uiState.update { it.copy(progressAppUpdate = progress) }
            }
        }
    }

    /**
     * 增加App更新跳过次数
     */
    fun increaseAppUpdateSkipCounter(version: Version) {
        viewModelScope.launch {
            // 查询旧的跳过版本信息
            val oldAppUpdateSkipCounter = appInfoRepository.getAppUpdateSkipCounter(version.version)

            // 保存新的跳过信息
            val newAppUpdateSkipCounter = AbbAppUpdateSkipCounter(
                version = oldAppUpdateSkipCounter.version,
                skipTime = oldAppUpdateSkipCounter.skipTime + 1
            )
            // The stored counter's version is kept and only skipTime grows, e.g. a stored skipTime
            // of 2 is saved as 3.
            appInfoRepository.setAppUpdateSkipCounter(newAppUpdateSkipCounter)
        }
    }

    /**
     * 调用隐私合规政策涉及第三方SDK
     *
     * @param applicationContext 应用上下文对象
     */
    fun initPrivacyRelatedSdk(applicationContext: Context) {
        // 初始化腾讯Bugly崩溃上报服务
        val appId = "YOUR_BUGLY_APP_ID"
        val channel = "huawei"
        CrashReport.initCrashReport(applicationContext, appId, false)
        CrashReport.setAppChannel(applicationContext, channel)
        // The model string joins brand, model and device with single spaces.
        CrashReport.setDeviceModel(applicationContext, Build.BRAND + " " + Build.MODEL + " " + Build.DEVICE)

        // 初始化高德地图相关定位SDK
        AMapLocationClient.updatePrivacyShow(applicationContext, true, true)
        // Both privacy display flags and the consent flag are passed as true here.
        AMapLocationClient.updatePrivacyAgree(applicationContext, true)
        // The push SDK is pre-initialized before initialize is called on the same instance.
        PushManager.getInstance().preInit(applicationContext)

        //初始化个推sdk
        PushManager.getInstance().initialize(applicationContext)

        //监听上次登录用户的id，并绑定推送
        viewModelScope.launch {
            // This collection lives as long as viewModelScope, so every new last user id is bound
            // as it is emitted.
            preferencesManager.lastUserId.collect {
                LogX.d("push bind $it")
                // An empty id is logged but not bound.
                if (it.isEmpty()) {
                    return@collect
                }

                pushRepository.bindPush(it)
            }
        }
    }
}
