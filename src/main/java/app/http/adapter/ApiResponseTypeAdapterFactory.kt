/*
 * Gives Moshi an adapter for any unannotated AbbApiResponse<T>, built over Moshi's adapter for T.
 * fromJson reads the envelope's fields in any order and picks the subtype only after the object
 * ends. toJson writes Success and BizError back in envelope form.
 */
package app.http.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zenrevo.ability.charge.http.model.AbbApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the server's envelope {"code":int,"msg":str,"data":T} as AbbApiResponse<T>: code 0 is
 * Success(data), any other code BizError(code, msg). data is parsed only for code 0, so a failed
 * call may carry any data or none.
 */
class ApiResponseTypeAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != AbbApiResponse::class.java) return null
        // A raw AbbApiResponse with no type argument parses data as Any, so JSON objects come back
        // as Moshi's generic maps and lists.
        val dataType = (type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
        return ApiResponseAdapter(moshi.adapter<Any?>(dataType))
    }

    private class ApiResponseAdapter(private val dataAdapter: JsonAdapter<Any?>) : JsonAdapter<AbbApiResponse<Any?>>() {

        override fun fromJson(reader: JsonReader): AbbApiResponse<Any?>? {
            // A JSON null yields a null response, which ApiCallAdapterFactory treats as a missing
            // body.
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            var code: Int? = null
            var msg: String? = null
            var data: Any? = null
            var dataError: Exception? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // selectName matches the three known names by index; unknown fields are skipped,
                // and a repeated field keeps its last value.
                when (reader.selectName(OPTIONS)) {
                    0 -> code = reader.nextInt()
                    1 -> msg = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                    2 -> {
                        // Parsed on a peek so that a data that does not fit T only matters for
                        // code 0.
                        try {
                            // peekJson reads from a copy, so the skipValue below always moves the
                            // main reader past data, whether parsing worked or threw.
                            data = if (reader.peek() == JsonReader.Token.NULL) null else reader.peekJson().use { dataAdapter.fromJson(it) }
                        } catch (e: Exception) {
                            dataError = e
                        }
                        reader.skipValue()
                    }
                    else -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // code is required; for example, {"msg":"x"} throws instead of giving a response.
            if (code == null) throw JsonDataException("Required value 'code' missing at ${reader.path}")
            // A non-zero code wins over any data error: {"code":5,"msg":"m","data":"bad"} returns
            // BizError(5, "m").
            if (code != CODE_SUCCESS) return AbbApiResponse.BizError(code, msg)
            // For code 0, data that did not fit T fails the whole parse; missing or null data
            // gives Success(null).
            dataError?.let { throw it }
            return AbbApiResponse.Success(data)
        }

        override fun toJson(writer: JsonWriter, value: AbbApiResponse<Any?>?) {
            when (value) {
                null -> writer.nullValue()
                is AbbApiResponse.Success -> {
                    // Success is always written with msg "ok"; the message it was read with is not
                    // kept.
                    writer.beginObject().name("code").value(CODE_SUCCESS.toLong()).name("msg").value("ok").name("data")
                    dataAdapter.toJson(writer, value.data)
                    writer.endObject()
                }
                is AbbApiResponse.BizError ->
                    writer.beginObject().name("code").value(value.code.toLong()).name("msg").value(value.msg).endObject()
                is AbbApiResponse.ExceptionResponse -> throw IllegalArgumentException("$value has no JSON form")
            }
        }
    }

    companion object {
        /** The envelope code of a successful call. */
        const val CODE_SUCCESS = 0
        private val OPTIONS = JsonReader.Options.of("code", "msg", "data")
    }
}
