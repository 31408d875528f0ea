/*
 * Turns a raw HTTP response body into the call's result, checking a JSON envelope first. convert
 * reads the whole body into memory and checks the declared length against the bytes actually read.
 * It then passes the text to parseApiResponse, which reads errno and msg into ResponseEntity. A
 * failing errno throws ApiException; otherwise parseObject decodes the same text into the
 * requested type.
 */
package com.common.baselibrary.http.converter

import android.text.TextUtils
import androidx.annotation.Nullable
import com.common.baselibrary.http.CallAdapter.ApiException
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class PlusGsonResponseBodyConverter(
    private val gson: Gson,
    private val type: Type,
    private var annotations: Array<Annotation>
) : Converter<ResponseBody, Any?> {
    /**
     * Holds only the envelope fields; Gson ignores every other key in the body, and both fields
     * stay null when their keys are absent.
     */
    class ResponseEntity private constructor() {
        @SerializedName("errno")
        @Nullable
        var code: Int? = null

        @SerializedName("msg")
        @Nullable
        var message: String? = null
    }

    private fun isSuccessCode(errorCode: Int): Boolean {
        return intArrayOf(0)[0] == errorCode
    }

    private fun parseApiResponse(json: String): Any? {
        if (TextUtils.isEmpty(json)) {
        }
        // A body without errno skips the errno check and is parsed as the result.
        val responseEntity: ResponseEntity =
            gson.fromJson(json, ResponseEntity::class.java)!!
        val code = responseEntity.code
        // Only errno 0 passes; for example, errno 5 with msg "x" throws ApiException(5, "x")
        // before the result type is ever decoded.
        if (code != null && !isSuccessCode(
                code
            )
        ) {
            throw ApiException(
                code,
                responseEntity.message
            )
        }
        return parseObject(json, type)
    }

    private fun parseObject(json: String?, type: Type): Any? {
        // String and byte-array results receive the whole text unchanged, envelope included; any
        // other type is decoded by Gson using its full generic type.
        return if (type == String::class.java) {
            // Result type is String, pass directly
            json
        } else if (type == ByteArray::class.java || (type is GenericArrayType
            && type.getGenericComponentType() == Byte::class.javaPrimitiveType)
        ) {
            // Result type is byte[], dismiss errno, msg then pass directly
            (if (json != null) json.toByteArray() else ByteArray(0))
        } else if (json == null) {
            null
        } else gson.fromJson<Any>(
            StringReader(json),
            TypeToken.get(type).type
        )
    }


    @Throws(IOException::class)
    override fun convert(body: ResponseBody): Any? {
        // A declared length of 0 fails fast with ApiException 3331, before anything is read.
        if (body.contentLength() == 0L) {
            throw ApiException(
                3331,
                "body is empty"
            )
        }
        val contentLength: Long = body.contentLength()
        if (contentLength > Int.MAX_VALUE) {
            throw IOException("Cannot buffer entire body for content length: $contentLength")
        }
        val bytes: ByteArray = body.source().use { it.readByteArray() }
        val resultLength = bytes.size
        // -1 means the length is unknown, so any byte count is accepted; otherwise 100 declared
        // but 80 read throws IOException.
        return if (contentLength == -1L || contentLength == resultLength.toLong()) {
            parseApiResponse(String(bytes))
        } else {
            throw IOException("Content-Length ($contentLength) and stream length ($resultLength) disagree")
        }
    }

    companion object {
        private const val LENGTH_SIGN = 64
    }
}
