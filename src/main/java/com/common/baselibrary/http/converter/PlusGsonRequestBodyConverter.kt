/*
 * Serializes each outgoing Retrofit request value to JSON through gson.toJson and wraps the text
 * as an OkHttp request body labelled application/json.
 */
package com.common.baselibrary.http.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class PlusGsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private var parameterAnnotations: Array<Annotation>,
    private var methodAnnotations: Array<Annotation>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val json = gson.toJson(value)
        // an unparsable content type leaves the body without one
        val mediaType: MediaType? = try {
            "application/json".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }
        // toRequestBody encodes the JSON string as UTF-8; with a null media type the body is sent
        // without a Content-Type.
        return json.toRequestBody(mediaType)
    }
}
