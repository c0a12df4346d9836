package com.elritia.cc.library_baiduspeech.recog.listener

import com.elritia.cc.library_baiduspeech.recog.RecogResult

/**
 * The events of a recognition session, in order: ready, begin (speech heard), end (speech over),
 * partial / final results or an error, finish, exit (engine idle).
 */
interface IRecogListener {
    fun onAsrReady()

    fun onAsrBegin()

    fun onAsrEnd()

    fun onAsrPartialResult(results: Array<out String>?, recogResult: RecogResult?)

    fun onAsrOnlineNluResult(nluResult: String?)

    fun onAsrFinalResult(results: Array<out String>?, recogResult: RecogResult?)

    fun onAsrFinish(recogResult: RecogResult?)

    fun onAsrFinishError(errorCode: Int, subErrorCode: Int, descMessage: String?, recogResult: RecogResult?)

    fun onAsrLongFinish()

    fun onAsrVolume(volumePercent: Int, volume: Int)

    fun onAsrAudio(data: ByteArray?, offset: Int, length: Int)

    fun onAsrExit()

    fun onOfflineLoaded()

    fun onOfflineUnLoaded()
}
