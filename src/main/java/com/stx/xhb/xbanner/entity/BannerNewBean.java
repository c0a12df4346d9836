/*
 * Holds one record of many String properties behind plain getter and setter pairs, and implements
 * BaseBannerInfo so the same object can be passed to code that takes that interface. No method
 * reads or combines another field: each getter returns exactly what its setter last stored, and
 * every field is null until it is set. The two interface methods ignore all stored values and
 * return null, so anything read through the interface sees no title and no URL, even when poster
 * or name are filled in.
 */
package com.stx.xhb.xbanner.entity;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance whose fields are
 * all null, and the setters must be called before the getters return anything else.
 */
public class BannerNewBean implements BaseBannerInfo {




    /**
     * Kept apart from pcPoster: the two are independent fields, neither setter writes to the
     * other, so setting one leaves the other null.
     */
    private String poster;

    /**
     * getName returns this field, but getXBannerTitle does not read it and still returns null, so
     * setting a name does not change what the interface reports.
     */
    private String name;

    private String logicSourceId;
    private String topicPcUrl;
    private String topicAppUrl;
    private String publishUrl;
    private String publishAppUrl;
    private String resType;
    private String watchAttemptFlag;
    private String beforePlayUrl;
    /**
     * Counts such as this one, accessNum, venueFollowCount and venueResCount are held as Strings,
     * so callers that do arithmetic must parse them and handle null or non-numeric text
     * themselves; for example, a stored "12" comes back as the text "12", not the number 12.
     */
    private String totalPraise;
    private String accessNum;
    private String labelName;
    private String topicIds;
    private String userName;
    private String dynamicUrl;
    private String pcPoster;
    private String watchAttemptTime;
    private String publishTime;
    private String orderNo;
    private String resDesc;
    private String bookAuthor;
    private String watchCfg;
    private String venueOpenTime;
    private String venueAddress;
    private String venueFollowCount;
    private String venueResCount;
    private String playUrl;
    private String playBackUrl;
    private String venueGuanZhu;
    private String venueName;
    private String resCategoryName;
    private String detailId;
    private String publishText;
    private String audioUrl;
    private String isRecommend;
    /**
     * state, isRecommend and watchAttemptFlag are also plain Strings, not booleans or enums, so
     * any check on them has to compare text and must expect null when the field was never set.
     */
    private String state;
    private String teachId;
    private String teachDeail;
    private String bookSourceVenue;
    /**
     * backColorStart and backColorEnd are stored exactly as given with no format check, so turning
     * them into any other form is left to whoever reads them.
     */
    private String backColorStart;
    private String backColorEnd;

    /**
     * Every accessor in this class follows one pattern: the getter returns the field unchanged and
     * the setter assigns the argument without validation, so null, empty or repeated values are
     * kept as passed and the last value set wins.
     */
    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPublishText() {
        return publishText;
    }

    public void setPublishText(String publishText) {
        this.publishText = publishText;
    }


    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getTeachId() {
        return teachId;
    }

    public void setTeachId(String teachId) {
        this.teachId = teachId;
    }

    public String getPcPoster() {
        return pcPoster;
    }

    public void setPcPoster(String pcPoster) {
        this.pcPoster = pcPoster;
    }

    public String getWatchAttemptTime() {
        return watchAttemptTime;
    }

    public void setWatchAttemptTime(String watchAttemptTime) {
        this.watchAttemptTime = watchAttemptTime;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public String getTotalPraise() {
        return totalPraise;
    }

    public void setTotalPraise(String totalPraise) {
        this.totalPraise = totalPraise;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public String getTopicAppUrl() {
        return topicAppUrl;
    }

    public void setTopicAppUrl(String topicAppUrl) {
        this.topicAppUrl = topicAppUrl;
    }

    public String getLogicSourceId() {
        return logicSourceId;
    }

    public void setLogicSourceId(String logicSourceId) {
        this.logicSourceId = logicSourceId;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public String getBeforePlayUrl() {
        return beforePlayUrl;
    }

    public void setBeforePlayUrl(String beforePlayUrl) {
        this.beforePlayUrl = beforePlayUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getVenueOpenTime() {
        return venueOpenTime;
    }

    public void setVenueOpenTime(String venueOpenTime) {
        this.venueOpenTime = venueOpenTime;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public String getBackColorStart() {
        return backColorStart;
    }

    public void setBackColorStart(String backColorStart) {
        this.backColorStart = backColorStart;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    public void setVenueAddress(String venueAddress) {
        this.venueAddress = venueAddress;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getTopicPcUrl() {
        return topicPcUrl;
    }

    public void setTopicPcUrl(String topicPcUrl) {
        this.topicPcUrl = topicPcUrl;
    }

    public String getPublishAppUrl() {
        return publishAppUrl;
    }

    public void setPublishAppUrl(String publishAppUrl) {
        this.publishAppUrl = publishAppUrl;
    }

    public String getWatchCfg() {
        return watchCfg;
    }

    public void setWatchCfg(String watchCfg) {
        this.watchCfg = watchCfg;
    }

    public String getVenueGuanZhu() {
        return venueGuanZhu;
    }

    public void setVenueGuanZhu(String venueGuanZhu) {
        this.venueGuanZhu = venueGuanZhu;
    }

    public String getWatchAttemptFlag() {
        return watchAttemptFlag;
    }

    public void setWatchAttemptFlag(String watchAttemptFlag) {
        this.watchAttemptFlag = watchAttemptFlag;
    }

    public String getTeachDeail() {
        return teachDeail;
    }

    public void setTeachDeail(String teachDeail) {
        this.teachDeail = teachDeail;
    }

    public String getResCategoryName() {
        return resCategoryName;
    }

    public void setResCategoryName(String resCategoryName) {
        this.resCategoryName = resCategoryName;
    }

    public String getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(String accessNum) {
        this.accessNum = accessNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getBackColorEnd() {
        return backColorEnd;
    }

    public void setBackColorEnd(String backColorEnd) {
        this.backColorEnd = backColorEnd;
    }

    public String getVenueFollowCount() {
        return venueFollowCount;
    }

    public void setVenueFollowCount(String venueFollowCount) {
        this.venueFollowCount = venueFollowCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVenueResCount() {
        return venueResCount;
    }

    public void setVenueResCount(String venueResCount) {
        this.venueResCount = venueResCount;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    public String getBookSourceVenue() {
        return bookSourceVenue;
    }

    public void setBookSourceVenue(String bookSourceVenue) {
        this.bookSourceVenue = bookSourceVenue;
    }

    /**
     * Returned directly; getXBannerUrl does not fall back to this value.
     */
    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Returns null whatever name or any other field holds, so code that reads the title through
     * BaseBannerInfo gets null for every instance of this class.
     */
    @Override
    public String getXBannerTitle() {
        return null;
    }

    /**
     * Declared to return Object but returns null on every call; poster, pcPoster and the URL
     * fields are not passed through this method, so a caller that reads the URL through the
     * interface must cope with null.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }







}
