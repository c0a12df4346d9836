/*
 * JSON record of a named resource with counts, rating, duration, image path and user details,
 * filled once on reading and read-only to other code.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class DemandBean {
    /**
     * "id": "32",
     * "name": "“天网恢恢 疏而不漏”--秦国商鞅变法",
     * "sectionCount": 0,
     * "rate": 0,
     * "rateSwitch": 1,
     * "res_name": "相约国学堂",
     * "class_count": 0,
     * "category_id": 1000108,
     * "timeLen": 0,
     * "img_url": "@sharedImg/class_pic/33917107/20200913/5f5d17c8c5197.jpg",
     * "user_icon": "",
     * "access_num": 0
     */
    var categoryName: String? = null
        /**
         * Setters are private, so code outside the class can read these values but not change
         * them.
         */
        private set

    /**
     * Numeric fields default to 0 when their key is absent, so a real 0 cannot be told from a
     * missing value.
     */
    var id = 0
        private set

    var name: String? = null
        private set

    var sectionCount = 0
        private set

    /**
     * rate is a Double, so a fractional rating such as 4.5 is kept.
     */
    var rate = 0.0
        private set

    var res_name: String? = null
        private set

    var class_count = 0
        private set

    var category_id = 0
        private set

    var timeLen = 0
        private set

    var img_url: String? = null
        private set

    /**
     * user_zhcn_name is not in the sample above and stays null when absent.
     */
    var user_zhcn_name: String? = null
        private set

    var user_icon: String? = null
        private set

    var access_num = 0
        private set
}
