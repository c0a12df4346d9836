package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

//直播评论列表
@JsonIgnoreProperties(ignoreUnknown = true)
class LivePinglunListBean: PageBase<LivePinglunBean>() {

}
