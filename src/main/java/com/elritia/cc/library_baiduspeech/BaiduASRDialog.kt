/*
 * Runs a speech-recognition dialog as the IRecogListener of a MyRecognizer, which starts when the
 * dialog is created. Each engine callback (ready, begin, volume, end, final result, error) updates
 * the status field, the tip texts and the SDKAnimationView. The finish button reads status to
 * choose between stopping the recording and cancelling with a failure message, and retry starts a
 * new session. A final result goes to the OnResultListener and closes the dialog.
 */
package com.elritia.cc.library_baiduspeech

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.speech.utils.LogUtil
import com.elritia.cc.library_baiduspeech.recog.MyRecognizer
import com.elritia.cc.library_baiduspeech.recog.RecogResult
import com.elritia.cc.library_baiduspeech.recog.listener.IRecogListener
import com.elritia.cc.library_baiduspeech.view.SDKAnimationView
import java.util.HashMap

class BaiduASRDialog: Dialog, IRecogListener {

    private val TAG = "BaiduASRDialog"

    /**
     * Assigned as the constructor's last step, after the click listeners that use it are
     * registered; those listeners only run after construction, so they see it set.
     */
    private lateinit var recognizer: MyRecognizer
    /**
     * Stays null unless the second constructor or setOnResultListener sets it; when null, a final
     * result is dropped but the dialog still closes.
     */
    private var resultListener: OnResultListener? = null

    /**
     * Status codes held in status; the finish button only checks for STATUS_Speaking.
     */
    val STATUS_None = 0  // 空闲
    val STATUS_WaitingReady = 2     // 引擎准备中
    val STATUS_Ready = 3            // 就绪
    val STATUS_Speaking = 4         // 用户说话中
    val STATUS_Recognition = 5      // 识别

    private var status = STATUS_None

