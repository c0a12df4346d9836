/*
 * Keeps the signed-in user and app settings in the default SPUtils preferences, with no in-memory
 * cache, so every getter reads storage again. The user is kept as one JSON string: saveUser writes
 * it, getUser parses it on each call, and the user getters and isLogin all derive from that parse.
 * logout blanks the user and city entries, which getUser treats as no user. The properties near
 * the end only forward to the matching get and set functions.
 */
package com.welberel.library_base

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.welberel.library_base.util.fromJson
import com.welberel.library_base.util.toJson

object InfoBiz {

    /**
     * True only when a stored user has a userId that is neither blank nor "0". For example, after
     * logout the user entry is "", getUser returns null, getUserId falls back to "0", and this
     * returns false.
     */
    val isLogin: Boolean
        /**
         * The JVM name keeps this getter from clashing with the isLogin() function below, since
         * both would otherwise compile to isLogin.
         */
        @JvmName("isLoginValue") get() {
            val userId = getUserId()
            return userId != "" && userId != "0"
        }

    fun getZwData(): String {
        return SPUtils.getInstance().getString(ZW_KEY).toString()
    }

    fun getYzmData(): String {
        return SPUtils.getInstance().getString(ZW_YZM).toString()
    }

    fun saveJgtsInfo(type : Boolean){
        SPUtils.getInstance().put(KEY_JGTS, type)
    }
    fun saveYszcInfo(type : Boolean){
        SPUtils.getInstance().put(KEY_YSZC, type)
    }
    /**
     * Reads false until saveYszcInfo has stored a value; getJgtsInfo below works the same way for
     * its own key.
     */
    fun getYszcInfo():Boolean{
        return SPUtils.getInstance().getBoolean(KEY_YSZC, false)

    }
    fun getJgtsInfo():Boolean{
        return SPUtils.getInstance().getBoolean(KEY_JGTS, false)

    }
    fun saveBqdz(num:Int){
        SPUtils.getInstance().put(KEY_BQDZ, num)


    }
    /**
     * Reads 0 until saveBqdz has stored a value.
     */
    fun getBqdz():Int{
        return SPUtils.getInstance().getInt(KEY_BQDZ,0)

    }

    /**
     * Replaces the whole stored user with the JSON form of this one, so every user getter sees the
     * new values on its next call.
     */
    fun saveUser(user: LoginUser) {
        SPUtils.getInstance().put(KEY_USER, user.toJson())
    }

    /**
     * Returns null when the entry is missing, empty or only whitespace, which is how the ""
     * written by logout reads back as logged out.
     */
    fun getUser(): LoginUser? {
        val string = SPUtils.getInstance().getString(KEY_USER) ?: return null
        val s = string.trim()
        return if (s.isEmpty()) null else s.fromJson(LoginUser::class.java)
    }

    /**
     * An empty userZhcnName is returned as null, the same as a missing user.
     */
    fun getUserZhName(): String?{
        return getUser()?.run {
            if (!TextUtils.isEmpty(userZhcnName)) {
                return@run userZhcnName
            }
            return@run null
        }
    }
    /**
     * Returns the first non-empty value in this order: userName, then userMobile, then realName.
     * For example, with userName "" and userMobile "m", it returns "m".
     */
    fun getUserName(): String? {
        return getUser()?.run {
            when {
                !TextUtils.isEmpty(userName) -> {
                    return@run userName
                }
                !TextUtils.isEmpty(userMobile) -> {
                    return@run userMobile
                }
                !TextUtils.isEmpty(realName) -> {
                    return@run realName
                }
            }
            return@run null
        }
    }

    /**
     * "0" means there is no user or no userId. A blank userId trims to "", which isLogin also
     * treats as logged out.
     */
    fun getUserId(): String {
        return getUser()?.userId?.trim() ?:"0"
    }
    /**
     * Uses the same "0" fallback as getUserId when there is no user or no token.
     */
    fun getUserToken(): String {
        return getUser()?.token?.trim() ?:"0"
    }

