package com.elritia.cc.library_baiduspeech.recog

import org.json.JSONObject

/**
 * One event of a recognition session: the candidate texts (none when it failed), the error codes
 * and the event as JSON (origalJson).
 */
class RecogResult(
    val resultsRecognition: Array<String>? = null,
    val error: Int = 0,
    val subError: Int = 0,
    val desc: String? = null
) {
    val origalJson: String = JSONObject().apply {
        put("results_recognition", org.json.JSONArray(resultsRecognition?.toList() ?: emptyList<String>()))
        put("error", error)
        put("sub_error", subError)
        put("desc", desc ?: "")
    }.toString()

    fun hasError(): Boolean = error != 0
}
