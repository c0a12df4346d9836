package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 日历发布活动
 */

@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarLiveReturn : BaseBean<CalendarLivePage>()
