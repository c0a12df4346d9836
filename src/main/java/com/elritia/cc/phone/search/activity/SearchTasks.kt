/*
 * Turns the search screens' loaders and tasks into plain functions that return results. The first
 * group makes a Ref.ObjectRef, invokes a loader on it in the calling thread, and returns the
 * element the loader stored, or null if it stored none. These calls block, so the caller must
 * already be off the main thread. The second group takes a ref from the caller, wraps the matching
 * task with createObservable and hands back the AnyTask. In that group the ref is the only channel
 * for the result, so the caller reads it once the task has run.
 */
package com.elritia.cc.phone.search.activity

import android.view.View
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.search.bean.GdjFlListBean
import com.elritia.cc.phone.search.bean.GdjSearchListBean
import com.elritia.cc.phone.search.bean.JhySearchListBean
import com.elritia.cc.phone.search.bean.MoHuListSearch
import com.elritia.cc.phone.search.bean.SearchRecommendListBean
import com.elritia.cc.phone.search.bean.SearchResultListNewBean
import com.elritia.cc.phone.search.bean.datesAndResBeanTypes
import kotlin.jvm.internal.Ref

// The search screens' request functions: each runs its *Loader/*Task and hands back the result.
// SearchOtherNewActivity calls these inside its own background task, so they block.

fun recommendDataTask(): SearchRecommendListBean? =
    Ref.ObjectRef<SearchRecommendListBean>().also { RecommendLoader(it).invoke() }.element

/**
 * Returns null when JhyListLoader leaves the ref unset, so callers must check before reading the
 * page.
 */
fun initJhyListNetWorkTask(keyword: String, pageNumber: Int): JhySearchListBean? =
    Ref.ObjectRef<JhySearchListBean>().also { JhyListLoader(keyword, pageNumber, it).invoke() }.element

/**
 * Uses the same ref pattern, so null means the loader stored no category list.
 */
fun initAllCategoryGdjTask(activity: SearchOtherNewActivity): GdjFlListBean? =
    Ref.ObjectRef<GdjFlListBean>().also { AllCategoryGdjLoader(activity, it).invoke() }.element

fun initAllCategoryTask(activity: SearchOtherNewActivity, keywordKeys: String, type: String): datesAndResBeanTypes? {
    // The loader takes its keys as a Ref.ObjectRef, so the string is boxed here. This ref is
    // local, and any change the loader makes to it stays inside this call.
    val typeRef = Ref.ObjectRef<String>().apply { element = keywordKeys }
    return Ref.ObjectRef<datesAndResBeanTypes>().also { AllCategoryLoader(activity, typeRef, type, it).invoke() }.element
}

/**
 * Passes keyword, catId and pageNumber to GdjListLoader as given; a null return means no page was
 * stored.
 */
fun initGdjListNetWorkTask(activity: SearchOtherNewActivity, keyword: String, catId: String, pageNumber: Int): GdjSearchListBean? =
    Ref.ObjectRef<GdjSearchListBean>().also { GdjListLoader(activity, keyword, catId, pageNumber, it).invoke() }.element

/**
 * Passes keywordKey and year to NetworkLoader unchanged, where they narrow the result list.
 */
fun initNetWorkTask(activity: SearchOtherNewActivity, keyword: String, pageNumber: Int, keywordKey: String, year: String): SearchResultListNewBean? =
    Ref.ObjectRef<SearchResultListNewBean>().also { NetworkLoader(activity, keyword, pageNumber, keywordKey, year, it).invoke() }.element

/** 相关推荐: fetches the related resources and shows them in the activity's bottom dialog. */
fun initViewOnClickListener(activity: SearchOtherNewActivity): View.OnClickListener = ShowMoreClickListener(activity)

object MoHuRxjavaUtil {
    /** Fuzzy suggestions for the activity's current keyword. */
    fun initMohuSearchTask(activity: SearchOtherNewActivity): MoHuListSearch? =
        Ref.ObjectRef<MoHuListSearch>().also { MohuLoader(activity, it).invoke() }.element
}

// SearchNewActivity's requests: each returns the task, which the caller binds; the result lands in the ref.

fun jhyListRequest(keyword: String, pageNumber: Int, data: Ref.ObjectRef<JhySearchListBean>): AnyTask<Boolean> =
    createObservable(JhyListNetWorkTask(keyword, pageNumber, data))

/**
 * Unlike the blocking version above, this takes a SearchNewActivity. The category list lands in
 * data, not in a return value.
 */
fun gdjCategoryRequest(activity: SearchNewActivity, data: Ref.ObjectRef<GdjFlListBean>): AnyTask<Boolean> =
    createObservable(InitAllCategoryTask(activity, data))

/**
 * Here the caller owns typeRef, so it can read back any value the task leaves in it after the run.
 */
fun allCategoryRequest(
    activity: SearchNewActivity, typeRef: Ref.ObjectRef<String>, type: String, data: Ref.ObjectRef<datesAndResBeanTypes>
): AnyTask<Boolean> = createObservable(InitCategoryTask(activity, typeRef, type, data))

/**
 * The suggestions land in data; until the task runs, data keeps whatever it held before.
 */
fun mohuSearchRequest(activity: SearchNewActivity, data: Ref.ObjectRef<MoHuListSearch>): AnyTask<Boolean> =
    createObservable(MohuSearchTask(activity, data))

fun gdjListRequest(keyword: String, catId: String, pageNumber: Int, data: Ref.ObjectRef<GdjSearchListBean>): AnyTask<Boolean> =
    createObservable(GdjListNetWorkTask(keyword, catId, pageNumber, data))

/**
 * The caller must keep data and read it only after the returned task has completed. Reading it
 * earlier sees the previous contents.
 */
fun netWorkRequest(
    activity: SearchNewActivity, keyword: String, pageNumber: Int, keywordKey: String, year: String,
    data: Ref.ObjectRef<SearchResultListNewBean>
): AnyTask<Boolean> = createObservable(SearchResultTask(activity, keyword, pageNumber, keywordKey, year, data))
