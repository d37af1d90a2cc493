/*
 * Wraps an API call result as a business error with code and message, a successful payload, or a
 * caught exception, so callers can branch exhaustively with when.
 */
package com.zenrevo.ability.charge.http.model

import com.squareup.moshi.Json

sealed class AbbApiResponse<out T> {
    data class BizError<T>(
        @Json(name = "code") val code: Int,
        @Json(name = "msg") val msg: String?,
    ) : AbbApiResponse<T>()

    data class Success<T>(
        @Json(name = "data") val data: T,
    ) : AbbApiResponse<T>()

    data class ExceptionResponse<T>(val throwable: Throwable) : AbbApiResponse<T>() {
        override fun toString(): String = "Exception(throwable=$throwable)"
    }

    companion object
}
