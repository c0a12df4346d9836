/*
 * Holds two LiveData fields that each fetch overwrites with the whole server response, so screens
 * observe them instead of receiving callbacks.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.BookDetailData
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class BookDetailVM(app: Application) : BaseViewModel(app) {

    /**
     * Values are assigned with setValue, so the success blocks must run on the main thread.
     */
    var bookDetail : MutableLiveData<BaseResponse<BookDetailData>> = MutableLiveData()
    var bookList : MutableLiveData<BaseResponse<JsonObject>> = MutableLiveData()
    fun getBookDetail(resId:String){
        launchResult({
            NetworkApi.getInstance()
                .create(HttpService::class.java)
                .getBookDetail(resId = resId)
        }, success = {
            bookDetail.value = it
        })
    }

    /**
     * The category id is sent as the search value with a fixed page size of 10, and the raw
     * JsonObject response is published unparsed.
     */
    fun getBookList(categoryId:String){
        launchResult({
            NetworkApi.getInstance()
                .create(HttpService::class.java)
                .getOnlineBookList(searchValue = categoryId, pageSize = 10)
        }, success = {
            bookList.value = it
        })
    }
}
