package app.charge.viewmodel

import com.zenrevo.ability.charge.data.model.AbbAppUpdateDownloadProgress
import com.zenrevo.ability.charge.data.model.AbbAppUpdateInfo

/**
 * Main页面ViewModel状态
 */
data class MainUiState(
    val eventAlreadyLogout: Boolean? = null,
    val eventLoggedInFromAnotherDevice: Boolean? = null,
    val resultClearSession: Result<Any>? = null,
    val resultAppUpdateInfo: Result<AbbAppUpdateInfo?>? = null,
    val progressAppUpdate: Result<AbbAppUpdateDownloadProgress?>? = null,

    //是否手动更新
    val checkUpdateFromUser: Boolean = false,
)
