/*
 * Submits the user's suggestion text to the server and passes only the data part of the reply to
 * the caller's callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class HelpVM(app: Application) : BaseViewModel(app) {

	fun submitSuggest(suggestText: String, call: (AnyResult) -> Unit) {
		launchResult(
				{
					val service = NetworkApi.instance.create(HttpService::class.java)
					// The text is passed as a named argument, so the order of parameters in the
					// service method does not matter.
					service.uploadUserSuggest(suggestText = suggestText)
				},
				cb = {
					call(it.data)
				}
		)
	}
}
