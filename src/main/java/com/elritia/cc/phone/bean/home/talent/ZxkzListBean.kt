package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 * 才艺路演-指导课-列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZxkzListBean : PageNewBase<ZxkzBean>() {
}
