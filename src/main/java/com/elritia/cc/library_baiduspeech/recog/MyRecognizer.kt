package com.elritia.cc.library_baiduspeech.recog

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.elritia.cc.library_baiduspeech.recog.listener.IRecogListener

/**
 * Speech recognition is the Baidu ASR service, which this build does not contain: every session
 * ends at once with a client error (5) through the listener, and no text is ever reported.
 */
class MyRecognizer(context: Context, private val listener: IRecogListener) {

    private val handler = Handler(Looper.getMainLooper())
    private var released = false

    /** Starts a session; the outcome comes on the main thread, after start returns. */
    fun start(params: Map<String, Any>) {
        if (released) return
        cancel()
        handler.post {
            val result = RecogResult(error = ERROR_CLIENT, subError = SUB_ERROR_NO_ENGINE, desc = DESC_UNAVAILABLE)
            listener.onAsrFinishError(result.error, result.subError, result.desc, result)
            listener.onAsrExit()
        }
    }

    /** Ends recording; a session that has not reported yet still ends with its error. */
    fun stop() {
    }

    /** Drops the session without any further event. */
    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }

    fun release() {
        cancel()
        released = true
    }

    companion object {
        const val ERROR_CLIENT = 5
        const val SUB_ERROR_NO_ENGINE = 5001
        const val DESC_UNAVAILABLE = "语音识别服务不可用"
    }
}
