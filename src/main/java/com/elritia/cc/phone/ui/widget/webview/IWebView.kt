/*
 * Declares a web view abstraction in which callers register one callback lambda per event, load
 * pages, drive lifecycle, cookies and history, and answer file-chooser requests. The two extension
 * properties below expose the URL and view as property reads.
 */
package com.elritia.cc.phone.ui.widget.webview

import android.content.Intent
import android.view.View

interface IWebView {
    fun setOnPageStarted(call: ()->Unit)
    fun setOnPageFinish(call: ()->Unit)
    fun setOnProgressChanged(call: (Int)->Unit)
    fun setOnReceivedTitle(call: (String)->Unit)
    fun setOverrideUrlLoading(call: (String)->Boolean)
    fun setOnFileChooser(call: (Intent?, Array<String>?, Boolean?)->Unit)
    fun setDownloadListener(call: (String)->Unit)
    fun getCurrentUrl():String?
    fun onChooserResult(path: String?)
    fun loadWebUrl(url:String)
    fun getView(): View
    fun onResume()
    fun onPause()
    fun destroy()
    fun addJavascriptInterface(obj:Any, name:String)
    fun addCookie(url:String, map:HashMap<String, String>)
    fun cleanCookieAndCache()
    fun canGoBack():Boolean
    fun goBack()
    fun reload()
    fun clearHistory()
}

// Callers read these two as properties.
val IWebView.currentUrl: String? get() = getCurrentUrl()
val IWebView.view: View get() = getView()
