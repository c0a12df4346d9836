/*
 * Specialises YuYiBean with SearchYuYiBean as its type argument, ignoring JSON properties it does
 * not know.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.YuYiBean

@JsonIgnoreProperties(ignoreUnknown = true)
class SearchResultYuyiBean : YuYiBean<SearchYuYiBean>()
