/*
 * Holds a response with a code, a message and a list of SpecialTopicData items.
 */
package com.elritia.cc.phone.bean

data class SpecialTopicEntity(

        val returnCode:Int,
        val returnData:List<SpecialTopicData>,
        val returnMsg:String
)
