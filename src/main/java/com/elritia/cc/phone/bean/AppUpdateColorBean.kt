/*
 * Read-only record for one configuration entry, made of a cfgKey and cfgValue pair plus a
 * description, display name, group, status, author and timestamps. Every property is typed as a
 * nullable String, including id and orderNo, and private setters stop outside code from changing
 * any of them.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AppUpdateColorBean {
    var id: String? = null
        private set

    var cfgValue: String? = null
        private set

    var createTime: String? = null
        private set

    var updateTime: String? = null
        private set

    var status: String? = null
        private set

    /**
     * orderNo is text, so sorting on it directly puts "10" before "9".
     */
    var orderNo: String? = null
        private set

    var cfgKey: String? = null
        private set

    var cfgDesc: String? = null
        private set

    var cfgDisName: String? = null
        private set

    var cfgGroup: String? = null
        private set


    var createAuthorId: String? = null
        private set

    /**
     * This snake_case name is kept as it stands and matches its key exactly.
     */
    var sys_ash_cfg: String? = null
        private set

    var editFlag: String? = null
        private set
}
