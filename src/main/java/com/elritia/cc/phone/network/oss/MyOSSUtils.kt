package com.elritia.cc.phone.network.oss

import android.content.Context
import com.elritia.cc.phone.network.HttpUrls
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * 对象存储上传: the Aliyun OSS SDK is not in this build, so files go to the backend's upload path
 * (`<H5 base>fileupload`) and the callback gets the stored object's name (head images, to be joined
 * to the cdn prefix) or its URL (report images).
 */
class MyOSSUtils private constructor() {

    interface OssUpCallback {
        fun UploadSuccess(imgurl: String?)
        fun inProgress(currentSize: Long, totalSize: Long)
    }

    private val client = OkHttpClient()

    /** Fetches the upload credentials; 0 when the server hands them out. Call off the main thread. */
    fun getOSs(context: Context?): Int = try {
        client.newCall(Request.Builder().url(HttpUrls.getApiNewBaseUrl() + "?apiKey=api_get_getOSSInfo&deviceType=DIC_DEVICE_TYPE_2_1").build())
            .execute().use { if (it.isSuccessful && JSONObject(it.body!!.string()).optInt("returnCode") == 1) 0 else -1 }
    } catch (e: Exception) {
        -1
    }

    /** Uploads [path] as [objectName]; the callback gets the stored file's URL (null on failure). */
    fun uploadHeadImage(context: Context?, callback: OssUpCallback, objectName: String, path: String?) =
        upload(objectName, path, callback, false)

    /** Uploads a new head image with the credentials from getOSSInfo; the callback gets the stored object's name. */
    fun uploadNewHeadImage(
        context: Context?, accessKeyId: String, accessKeySecret: String, securityToken: String, bucket: String,
        callback: OssUpCallback, objectName: String, path: String?
    ) = upload(objectName, path, callback, true)

    private fun upload(objectName: String, path: String?, callback: OssUpCallback, nameOnly: Boolean) {
        val file = File(path ?: "")
        if (!file.exists()) { callback.UploadSuccess(null); return }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", objectName, file.asRequestBody("image/jpeg".toMediaType())).build()
        client.newCall(Request.Builder().url(HttpUrls.getBaseH5Url() + "fileupload").post(body).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = callback.UploadSuccess(null)
                override fun onResponse(call: Call, response: Response) {
                    val data = response.use { runCatching { JSONObject(it.body!!.string()).optJSONObject("data") }.getOrNull() }
                    callback.inProgress(file.length(), file.length())
                    callback.UploadSuccess(data?.optString(if (nameOnly) "fileName" else "url")?.takeIf { it.isNotEmpty() })
                }
            })
    }

    companion object {
        private val INSTANCE by lazy { MyOSSUtils() }
        @JvmStatic
        fun getInstance(): MyOSSUtils = INSTANCE
    }
}
