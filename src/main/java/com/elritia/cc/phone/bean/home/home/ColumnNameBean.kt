/*
 * Serializable, so Java serialization can write it whole; Jackson skips unknown JSON fields.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
/**************
 * @Desc:推荐栏目标题
 */
class ColumnNameBean : Serializable {
    var columnName: String? = null
}
