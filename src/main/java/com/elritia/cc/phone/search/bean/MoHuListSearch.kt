/*
 * Gives Jackson a page of MoHuSearch entries through PageBase, ignoring JSON properties it does
 * not know.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class MoHuListSearch : PageBase<MoHuSearch>()
