/*
 * Keeps the user's profile in a StateFlow for the UI. On creation it collects profile updates from
 * the repository into that state and, in a separate coroutine, asks the repository to refresh.
 * Logout and avatar upload run in viewModelScope, set the loading flag around their work, and
 * write outcomes into the same state as one-shot results (logoutResult, photoResult,
 * avatarResult). The UI resets those results through the clear methods.
 */
package com.zenrevo.ability.charge.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import common.UserInfoUiState
import app.charge.viewmodel.ThumbnailEncoder as ImageUtils
import account.AccountRepository
import userinfo.UserInfoRepository
import errors.ApiException
import errors.SessionExpiredException
import errors.TokenInvalidException
import errors.UnauthorizedException
import java.io.File
import java.io.InputStream

class UserInfoViewModel(
    val accountRepository: AccountRepository,
    val userInfoRepository: UserInfoRepository
) : BaseViewModel() {

    private val _userInfoState = MutableStateFlow(UserInfoUiState())
    val userInfoFlow = _userInfoState.asStateFlow()

    init {
        viewModelScope.launch {
            // Null emissions are skipped. A failed Result is rethrown by getOrThrow and passed to
            // handleException, so the collection keeps running.
            userInfoRepository.observeUserInfo().collect { result ->
                if (result != null) {
                    try {
                        val info = result.getOrThrow()
                        _userInfoState.update {
                            // Only the three profile fields are replaced, so the loading flag and
                            // pending results keep their values.
                            it.copy(
                                username = info.username,
                                avatarUrl = info.avatarUrl,
                                phone = info.phone
                            )
                        }
                    } catch (e: Exception) {
                        handleException(e)
                    }
                }
            }
        }
        // Runs in its own coroutine, so the refresh does not wait for the collection above to
        // finish.
        viewModelScope.launch {
            userInfoRepository.refreshUserInfo()
        }
    }

    private fun handleError(error: Throwable) {
        // Session expiry, unauthorized and invalid-token errors are treated as a logout. Any other
        // error goes to generic handling.
        if (error is SessionExpiredException || error is UnauthorizedException || error is TokenInvalidException) {
            clearUserSession()
        } else {
            handleException(error)
        }
    }

    private fun showBizError(code: Int, msg: String) {
        showMessage(R.string.error_server)
    }

    private fun clearUserSession() {
        viewModelScope.launch {
            // The UI sees a success here and should then call clearStatusMessage to set it back to
            // null.
            _userInfoState.update { it.copy(logoutResult = Result.success(Any())) }
        }
    }

    fun clearAvatarError() {
        _userInfoState.update { it.copy(photoResult = null, avatarResult = null) }
    }

    private fun clearLoading() {
        _userInfoState.update { it.copy(loading = false) }
    }

    fun clearStatusMessage() {
        _userInfoState.update { it.copy(logoutResult = null) }
    }

    fun logout() {
        viewModelScope.launch {
            // If accountRepository.logout throws, catch only clears the loading flag, and nothing
            // reaches collect.
            flow { emit(accountRepository.logout()) }
                .onStart { showLoading() }
                .catch { clearLoading() }
                .collect { response ->
                    clearLoading()
                    // Success ends the session, BizError shows a generic server message, Failure
                    // is routed through handleError, and any other response is ignored.
                    when (response) {
                        is AbbApiResponse.Success -> clearUserSession()
                        is AbbApiResponse.BizError -> showBizError(response.code, response.message ?: "")
                        is AbbApiResponse.Failure -> handleError(response.error)
                        else -> {}
                    }
                }
        }
    }

    private fun showLoading() {
        _userInfoState.update { it.copy(loading = true) }
    }

    suspend fun getAvatarUri() = userInfoRepository.fetchAvatarUri()

    /* Pass null stream directly uses the saved avatar. */
    fun uploadAvatar(stream: InputStream?) {
        viewModelScope.launch {
            showLoading()
            try {
                uploadAvatarI(stream)
            } catch (e: Exception) {
                // A failure is stored by source: a null stream (the saved avatar) goes to
                // photoResult, and a supplied stream goes to avatarResult.
                if (stream == null) {
                    _userInfoState.update { it.copy(photoResult = Result.failure(e)) }
                } else {
                    _userInfoState.update { it.copy(avatarResult = Result.failure(e)) }
                }
            }
            clearLoading()
        }
    }

    private suspend fun uploadAvatarI(stream: InputStream?) {
        val image: Bitmap? = if (stream == null) {
            val path = userInfoRepository.avatarPath()
            // A missing or zero-length saved file makes the method return quietly, so nothing is
            // uploaded and no result is set.
            if (File(path).let { !it.exists() || it.length() <= 0 }) return
            BitmapFactory.decodeFile(path, BitmapFactory.Options())
        } else {
            BitmapFactory.decodeStream(stream)
        }
        // Undecodable data gives null. The thrown exception reaches uploadAvatar's catch and
        // becomes a failure result.
        if (image == null) {
            throw Exception("read photo failed")
        }
        val byteArray = ImageUtils.toThumbnailBytes(image)
        Logger.log("uploadAvatar size: ${byteArray.size}")
        // Errors from the upload and profile update are handled here and never reach the result
        // fields. An ApiException shows its message, and anything else goes to handleException.
        try {
            // The URL is saved to the profile only if the upload succeeded, and the state changes
            // only after both steps succeed.
            val avatarUrl = userInfoRepository.uploadPhoto(byteArray).getOrThrow()
            userInfoRepository.updateAvatarUrl(avatarUrl = avatarUrl).getOrThrow()
            _userInfoState.update { it.copy(avatarUrl = avatarUrl) }
            // This coroutine is not awaited, so uploadAvatar clears loading without waiting for
            // the refresh.
            viewModelScope.launch {
                userInfoRepository.refreshUserInfo()
            }
        } catch (e: Exception) {
            if (e is ApiException) {
                showErrorMessage(e.errorMessage)
            } else {
                e.printStackTrace()
                handleException(e)
            }
        }
    }
}
