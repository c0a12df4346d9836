package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 图文直播
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveListTwzbBean : PageBase<LiveTwzbBean>() {
}