    fun getUserPhone(): String {
        return getUser()?.userMobile?.trim() ?:""
    }

    fun getUserTypeDic(): String? {
        return getUser()?.userTypeDic?.trim() ?:""
    }

    fun getUserAddress(): String? {
        return getUser()?.address?.trim() ?:""
    }

    /**
     * A null coordinate is stored as "", so an empty string from getLatitude or getLongitude means
     * the position is unknown. Callers must parse the numbers themselves.
     */
    fun setLocation(lat: Double?, lng: Double?) {
        SPUtils.getInstance().put(KEY_LOCATION_LAT, lat?.toString() ?: "")
        SPUtils.getInstance().put(KEY_LOCATION_LNG, lng?.toString() ?: "")
    }

    fun getLatitude(): String {
        return SPUtils.getInstance().getString(KEY_LOCATION_LAT) ?: ""
    }

    fun getLongitude(): String {
        return SPUtils.getInstance().getString(KEY_LOCATION_LNG) ?: ""
    }


    fun setCityName(name: String?) {
        SPUtils.getInstance().put(KEY_CITY_NAME, name)
    }
    fun setCityID(id: String?) {
        SPUtils.getInstance().put(KEY_CITY_ID, id)
    }


    /**
     * These current-city keys are separate from the ones set by setCityName and setCityID, and
     * logout does not clear them.
     */
    fun setCurrentCityName(name: String = "全国") {
        SPUtils.getInstance().put(KEY_CURRENT_CITY_NAME, name)
    }
    fun setCurrentCityID(id: String = "0") {
        SPUtils.getInstance().put(KEY_CURRENT_CITY_ID, id)
    }

    fun setCurrentProCity(name: String = "北京市") {
        SPUtils.getInstance().put(KEY_PRO_CITY_NAME, name)
    }

    /**
     * Maps a missing entry to "". The city getters below do the same.
     */
    fun getCurrentProCity(): String {
        return SPUtils.getInstance().getString(KEY_PRO_CITY_NAME).run {
            return@run this ?: ""
        }
    }

    fun getCityName(): String {
        return SPUtils.getInstance().getString(KEY_CITY_NAME).run {
            return@run this ?: ""
        }
    }
    fun getCityID(): String {
        return SPUtils.getInstance().getString(KEY_CITY_ID).run {
            return@run this ?: ""
        }
    }


    fun getCurrentCityName(): String {
        return SPUtils.getInstance().getString(KEY_CURRENT_CITY_NAME).run {
            return@run this ?: ""
        }
    }
    fun getCurrentCityID(): String {
        return SPUtils.getInstance().getString(KEY_CURRENT_CITY_ID).run {
            return@run this ?: ""
        }
    }

    /**
     * Only the user and city entries are blanked. Location, current city, tags, splash and flag
     * values stay in place.
     */
    fun logout() {
        SPUtils.getInstance().put(KEY_USER, "")
        SPUtils.getInstance().put(KEY_CITY_NAME, "")
        SPUtils.getInstance().put(KEY_CITY_ID, "")
    }

    private const val KEY_USER = "KEY_USER"
    private const val KEY_BQDZ = "KEY_BQDZ"
    private const val KEY_JGTS = "KEY_JGTS"
    private const val KEY_YSZC = "KEY_YSZC"
    private const val KEY_LOCATION_LAT = "KEY_LOCATION_LAT"
    private const val KEY_LOCATION_LNG = "KEY_LOCATION_LNG"
    private const val KEY_CITY_NAME = "KEY_CITY_NAME"
    private const val KEY_CITY_ID = "KEY_CITY_ID"
    private const val KEY_CURRENT_CITY_NAME = "KEY_CURRENT_CITY_NAME"
    private const val KEY_CURRENT_CITY_ID = "KEY_CURRENT_CITY_ID"
    private const val KEY_PRO_CITY_NAME = "KEY_PRO_CITY_NAME"


    /**
     * A tag must not contain the separator, or it reads back as several tags. For example,
     * {"a","b"} is stored as "a$$$b" and read back as {"a","b"}.
     */
    fun setHotSearchTags(set: Set<String>) {
        SPUtils.getInstance().put(HOT_SEARCH_KEY, set.joinToString(separator = STRING_SPLIT))
    }

