/*
 * Gives Jackson a page of GdjSearchBean records through PageGdjBase, ignoring JSON properties it
 * does not know.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageGdjBase

@JsonIgnoreProperties(ignoreUnknown = true)
class GdjSearchListBean : PageGdjBase<GdjSearchBean>()
