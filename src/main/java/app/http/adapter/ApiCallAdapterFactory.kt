/*
 * Wraps each Retrofit Call whose body type is AbbApiResponse in ApiCall, which turns every outcome
 * into a successful Retrofit Response holding an AbbApiResponse. toApiResponse maps a received
 * response, and failure maps a thrown or failed call. Both report to the ErrorListener before
 * returning.
 */
package app.http.adapter

import app.charge.exception.ConnectionException
import app.charge.exception.TimeoutException
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Serves the ChargeApi calls that return AbbApiResponse. Such a call never throws: the envelope
 * comes back as Success or BizError, and a transport, HTTP status or parse failure as
 * ExceptionResponse. The two session codes come back as ExceptionResponse too, carrying the
 * exceptions BaseErrorViewModel.handleError acts on.
 */
class ApiCallAdapterFactory(private val errorListener: ErrorListener) : CallAdapter.Factory() {

    /**
     * Told of every failure before it is returned. A non-zero envelope code, the session codes
     * included, goes to onBizError. A transport, HTTP or parse failure goes to onOtherError.
     */
    interface ErrorListener {
        fun onBizError(code: Int, msg: String)

        fun onOtherError(throwable: Throwable)
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returns null for anything but a parameterized Call, so Retrofit moves on to the next
        // adapter factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        // Only AbbApiResponse bodies are handled; responseType tells the converter to parse the
        // body as that type.
        if (getRawType(responseType) != AbbApiResponse::class.java) return null
        return object : CallAdapter<AbbApiResponse<Any?>, Call<AbbApiResponse<Any?>>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<AbbApiResponse<Any?>>): Call<AbbApiResponse<Any?>> = ApiCall(call)
        }
    }

    private fun toApiResponse(response: Response<AbbApiResponse<Any?>>): AbbApiResponse<Any?> {
        val body = response.body()
        // A non-2xx status, or a 2xx reply with no body, becomes an HttpException failure; for
        // example, a 500 reply gives ExceptionResponse(HttpException).
        if (!response.isSuccessful || body == null) return failure(HttpException(response))
        if (body is AbbApiResponse.BizError) {
            errorListener.onBizError(body.code, body.msg ?: "")
            // Code 401 becomes ConnectionException and 402 becomes TimeoutException, both carrying
            // the server's msg; any other code returns the BizError unchanged.
            when (body.code) {
                CODE_SESSION_INVALID -> return AbbApiResponse.ExceptionResponse(ConnectionException(body.msg))
                CODE_LOGGED_IN_ELSEWHERE -> return AbbApiResponse.ExceptionResponse(TimeoutException(body.msg))
            }
        }
        return body
    }

    private fun failure(throwable: Throwable): AbbApiResponse<Any?> {
        errorListener.onOtherError(throwable)
        return AbbApiResponse.ExceptionResponse(throwable)
    }

    private inner class ApiCall(private val delegate: Call<AbbApiResponse<Any?>>) : Call<AbbApiResponse<Any?>> {

        override fun enqueue(callback: Callback<AbbApiResponse<Any?>>) {
            delegate.enqueue(object : Callback<AbbApiResponse<Any?>> {
                override fun onResponse(call: Call<AbbApiResponse<Any?>>, response: Response<AbbApiResponse<Any?>>) {
                    // The mapped outcome always arrives through onResponse, so the caller's
                    // onFailure is never invoked.
                    callback.onResponse(this@ApiCall, Response.success(toApiResponse(response)))
                }

                override fun onFailure(call: Call<AbbApiResponse<Any?>>, t: Throwable) {
                    callback.onResponse(this@ApiCall, Response.success(failure(t)))
                }
            })
        }

        /**
         * Catches every Throwable, including any thrown inside toApiResponse, and returns it as an
         * ExceptionResponse.
         */
        override fun execute(): Response<AbbApiResponse<Any?>> =
            try {
                Response.success(toApiResponse(delegate.execute()))
            } catch (t: Throwable) {
                Response.success(failure(t))
            }

        /**
         * Wraps the delegate's clone, so the copy keeps the same mapping.
         */
        override fun clone(): Call<AbbApiResponse<Any?>> = ApiCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        /** The session token is no longer valid: log in again. */
        const val CODE_SESSION_INVALID = 401

        /** The account logged in on another device, which ended this session. */
        const val CODE_LOGGED_IN_ELSEWHERE = 402
    }
}
