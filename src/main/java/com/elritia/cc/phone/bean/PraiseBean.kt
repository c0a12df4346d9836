/*
 * Subclasses PageBase typed with itself, so page items are PraiseBean too.
 */
package com.elritia.cc.phone.bean

class PraiseBean : PageBase<PraiseBean>() {
    var id: String? = null
    var poster: String? = null
    /**
     * venueName and name start empty and non-null; other fields start null.
     */
    var venueName = ""
    var resourceTypeDic: String? = null
    var resCategory: String? = null
    var name: String = ""
}
