/*
 * Adds a nullable follow2 list of AdBean to PageBase, typed with this class.
 */
package com.elritia.cc.phone.bean.home.home

import com.elritia.cc.phone.bean.PageBase

class AdListBean : PageBase<AdListBean>() {
    var follow2: ArrayList<AdBean>? = null
}
