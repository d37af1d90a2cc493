/*
 * Holds the state of the user info screen and turns repository results and user actions into it.
 * One coroutine collects the observed user info into username, avatar URL and phone, while another
 * loads the settings. logout runs the account logout as a one-shot flow and maps each response
 * kind to success, an error code or handleError. uploadAvatar decodes a photo from a stream or
 * from a file, encodes it as a thumbnail, uploads it and then records the new URL. isLoading is
 * set before each action and cleared once it ends or fails.
 */
package app.charge.viewmodel

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.viewModelScope
import data.account.AccountRepository
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import app.charge.exception.ApiException
import app.charge.exception.ConnectionException
import app.charge.exception.NetworkException
import app.charge.exception.TimeoutException
import app.util.Logger
import app.user.UserInfoRepository
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserInfoViewModel(
    val accountRepository: AccountRepository,
    val userInfoRepository: UserInfoRepository,
) : BaseErrorViewModel() {

    /**
     * Every change goes through update with copy, so fields a step does not touch keep their
     * earlier values.
     */
    private val _uiState = MutableStateFlow(UserInfoUiState())
    val uiState: StateFlow<UserInfoUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Null results are skipped; a failed result is thrown by getOrThrow and sent to
            // handleError, and collection then goes on with the next value.
            userInfoRepository.observeUserInfo().collect { userInfoResult ->
                userInfoResult?.let {
                    try {
                        val userInfo = it.getOrThrow()
                        _uiState.update { uiState ->
                            uiState.copy(
                                username = userInfo.username,
                                avatarUrl = userInfo.avatarUrl,
                                phoneNumber = userInfo.phone
                            )
                        }
                    } catch (e: Exception) {
                        handleError(e)
                    }
                }
            }
        }

        // Runs in its own coroutine, so loading the settings does not wait for the collection
        // above to end.
        viewModelScope.launch {
            userInfoRepository.loadSettings()
        }
    }

    private fun onLogoutSuccess() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(resultLogout = Result.success(Unit))
            }
        }
    }

    private suspend fun uploadAvatarInternal(inputStream: InputStream?) {
        // without a stream the photo is read from the file given by the repository
        val bitmap = if (inputStream == null) {
            val fileName = userInfoRepository.getUserId()
            val photoFile = File(fileName)
            // A missing or empty file ends the upload quietly: nothing is thrown, so no failure
            // result is set.
            if (!photoFile.exists() || photoFile.length() <= 0) return

            BitmapFactory.decodeFile(fileName, BitmapFactory.Options())
        } else {
            BitmapFactory.decodeStream(inputStream)
        }

        // This exception is thrown outside the try below, so it reaches uploadAvatar and becomes a
        // photo failure result.
        if (bitmap == null) throw Exception("read photo failed")

        val photoBytes = ThumbnailEncoder.toThumbnailBytes(bitmap)
        Logger.d("uploadAvatar size: ${photoBytes.size}")

        try {
            // The upload must succeed first because its URL is what updateUserInfo stores; if
            // either call fails, uiState keeps the old avatar.
            val avatarUrl = userInfoRepository.uploadAvatar(photoBytes).getOrThrow()
            userInfoRepository.updateUserInfo(null, avatarUrl, null).getOrThrow()

            _uiState.update { it.copy(avatarUrl = avatarUrl) }

            // load the settings again after the upload
            viewModelScope.launch {
                userInfoRepository.loadSettings()
            }
        } catch (e: Exception) {
            // Errors from the upload or update are handled here and never reach uploadAvatar, so
            // they set a message or error rather than a photo failure result.
            if (e is ApiException) {
                setMessage(e.errorMessage)
            } else {
                e.printStackTrace()
                handleError(e)
            }
        }
    }

    suspend fun fetchAvatarUri(): Uri {
        return userInfoRepository.getAvatarUri()
    }

    private fun showLoading() {
        _uiState.update { it.copy(isLoading = true) }
    }

    fun logout() {
        viewModelScope.launch {
            // A single emit wraps the suspend call; onStart shows loading first, and catch only
            // hides it, with no error shown.
            flow {
                emit(accountRepository.logout())
            }.onStart {
                showLoading()
            }.catch {
                hideLoading()
            }.collect { response ->
                when (response) {
                    is AbbApiResponse.Success -> {
                        onLogoutSuccess()
                    }

                    is AbbApiResponse.BizError -> {
                        hideLoading()
                        setErrorCode(R.string.error_code_system_error)
                    }

                    is AbbApiResponse.ExceptionResponse -> {
                        val throwable = response.throwable
                        // Network, connection and timeout failures count as a completed logout, so
                        // the screen leaves even when the server can't be reached.
                        when (throwable) {
                            is NetworkException,
                            is ConnectionException,
                            is TimeoutException -> {
                                onLogoutSuccess()
                            }

                            else -> {
                                hideLoading()
                                super.handleError(throwable)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only clears the logout result; loading and photo results stay as they are.
     */
    fun resetError() {
        _uiState.update {
            it.copy(resultLogout = null)
        }
    }

    fun resetFeedback() {
        _uiState.update {
            it.copy(resultTakePhotoFailed = null, resultSelectPhotoFailed = null)
        }
    }

    fun uploadAvatar(inputStream: InputStream?) {
        viewModelScope.launch {
            showLoading()
            try {
                uploadAvatarInternal(inputStream)
            } catch (e: Exception) {
                // A null stream means the file path was used, so the failure is stored as a take
                // photo failure; a given stream counts as a select photo failure.
                inputStream?.let {
                    _uiState.update { it.copy(resultSelectPhotoFailed = Result.failure(e)) }
                } ?: run {
                    _uiState.update { it.copy(resultTakePhotoFailed = Result.failure(e)) }
                }
            }
            // Reached after success and after a caught failure alike, so loading is always cleared
            // here.
            hideLoading()
        }
    }

    private fun hideLoading() {
        _uiState.update { it.copy(isLoading = false) }
    }
}
