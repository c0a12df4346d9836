/*
 * Fetches the signed-in user's share count, follow list and praise list by POSTing through
 * IBaseBiz.postBase. postBase keeps any deviceType and userId set here and fills those keys only
 * when they are missing. shareCount and getdeviceList send identical requests to
 * HttpUrls.apiNewBaseUrl, while the two paged lists go to HttpUrls.apiBaseUrl in pages of 15.
 */
package com.elritia.cc.phone.biz

import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.bean.AttentionBean
import com.elritia.cc.phone.bean.PraiseBean
import com.elritia.cc.phone.bean.ShareCountBean
import com.elritia.cc.phone.network.HttpUrls

object MineBiz : IBaseBiz {
    //我的分享数
    fun shareCount(): ShareCountBean? {
        val url = HttpUrls.apiNewBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getUserAndRoleInfo"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["userId"] = InfoBiz.userId
        params["async"] = "false"
        params["needShareNum"] = "1"
        // With no user, or a null token, this sends the text "null" rather than an empty value.
        params["userToken"] = InfoBiz.user?.token.toString()
        return this.postBase(url, params, ShareCountBean::class.java)
    }
    //我的设备列表
    fun getdeviceList(): ShareCountBean? {
        val url = HttpUrls.apiNewBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getUserAndRoleInfo"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["userId"] = InfoBiz.userId
        params["async"] = "false"
        params["needShareNum"] = "1"
        params["userToken"] = InfoBiz.user?.token.toString()
        // This request is the same as the one in shareCount, so the result is the same
        // ShareCountBean.
        return this.postBase(url, params, ShareCountBean::class.java)
    }


    //我的关注列表
    fun attentionList(pageNum: Int): AttentionBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getFollowByUserid"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // No userId key is set here, so postBase adds InfoBiz.userId alongside followId.
        params["followId"] = InfoBiz.userId
        params["pageSize"] = "15"
        params["pageNumber"] = pageNum.toString()
        params["searchKey"] = ""
        return this.postBase(url, params, AttentionBean::class.java)
    }

    //我的点赞列表
    fun praiseList(pageNum: Int): PraiseBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getSourcePraise"
        // DIC_DEVICE_TYPE_1 stays in place because postBase adds deviceType only when the key is
        // absent, and postBase again supplies userId.
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["creator"] = InfoBiz.userId
        params["pageSize"] = "15"
        params["pageNumber"] = pageNum.toString()
        return this.postBase(url, params, PraiseBean::class.java)

    }
}
