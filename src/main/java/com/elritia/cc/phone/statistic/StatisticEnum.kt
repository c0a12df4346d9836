/*
 * Wraps a nested EnumNetwork enum that declares no constants.
 */
package com.elritia.cc.phone.statistic

class StatisticEnum {
    enum class EnumNetwork {
    }
}
