/*
 * Loads city data for a picker through a lazily created CityDBManager and reads text files from
 * assets, handing each result to a callback through launchResult. Both city queries create the
 * manager on first use and reuse it afterwards, and onCleared closes its database when the view
 * model is cleared.
 */
package com.elritia.cc.library_citypicker

import android.app.Application
import android.content.Context

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.library_citypicker.db.CityDBManager
import com.elritia.cc.library_citypicker.model.City

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class CityPickerVM(app: Application) : BaseViewModel(app) {

    /**
     * Stays null until the first city query runs; getCityList and searchCity share this one
     * instance.
     */
    var cityDBManager: CityDBManager? = null

    fun getCityList(call: ((BaseResponse<List<City>?>) -> Unit)) {
        launchResult<List<City>?>({
            if (cityDBManager === null) {
                cityDBManager = CityDBManager()
            }
            cityDBManager?.getCityList()
        }) { call(it) }
    }

    /**
     * 获取assets目录下的json文件
     */
    fun getJson(
        context: Context,
        fileName: String,
        call: ((BaseResponse<String?>) -> Unit)
    ) {
        launchResult<String?>({
            val sb = StringBuilder()
            try {
                val assetManager = context.assets
                BufferedReader(InputStreamReader(assetManager.open(fileName))).use { bf ->
                    var line: String? = null
                    // Lines are appended with no separator, so the file's line breaks are dropped
                    // from the result.
                    while (bf.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                }
            } catch (e: IOException) {
                // On a read failure the error is only printed, and whatever was read so far
                // (possibly an empty string) is still returned to the callback.
                e.printStackTrace()
            }
            sb.toString()
        }) { call(it) }

    }

    /**
     * 模糊查询
     */
    fun searchCity(key: String, call: ((BaseResponse<List<City>?>) -> Unit)) {
        launchResult<List<City>?>({
            if (cityDBManager === null) {
                cityDBManager = CityDBManager()
            }
            cityDBManager?.searchCity(key)
        }) { call(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Only an open database is closed; if no query ever ran, the manager is still null and
        // nothing happens.
        if (cityDBManager?.db != null && cityDBManager?.db!!.isOpen) {
            cityDBManager?.db!!.close()
        }
    }
}
