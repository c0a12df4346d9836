/*
 * Runs blocking HTTP GET, form POST, JSON POST and multipart file uploads through one shared
 * OkHttp client, and returns the response body as text. Each public method builds a Request,
 * executes it synchronously on the calling thread, reads the body with string(), closes the
 * response in a finally block and logs the URL with the result. An exception inside the try is
 * printed and becomes a null return, so callers cannot tell a failed request from a rejected URL.
 * GET parameters go through decodeToUrl and getEncode to become an encoded query string.
 */
package com.welberel.library_base.util

import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object HttpDataHelp {
    /**
     * Seconds, used for the connect, write and read timeouts of the client.
     */
    private const val TIME_OUT = 20L
    private val JSON = "Content-Type=application/json;charset=UTF-8".toMediaTypeOrNull()
    private const val CHARSET_NAME = "UTF-8"

    //参数可以根据实际情况再去设置
    private val client: OkHttpClient by lazy {
        // Built on first use and then reused by every request. The logger at BODY level records
        // full request and response bodies.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
            .build()
    }

    //----------------------- GET 请求 ----------------------------

    /**
     *
     * @param url       请求URL
     * @param params    请求参数
     * @param cache     是否需要缓存
     */
    fun getContent(
        url: String?,
        params: Map<String, String?>? = null,
        cache: Boolean = false
    ): String? {
        // A null or empty URL returns null before any request is made. A URL that is blank but not
        // empty goes on and is trimmed.
        if (url.isNullOrEmpty()) {
            return null
        }
        val targetUrl = decodeToUrl(url.trim(), params)
        // With cache on, a cached response up to one hour old may be accepted. Otherwise
        // FORCE_NETWORK bypasses the cache.
        val cacheControl = if (cache) CacheControl.Builder()
            .maxAge(1, TimeUnit.HOURS)
            .build() else CacheControl.FORCE_NETWORK
        //只通过网络
        //如果只需要再次刷新获得
        val request = Request.Builder()
            .cacheControl(cacheControl)
            .url(targetUrl)
            .build()
        var result: String? = null
        var response: Response? = null
        try {
            // execute blocks the calling thread until the response arrives or a timeout throws.
            response = client.newCall(request).execute()
            result = response.body?.string() //这里一定要调用string()方法，就是获取结果的包对象
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            // Closing in finally releases the connection even when reading the body throws, and
            // result then stays null.
            response?.body?.close()
            response?.close()
        }
        Log("url = $targetUrl \n result = $result")
        return result
    }

    //------------------------  POST 请求 -------------------------------
    /**
     *
     * @param url       请求URL
     * @param params    请求参数
     */
    fun postContent(url: String?, params: Map<String, String?>? = null): String? {
        if (url.isNullOrBlank()) {
            return null
        }
        var result: String? = null
        var response: Response? = null
        val builder = FormBody.Builder()
        // Only a non-empty map adds fields. A null or empty map still posts an empty form body.
        if (params?.size ?: 0 > 0) {
            for ((key, value) in params!!) {
                // Prefixing an empty string turns a null value into the text null instead of
                // skipping the field.
                builder.add(key, "" + value)
            } //post的参数传递，用Body，把参数添加到Body当中
        }
        val request = Request.Builder()
            .url(url.trim())
            .post(builder.build())
            .build()

        try {
            response = client.newCall(request).execute()
            result = response.body?.string()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            response?.body?.close()
            response?.close()
        }
        Log("url = $url params=$params \n result = $result")
        return result
    }

    //------------------------  POST 请求 -------------------------------
    /**
     *
     * @param url       请求URL
     * @param json  请求参数body
     */
    @JvmStatic
    fun postJson(url: String?, json: String? = null): String? {
        // Only null is rejected here. Building the request below happens outside the try, so an
        // invalid URL throws to the caller.
        if (url == null) {
            return null
        }
        // A null json still sends a POST with an empty body.
        val requestBody = if (json == null) {
            RequestBody.create(JSON, "")
        }
        else {
            RequestBody.create(JSON, json)
        }
        var result: String? = null
        var response: Response? = null
        val request = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .post(requestBody)
            .build()
        try {
            response = client.newCall(request).execute()
            result = response.body?.string()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            response?.close()
        }
        Log("$url \n params = $json \n result = $result")
        return result
    }

    //-----------------------------------------------------

    /**
     * 将key=value 添加到 URL上面
     * @param url 目标URL
     * @param params key,value集合
     * @return 新的
     */
    private fun decodeToUrl(url: String, params: Map<String, String?>?): String {
        // Example: url a/b with {x: "1 2"} becomes a/b?x=1+2, and a/b?y=0 becomes a/b?y=0&x=1+2.
        // Keys are appended unencoded, in map iteration order.
        if (params?.size ?: 0 > 0) {
            var index = 0
            val sb = StringBuilder()
            for (key in params!!.keys) {
                if (index > 0) {
                    sb.append("&")
                }
                val infoStr = String.format("%s=%s", key, getEncode(params[key]))
                sb.append(infoStr)
                index++
            }
            return if (url.contains("?")) {
                String.format("%s&%s", url.trim(), sb.toString())
            }
            else {
                String.format("%s?%s", url.trim(), sb.toString())
            }
        }
        return url
    }

    //--------------------------

    fun postFile(url: String, paramsMap: HashMap<String, Any?>): String? {
        var result: String? = null
        var response: Response? = null
        // Building the body and sending are both inside the try, so any failure here yields null.
        try {
            val multipartBody = MultipartBody.Builder()
            multipartBody.setType(MultipartBody.FORM)
            //遍历paramsMap中所有参数，拼接到RequestBody中
            for (key in paramsMap.keys) {
                val value = paramsMap[key]
                // A File value becomes a file part named after the file, with no media type. Every
                // other value, null included, is sent as its toString text.
                if (value is File) { // 判断 文件
                    // 获取文件
                    val file = value
                    multipartBody.addFormDataPart(
                        key,
                        file.name,
                        RequestBody.create(null, file)
                    )
                }
                else { // 处理参数
                    multipartBody.addFormDataPart(key, value.toString())
                }
            } //创建RequestBody
            val requestBody = multipartBody.build() //构建请求
            val request = Request.Builder().url(url).post(requestBody).build()
            response = client.newCall(request).execute()
            result = response.body?.string() //这里一定要调用string()方法，就是获取结果的包对象
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            response?.close()
        }
        Log("url = $url  \n result = $result")
        return result
    }

    /**
     * Encodes a value as UTF-8 form text. If encoding throws, the value is returned unencoded.
     */
    private fun getEncode(name: String?): String? {
        return try {
            URLEncoder.encode(name, CHARSET_NAME)
        }
        catch (e: Exception) {
            name
        }
    }
}
