/*
 * Binds JSON as PageNewBase over MoreListBean from the talent package; unknown keys ignored.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase
import com.elritia.cc.phone.bean.home.talent.MoreListBean

@JsonIgnoreProperties(ignoreUnknown = true)
class DcgMoreListBean : PageNewBase<MoreListBean>()
