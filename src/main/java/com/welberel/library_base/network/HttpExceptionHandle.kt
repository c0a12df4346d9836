package com.welberel.library_base.network

import com.fasterxml.jackson.core.JsonProcessingException
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

/**
 * Turns what a request threw into a failed BaseResponse with a code callers can tell apart:
 * PARSE_ERROR for a reply that could not be read into the expected bean (an empty or null body
 * counts, callers show it as "no data"), NETWORK_ERROR when no reply came at all.
 */
object HttpExceptionHandle {
    const val SUCCESS = 0
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val HTTP_ERROR = 1003
    const val SSL_ERROR = 1005

    @JvmStatic
    fun <T> handleException(e: Throwable): BaseResponse<T> = when (e) {
        is HttpException -> BaseResponse.error(HTTP_ERROR, "网络错误(${e.code()})")
        is JsonParseException, is JSONException, is ParseException, is JsonProcessingException,
        is KotlinNullPointerException, is ClassCastException ->
            BaseResponse.error(PARSE_ERROR, "解析错误")
        is SSLException -> BaseResponse.error(SSL_ERROR, "证书验证失败")
        is SocketTimeoutException, is ConnectException, is UnknownHostException, is IOException -> BaseResponse.error(NETWORK_ERROR, "网络异常")
        else -> BaseResponse.error(UNKNOWN, e.message ?: "未知错误")
    }
}
