/*
 * Holds one user's account and session fields as nullable Strings plus two nested objects, each
 * with a getter and setter and no other behaviour. Jackson maps each JSON key to the pair named
 * get or set plus the key with its first letter capitalised. A key missing from the JSON leaves
 * its field null, and a key with no pair is dropped because of ignoreUnknown.
 */
package com.welberel.library_base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The signed-in user as the server returns it (UserResponse.returnData, updateTokenBean) and as InfoBiz
 * stores it as JSON. A plain Java bean, so callers may use getX() or the Kotlin property form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginUser {
    /**
     * Each field starts null and changes only through its setter. There are no defaults or checks,
     * so callers must allow for null in any field.
     */
    private String userId;
    private String token;
    private String userName;
    private String userMobile;
    private String realName;
    private String userZhcnName;
    private String userTypeDic;
    private String address;
    private String userIconUrl;
    private String idCard;
    private String userSexDic;
    /**
     * integral and the fields ending in Dic are kept as String, so they hold the reply's text and
     * any parsing or lookup is left to callers.
     */
    private String integral;
    private String cardStatusDic;
    private String flagPwd;
    private String passwordFlag;
    private String openId;
    /**
     * Jackson reads this key's value as a nested object of LoginInfo rather than as text.
     */
    private LoginInfo sysuserpwd;
    private String isCheckIn;
    private String uniqueKey;
    private String areaId;
    /**
     * Read the same way, as a nested CultureOrgRecord object.
     */
    private CultureOrgRecord cultureOrganizationRecord;

    /**
     * The accessors only pass references through: a setter stores exactly what it is given, null
     * included, and a getter returns that same value.
     */
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserMobile() { return userMobile; }
    public void setUserMobile(String userMobile) { this.userMobile = userMobile; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getUserZhcnName() { return userZhcnName; }
    public void setUserZhcnName(String userZhcnName) { this.userZhcnName = userZhcnName; }
    public String getUserTypeDic() { return userTypeDic; }
    public void setUserTypeDic(String userTypeDic) { this.userTypeDic = userTypeDic; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getUserIconUrl() { return userIconUrl; }
    public void setUserIconUrl(String userIconUrl) { this.userIconUrl = userIconUrl; }
    public String getIdCard() { return idCard; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public String getUserSexDic() { return userSexDic; }
    public void setUserSexDic(String userSexDic) { this.userSexDic = userSexDic; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
    public String getCardStatusDic() { return cardStatusDic; }
    public void setCardStatusDic(String cardStatusDic) { this.cardStatusDic = cardStatusDic; }
    public String getFlagPwd() { return flagPwd; }
    public void setFlagPwd(String flagPwd) { this.flagPwd = flagPwd; }
    public String getPasswordFlag() { return passwordFlag; }
    public void setPasswordFlag(String passwordFlag) { this.passwordFlag = passwordFlag; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public LoginInfo getSysuserpwd() { return sysuserpwd; }
    public void setSysuserpwd(LoginInfo sysuserpwd) { this.sysuserpwd = sysuserpwd; }
    /**
     * Because the getter is named getIsCheckIn, both Jackson and Kotlin see a property called
     * isCheckIn, which matches the JSON key of the same name.
     */
    public String getIsCheckIn() { return isCheckIn; }
    public void setIsCheckIn(String isCheckIn) { this.isCheckIn = isCheckIn; }
    public String getUniqueKey() { return uniqueKey; }
    public void setUniqueKey(String uniqueKey) { this.uniqueKey = uniqueKey; }
    public String getAreaId() { return areaId; }
    public void setAreaId(String areaId) { this.areaId = areaId; }
    public CultureOrgRecord getCultureOrganizationRecord() { return cultureOrganizationRecord; }
    public void setCultureOrganizationRecord(CultureOrgRecord cultureOrganizationRecord) { this.cultureOrganizationRecord = cultureOrganizationRecord; }
}
