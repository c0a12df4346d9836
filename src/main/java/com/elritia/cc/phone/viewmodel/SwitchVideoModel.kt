package com.elritia.cc.phone.viewmodel

/**
 * One source of a player that can switch between qualities: the name shown in the switch list and
 * the address played.
 */
class SwitchVideoModel(var name: String, var url: String) {
    override fun toString(): String = name
}
