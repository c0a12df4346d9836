package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, so fields added by the server don't break parsing. isDelete and
 * rType name their keys explicitly so bean naming can't alter them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HomeGDJBean {
    //访问数量
    var accessNum: String? = null
    //h5 握手地址
    var appLink: String? = null
    //app海报图片ID
    var appPosterId: String? = null
    //app海报图片
    var appPosterUrl: String? = null
    //作者
    var author: String? = null
    //栏目
    var catsName: String? = null
    //创建人
    var createBy: String? = null
    //创建时间
    var createTime: String? = null
    //创建时间
    var createTimeStr: String? = null
    //描述
    var description: String? = null
    //id
    var id = 0
    //是否删除
    @JsonProperty("isDelete")
    var isDelete = 0
    //标签
    var lableStr: String? = null
    //最后更新人
    var lastUpdateBy: String? = null
    /**
     * Int fields keep 0 when the response omits their key.
     */
    var orderNo = 0
    //机构名称
    var orgName: String? = null
    //pc握手地址
    var pcLink: String? = null
    //pc海报图片ID
    var pcPosterId: String? = null
    //pc海报图片
    var pcPosterUrl: String? = null
    //点赞数
    var praiseNum: String? = null
    //价格类型
    var priceType: String? = null
    //协议价
    var priceXyj: String? = null
    var priceYkj: String? = null
    var priceYkjShow: String? = null
    //征订价
    var priceZhj: String? = null
    //栏目类型
    @JsonProperty("rType")
    var rType: String? = null
    //推荐栏目
    var recommendColumn: String? = null
    //资源简介
    var resDesc: String? = null
    //资源id
    var resId: String? = null
    //资源类型
    var resType: String? = null
    //资源更新时间
    var resUpdateTime: String? = null
    //销量
    var sales = 0
    //库存
    var stock = 0
    //标题
    var title: String? = null
    //类型
    var type = 0
    //修改时间
    var updateTime: String? = null
    //用户id
    var userId = 0
    var userType: String? = null

    var videoTime: String? = null
    /**
     * zhjPrice is numeric while priceZhj is a string, and each maps to its own key.
     */
    var zhjPrice = 0
}