    /**
     * The takeIf is needed because splitting "" yields one empty string, which would otherwise
     * return a set holding a single empty tag.
     */
    fun getHotSearchTags(): Set<String> {
        return SPUtils.getInstance().getString(HOT_SEARCH_KEY)?.takeIf { it.isNotEmpty() }?.split(STRING_SPLIT)?.toSet() ?: setOf()
    }

    private const val HOT_SEARCH_KEY = "hot_search"
    // Separator used to join the stored hot search tags
    private const val STRING_SPLIT = "\$\$\$"
    /**
     * The splash URL and the local file path (setSplashPath) are stored under separate keys and
     * are set independently.
     */
    fun setSplashImage(url: String) {
        SPUtils.getInstance().put(SPLASH_URL, url)
    }

    fun getSplashImage(): String {
        return SPUtils.getInstance().getString(SPLASH_URL)?: ""
    }

    fun setSplashPath(path: String) {
        SPUtils.getInstance().put(SPLASH_FILE, path)
    }

    fun getSplashPath(): String {
        return SPUtils.getInstance().getString(SPLASH_FILE)?: ""
    }

    private const val SPLASH_URL = "splashurl"
    private const val SPLASH_FILE = "splashfile"

    private const val ZW_KEY = "zwvalue"
    private const val ZW_YZM = "yzmvalue"


    /**
     * getFirstBind reads this flag back, using the default value of SPUtils when it has never been
     * saved.
     */
    fun saveFirstBindPhone(isFirst: Boolean){
        SPUtils.getInstance().put(FIRST_BIND_PHONE,isFirst)
    }

    fun getFirstBind():Boolean{
       return SPUtils.getInstance().getBoolean(FIRST_BIND_PHONE)
    }

    private  const val FIRST_BIND_PHONE = "firstBind"

    // Property forms of the getters above, for callers that read InfoBiz.userId and the like;
    // the JVM names differ so both forms can stand side by side.
    fun isLogin(): Boolean = isLogin

    /**
     * Each access runs the matching getter again, so the value always reflects the latest saveUser
     * or logout.
     */
    val user: LoginUser? @JvmName("userValue") get() = getUser()
    val userId: String @JvmName("userIdValue") get() = getUserId()
    val userToken: String @JvmName("userTokenValue") get() = getUserToken()
    val userName: String? @JvmName("userNameValue") get() = getUserName()
    val userPhone: String @JvmName("userPhoneValue") get() = getUserPhone()
    val userAddress: String? @JvmName("userAddressValue") get() = getUserAddress()
    val zwData: String @JvmName("zwDataValue") get() = getZwData()
    val yzmData: String @JvmName("yzmDataValue") get() = getYzmData()
    val bqdz: Int @JvmName("bqdzValue") get() = getBqdz()
    val latitude: String @JvmName("latitudeValue") get() = getLatitude()
    val longitude: String @JvmName("longitudeValue") get() = getLongitude()
    val currentCityID: String @JvmName("currentCityIDValue") get() = getCurrentCityID()
    val currentCityName: String @JvmName("currentCityNameValue") get() = getCurrentCityName()
    val currentProCity: String @JvmName("currentProCityValue") get() = getCurrentProCity()
    val firstBind: Boolean @JvmName("firstBindValue") get() = getFirstBind()
    /**
     * Writing this property stores the value through setCityID, and logout resets it to "".
     */
    var cityID: String
        @JvmName("cityIDValue") get() = getCityID()
        @JvmName("cityIDAssign") set(value) = setCityID(value)
    var cityName: String
        @JvmName("cityNameValue") get() = getCityName()
        @JvmName("cityNameAssign") set(value) = setCityName(value)

    //当前用户的头像、名称、电话
    fun getHead(): String = getUser()?.userIconUrl ?: ""
    fun getName(): String = getUserName() ?: ""
    fun getTel(): String = getUserPhone()
}
