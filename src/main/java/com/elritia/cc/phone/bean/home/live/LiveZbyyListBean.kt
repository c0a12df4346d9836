/*
 * Binds PageNewBase to ZbyyNameBean elements and skips unknown JSON keys.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveZbyyListBean : PageNewBase<ZbyyNameBean>()