    constructor(context: Context):super(context, R.style.BaiDuDialogStyle){
        setContentView(R.layout.dialog_baidu_asr)
        setCanceledOnTouchOutside(false)

        findViewById<ImageButton>(R.id.iv_close).setOnClickListener {
            recognizer.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            recognizer.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_retry).setOnClickListener {
            // Ends the previous session before start() opens a new one.
            recognizer.stop() // 停止录音
            findViewById<TextView>(R.id.tv_finish).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_retry).visibility = View.GONE
            start()
        }
        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            // While the user speaks, finish stops recording and calls onAsrEnd directly; the
            // button stays disabled until onAsrReady enables it again.
            if(status == STATUS_Speaking){  // 结束录音
                recognizer.stop() // 停止录音
                onAsrEnd()
                findViewById<TextView>(R.id.tv_finish).isEnabled = false
            }else{
                // 取消
                recognizer.cancel()
                // In any other status the session is cancelled, and the dialog shows the same
                // retry layout as onAsrFinishError with a fixed no-match message.
                status = STATUS_None
                findViewById<SDKAnimationView>(R.id.voice_view).resetAnimation()

                findViewById<TextView>(R.id.tv_finish).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_retry).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_error_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_error_tip).text = "没有匹配的识别结果"
                findViewById<TextView>(R.id.tv_tip).text = "语音识别失败"

            }
        }
        recognizer = MyRecognizer(getContext(), this)
    }

    /**
     * The primary constructor runs first, so the layout and recognizer exist before the listener
     * is stored.
     */
    constructor(context: Context, listener: OnResultListener):this(context) {
        resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recognition starts as soon as the dialog is first created.
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on every detach, including after the dismiss calls from a final result or the close
        // buttons.
        recognizer.stop() // 通知识别结束。
        recognizer.release()
        LogUtil.i(TAG, "onDetachedFromWindow", "")
    }

    /**
     * Builds a new parameter map for each session, with accept-audio-volume set to true, and shows
     * the initializing animation before the recognizer starts.
     */
    private fun start(){
        val params = HashMap<String, Any>()
        // 设置识别参数
        params["accept-audio-volume"] = true
        findViewById<SDKAnimationView>(R.id.voice_view).startInitializingAnimation()
        recognizer.start(params)
    }

    fun setOnResultListener(listener: OnResultListener){
        resultListener = listener
    }

    override fun onAsrEnd() {
        status = STATUS_Recognition
        LogUtil.i(TAG, "检测到用户说话结束", "")
        findViewById<TextView>(R.id.tv_tip).text = "识别中"
    }

    override fun onAsrOnlineNluResult(nluResult: String?) {
        nluResult?.let {
            LogUtil.i(TAG, "原始语义识别结果json：$it", "")
        }
    }

    /**
     * Resets the status to idle and shows the retry row with the error tip. Codes 1 to 9 each set
     * their own message, and any other non-zero code sets a generic one. With code 0 the tip keeps
     * its earlier text.
     */
    override fun onAsrFinishError(errorCode: Int, subErrorCode: Int, descMessage: String?, recogResult: RecogResult?) {
        status = STATUS_None
        findViewById<SDKAnimationView>(R.id.voice_view).resetAnimation()
        findViewById<TextView>(R.id.tv_tip).text = "语音识别失败"

        // 识别结束，并且识别结果有错误
        val error = "【asr.finish事件】识别错误, 错误码：$errorCode ,$subErrorCode ; $descMessage"
        LogUtil.e(TAG, error, "")
        findViewById<TextView>(R.id.tv_finish).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_retry).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_error_tip).visibility = View.VISIBLE

        // 错误码为0时不更新错误提示
        if (errorCode != 0) {
            when(errorCode){
                1 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "网络超时，请重试"
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "网络不稳定，请稍后重试"
                }
                3 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "启动录音失败"
                }
                4 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "未能识别，请重试"
                }
                5 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "客户端错误"
                }
                6 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "未检测到语音，请重试"
                }
                7 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "没有匹配的识别结果"
                }
                8 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "语音识别引擎忙"
                }
                9 -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "权限不足，请检查设置"
                }
                else -> {
                    findViewById<TextView>(R.id.tv_error_tip).text = "未能识别，请重试"
                }
            }
        }
    }

    override fun onAsrExit() {
        // 识别引擎结束并空闲中
        LogUtil.i(TAG, "识别引擎结束并空闲中","")
    }

    /**
     * Takes the first result, or an empty string if results is null. A trailing full-width comma
     * removes every full-width comma, so "你好，世界，" becomes "你好世界". The text, which may be empty, is
     * passed on and the dialog closes.
     */
    override fun onAsrFinalResult(results: Array<out String>?, recogResult: RecogResult?) {
        status = STATUS_None
        var left = ""
        // 识别结束，最终识别结果
        results?.let {
            val message = "识别结束，结果是”${it[0]}”"
            LogUtil.i(TAG, message, "")
            left = it[0]
        }
        if(left.endsWith("，")){ // 以逗号结尾时去掉所有逗号
            left = left.replace("，","")
        }

        resultListener?.onRecognizeResult(left)
        dismiss()
    }

    /**
     * Partial results are only logged and never shown or passed on.
     */
    override fun onAsrPartialResult(results: Array<out String>?, recogResult: RecogResult?) {
        LogUtil.i(TAG, "临时识别结果，结果是“${results!![0]}”；原始json：${recogResult!!.origalJson}", "")
    }

    /**
     * Enables the finish button again after a manual finish and hides any error tip left from an
     * earlier attempt.
     */
    override fun onAsrReady() {
        status = STATUS_Ready
        LogUtil.i(TAG, "语音识别引擎准备完毕,可以开始说话", "")
        findViewById<TextView>(R.id.tv_tip).text = "请说话"
        findViewById<TextView>(R.id.tv_finish).isEnabled = true
        findViewById<TextView>(R.id.tv_error_tip).visibility = View.GONE
        findViewById<SDKAnimationView>(R.id.voice_view).startPreparingAnimation()
    }

    override fun onAsrFinish(recogResult: RecogResult?) {
        LogUtil.i(TAG, "识别一段话结束。如果是长语音的情况会继续识别下段话。", "")
    }

    /**
     * volumePercent drives the level meter; the raw volume is only logged.
     */
    override fun onAsrVolume(volumePercent: Int, volume: Int) {
        LogUtil.i(TAG, "volumePercent：$volumePercent,volume:$volume", "")
        findViewById<SDKAnimationView>(R.id.voice_view).setCurrentDBLevelMeter(volumePercent)
    }

    override fun onAsrAudio(data: ByteArray?, offset: Int, length: Int) {
    }

    /**
     * This status makes the finish button stop the recording instead of cancelling it.
     */
    override fun onAsrBegin() {
        status = STATUS_Speaking
        LogUtil.i(TAG, "检测到用户说话", "")
        findViewById<TextView>(R.id.tv_tip).text = "倾听中"
        findViewById<SDKAnimationView>(R.id.voice_view).startRecordingAnimation()
    }

    override fun onOfflineLoaded() {
    }

    override fun onOfflineUnLoaded() {
    }

    override fun onAsrLongFinish() {
        LogUtil.i(TAG, "长语音识别结束。", "")
    }
}
