/*
 * Receives the dialog's final recognized text, which may be empty.
 */
package com.elritia.cc.library_baiduspeech

interface OnResultListener {

    fun onRecognizeResult(result: String)


}
