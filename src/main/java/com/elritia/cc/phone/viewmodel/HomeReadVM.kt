/*
 * Fetches home-screen reading data over HttpService and hands each result to a callback supplied
 * by the caller. Every public method wraps its requests in launchResult from BaseViewModel: a
 * dataResult block performs the call, and a success block forwards the result. Each callback
 * defaults to a no-op, so callers may ignore the result. getBookTop is the only method that issues
 * two requests, and it merges them into a two-element list. The class declares no fields, so its
 * methods can be called in any order.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.BookBean
import com.elritia.cc.phone.bean.BookGuessBean
import com.elritia.cc.phone.bean.BookGuideBean
import com.elritia.cc.phone.bean.BookTop
import com.elritia.cc.phone.bean.CategoryData
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import kotlinx.coroutines.async

class HomeReadVM(app: Application) : BaseViewModel(app) {


    /**
     * Sends the column key with the other filters left null and both numeric arguments at 0; the
     * whole response, not only its payload, reaches call.
     */
    fun getRecommendList(column: String = "PUBLISH_COLUMN_DIC_59", call: (BaseResponse<PageBase<Recommend>>) -> Unit = {}) {
        launchResult(dataResult = {
            HttpService.httpService.getRecommendList(
                null,
                null,
                null,
                null,
                0,
                0,
                column
            )
        }, success = { data ->
            call(data)
        })
    }

    /**
     * categoryId is the only varying argument; the sort key is fixed to "new" and an empty HashMap
     * is sent last.
     */
    fun getBookList(categoryId: String, call: (BaseResponse<PageBase<BookBean>>) -> Unit = {}) {
        launchResult(dataResult = {
            HttpService.httpService.getBookList(
                null,
                null,
                0,
                0,
                categoryId,
                "new",
                HashMap()
            )
        },
            success = { data ->
                call(data)
            }
        )
    }

    fun getBookGuideList(call: (BaseResponse<PageBase<BookGuideBean>>) -> Unit = {}) {
        launchResult(dataResult = {
            HttpService.httpService.getBookGuideList()
        },
            success = { data ->
                call(data)
            }
        )
    }

    fun getGuessBookList(call: (BaseResponse<PageBase<BookGuessBean>>) -> Unit = {}) {
        launchResult(dataResult = {
            HttpService.httpService.getGuessBookList()

        }, success = { data ->
            call(data)
        }
        )
    }

    /**
     * Both requests start with async before either is awaited, so they run concurrently. Awaiting
     * in order keeps "new" first and "hot" second. If either request throws, await rethrows it and
     * no list is built.
     */
    fun getBookTop(call: (BaseResponse<List<BookTop>>) -> Unit = {}) {
        launchResult(dataResult = {
            val asyncNew = async {
                HttpService.httpService.getBookList(
                    null,
                    null,
                    0,
                    3,
                    null,
                    "new",
                    HashMap()
                )
            }
            val asyncHot = async {
                HttpService.httpService.getBookList(
                    null,
                    null,
                    0,
                    3,
                    null,
                    "hot",
                    HashMap()
                )
            }
            val tops = mutableListOf<BookTop>()
            tops.add(BookTop().apply {
                // Each group carries a display title, the sort key it was fetched with, and that
                // response's returnData.
                groupTitle = "新书"
                type = "new"
                bookList = asyncNew.await().returnData
            })
            tops.add(BookTop().apply {
                groupTitle = "热读"
                type = "hot"
                bookList = asyncHot.await().returnData
            })
            tops.toList()
        }, success = { data ->
            call(data)
        }
        )
    }

    /**
     * Builds a new service client from NetworkApi.instance and passes only the response's nullable
     * data field to call.
     */
    fun getBookCategory(call: (CategoryData?) -> Unit = {}){
        launchResult(
            dataResult = {
                val client = NetworkApi.instance.create(HttpService::class.java)
                client.getBookCategory()
            },
            success = {data ->
                call(data.data)
            }
        )
    }
}
