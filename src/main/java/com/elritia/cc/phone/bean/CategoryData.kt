/*
 * A category response envelope whose fields are read-only outside the class and default to null.
 */
package com.elritia.cc.phone.bean

/**
 * 分类数据
 */
class CategoryData {
    var returnMsg: String? = null
        private set
    var returnCode: Int? = null
        private set
    var returnData: List<CategoryEntity>? = null
        private set
}
