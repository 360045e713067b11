/*
 * Mutable data holder for a login response: the outer object carries an error flag, code, message
 * and request id plus a nested Data payload, Data nests a Dep record, and Dep's organizeList holds
 * OrganizeList entries. No type here validates, copies or derives anything: each setter stores its
 * argument as is and each getter returns the stored reference. Instances can only be built through
 * the implicit no-argument constructors and then filled by setters in any order. Fields never set
 * keep Java defaults: null for references and wrappers, and zero or false for primitives.
 */
package com.teldatro.paas.api.entity.model;

import java.util.Date;
import java.util.List;

/**
 * pass登录响应返回体
 */
public class ShopwebMiniAppLoginResponse {

    /**
     * Primitive, so a new instance starts as false rather than null. The accessors are isError()
     * and setError(boolean), which JavaBeans introspection reads as a property named error, not
     * isError.
     */
    private boolean isError;
    /**
     * Null until setData is called, and the getter does no null check. A chained call such as
     * getData().getToken() on a response whose payload was never set throws NullPointerException.
     */
    private Data data;
    /**
     * code, message and requestId are free-form strings that nothing here keeps in step with
     * isError. An instance can hold isError true with a null code, or a code with isError false.
     */
    private String code;
    private String message;
    private String requestId;

    public boolean isError() {
        return isError;
    }

    public Data getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Static nested class, so it can be created without an outer response, as new
     * ShopwebMiniAppLoginResponse.Data(), and then handed to setData.
     */
    public static class Data {

        /**
         * Stored as given, with no check of format, length or expiry. No code links it to the
         * expiration timestamp fields below.
         */
        private String token;
        private String userId;
        private String phone;
        private String enterpriseName;
        /**
         * Wrapper Integer rather than int, so an absent value stays null. Unboxing it, for example
         * when comparing it with 1 as an int, throws NullPointerException when the field is unset.
         */
        private Integer isPersonal;
        private String name;
        /**
         * Held by reference: neither setDep nor getDep copies the object, so changes made to the
         * Dep returned by getDep() show through this Data.
         */
        private Dep dep;
        /**
         * The four expiration fields are boxed Long values, each null when not supplied. The class
         * does no arithmetic on them and keeps no relation between an absolute timestamp and its
         * surplus counterpart, so their units come from whatever filled them.
         */
        private Long tokenExpirationTimestamp;
        private Long refreshExpirationSurplusTimestamp;
        private Long refreshExpirationTimestamp;
        private Long tokenExpirationSurplusTimestamp;
        private String thumbUrl;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public Integer getIsPersonal() {
            return isPersonal;
        }

        public String getName() {
            return name;
        }

        public Dep getDep() {
            return dep;
        }

        /**
         * Returns the boxed value. Assigning it to a long auto-unboxes it and throws
         * NullPointerException if the field was never set.
         */
        public Long getTokenExpirationTimestamp() {
            return tokenExpirationTimestamp;
        }

        public Long getRefreshExpirationSurplusTimestamp() {
            return refreshExpirationSurplusTimestamp;
        }

        public Long getRefreshExpirationTimestamp() {
            return refreshExpirationTimestamp;
        }

        public Long getTokenExpirationSurplusTimestamp() {
            return tokenExpirationSurplusTimestamp;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setIsPersonal(Integer isPersonal) {
            this.isPersonal = isPersonal;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDep(Dep dep) {
            this.dep = dep;
        }

        public void setTokenExpirationTimestamp(Long tokenExpirationTimestamp) {
            this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        }

        public void setRefreshExpirationSurplusTimestamp(Long refreshExpirationSurplusTimestamp) {
            this.refreshExpirationSurplusTimestamp = refreshExpirationSurplusTimestamp;
        }

        public void setRefreshExpirationTimestamp(Long refreshExpirationTimestamp) {
            this.refreshExpirationTimestamp = refreshExpirationTimestamp;
        }

        public void setTokenExpirationSurplusTimestamp(Long tokenExpirationSurplusTimestamp) {
            this.tokenExpirationSurplusTimestamp = tokenExpirationSurplusTimestamp;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

    }

    /**
     * Static nested record carried by Data.dep that mixes primitive and reference fields. A Dep
     * built without setters reports 0 for id, counts and int flags such as hasPc, while its
     * strings, dates and lists read as null.
     */
    public static class Dep {

        /**
         * Primitive long, so an unset id reads as 0, and this class cannot tell that apart from a
         * real id of 0.
         */
        private long id;
        private String name;
        /**
         * The accessors are getPId and setPId. Because the text after get starts with two capital
         * letters, JavaBeans introspection keeps the property name as PId, not pId. This matters
         * to any tool that matches properties by name.
         */
        private String pId;
        private String address;
        private String postCode;
        private String contactor;
        private String phone;
        private String mobilePhone;
        /**
         * createTime, validateDate and localTime are mutable Date objects stored by reference.
         * Calling a setter on the Date obtained from a getter changes the value this Dep holds.
         */
        private Date createTime;
        /**
         * deviceRegisterTime and the other time-like values (availableTime, openingDate, the
         * work-time and summer-time bounds) are plain strings, unlike createTime. This class never
         * parses them, so their format is whatever the source supplied.
         */
        private String deviceRegisterTime;
        private String description;
        /**
         * longitude and latitude are strings, not numbers. No numeric or range check happens here,
         * so parsing and validation are left to the reader.
         */
        private String longitude;
        private String latitude;
        private String zlevel;
        private String url;
        private String status;
        /**
         * The int counters (videocount, views, ipcCountLimit, ipcCurrentCount, videoViewCount)
         * default to 0 and are stored independently. The class keeps no rule between
         * ipcCurrentCount and ipcCountLimit, so 5 against a limit of 3 is stored as given.
         */
        private int videocount;
        private long groupId;
        private String maxsize;
        private int autopreset;
        private String location;
        private String tag;
        private String pyName;
        private String pinyin;
        private long organizeId;
        private String startWorkTime;
        private String endWorkTime;
        private String storeArea;
        private String bandwidth;
        /**
         * Coded flags such as isCompleteconfig, availableStatus, validateStatus, openStatus, hasPc
         * and hasHotspot are ints, not booleans, so any int is accepted. Their allowed codes are
         * not defined in this class.
         */
        private int isCompleteconfig;
        private int ipcCountLimit;
        private int ipcCurrentCount;
        private int views;
        private String checkinDeviceId;
        private String checkinSceneId;
        private String shopId;
        private String availableTime;
        private String availableModifyTime;
        private int availableStatus;
        private String salespersonNum;
        private String rental;
        private String dingdingId;
        private String logoUrl;
        private int videoViewCount;
        private String nationalCode;
        /**
         * An int with no stated unit or range. It defaults to 0, and no code here ties it to
         * nationalCode or region.
         */
        private int timeZone;
        private String region;
        private int deptType;
        private String email;
        private Date validateDate;
        private int validateStatus;
        private int openStatus;
        private int hasPc;
        private int hasHotspot;
        private String openingDate;
        private String zLevel;
        private String creator;
        /**
         * The flag and the four summer-time strings are separate fields. Setting the flag neither
         * fills nor clears the start and end values, so readers have to check them together.
         */
        private int isSummerTime;
        private String summerTimeStart;
        private String summerTimeEnd;
        private String realSummerTimeStart;
        private String realSummerTimeEnd;
        /**
         * A Date stores an instant in milliseconds and holds no time zone, so this value does not
         * carry the timeZone field with it.
         */
        private Date localTime;
        /**
         * The element type is the nested OrganizeList class. The list may be null or empty, and
         * the setter keeps the caller's own list object, so later adds or removes on it are seen
         * here.
         */
        private List<OrganizeList> organizeList;
        /**
         * The entries are never parsed, and this class imposes no order, format or uniqueness on
         * them, so duplicates are kept.
         */
        private List<String> businessTimeList;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPId() {
            return pId;
        }

        public String getAddress() {
            return address;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getContactor() {
            return contactor;
        }

        public String getPhone() {
            return phone;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public String getDeviceRegisterTime() {
            return deviceRegisterTime;
        }

        public String getDescription() {
            return description;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getZlevel() {
            return zlevel;
        }

        public String getUrl() {
            return url;
        }

        public String getStatus() {
            return status;
        }

        public int getVideocount() {
            return videocount;
        }

        public long getGroupId() {
            return groupId;
        }

        public String getMaxsize() {
            return maxsize;
        }

        public int getAutopreset() {
            return autopreset;
        }

        public String getLocation() {
            return location;
        }

        public String getTag() {
            return tag;
        }

        public String getPyName() {
            return pyName;
        }

        public String getPinyin() {
            return pinyin;
        }

        public long getOrganizeId() {
            return organizeId;
        }

        public String getStartWorkTime() {
            return startWorkTime;
        }

        public String getEndWorkTime() {
            return endWorkTime;
        }

        public String getStoreArea() {
            return storeArea;
        }

        public String getBandwidth() {
            return bandwidth;
        }

        public int getIsCompleteconfig() {
            return isCompleteconfig;
        }

        public int getIpcCountLimit() {
            return ipcCountLimit;
        }

        public int getIpcCurrentCount() {
            return ipcCurrentCount;
        }

        public int getViews() {
            return views;
        }

        public String getCheckinDeviceId() {
            return checkinDeviceId;
        }

        public String getCheckinSceneId() {
            return checkinSceneId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getAvailableTime() {
            return availableTime;
        }

        public String getAvailableModifyTime() {
            return availableModifyTime;
        }

        public int getAvailableStatus() {
            return availableStatus;
        }

        public String getSalespersonNum() {
            return salespersonNum;
        }

        public String getRental() {
            return rental;
        }

        public String getDingdingId() {
            return dingdingId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getVideoViewCount() {
            return videoViewCount;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public int getTimeZone() {
            return timeZone;
        }

        public String getRegion() {
            return region;
        }

        public int getDeptType() {
            return deptType;
        }

        public String getEmail() {
            return email;
        }

        public Date getValidateDate() {
            return validateDate;
        }

        public int getValidateStatus() {
            return validateStatus;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public int getHasPc() {
            return hasPc;
        }

        public int getHasHotspot() {
            return hasHotspot;
        }

        public String getOpeningDate() {
            return openingDate;
        }

        public String getCreator() {
            return creator;
        }

        public int getIsSummerTime() {
            return isSummerTime;
        }

        public String getSummerTimeStart() {
            return summerTimeStart;
        }

        public String getSummerTimeEnd() {
            return summerTimeEnd;
        }

        public String getRealSummerTimeStart() {
            return realSummerTimeStart;
        }

        public String getRealSummerTimeEnd() {
            return realSummerTimeEnd;
        }

        public Date getLocalTime() {
            return localTime;
        }

        /**
         * Returns the stored list itself, not a copy or an unmodifiable view, so a caller that
         * modifies it changes this Dep.
         */
        public List<OrganizeList> getOrganizeList() {
            return organizeList;
        }

        public List<String> getBusinessTimeList() {
            return businessTimeList;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Writes the pId field. Together with getPId it forms the bean property named PId.
         */
        public void setPId(String pId) {
            this.pId = pId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }

        public void setDeviceRegisterTime(String deviceRegisterTime) {
            this.deviceRegisterTime = deviceRegisterTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setZlevel(String zlevel) {
            this.zlevel = zlevel;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setMaxsize(String maxsize) {
            this.maxsize = maxsize;
        }

        public void setAutopreset(int autopreset) {
            this.autopreset = autopreset;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setPyName(String pyName) {
            this.pyName = pyName;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setOrganizeId(long organizeId) {
            this.organizeId = organizeId;
        }

        public void setStartWorkTime(String startWorkTime) {
            this.startWorkTime = startWorkTime;
        }

        public void setEndWorkTime(String endWorkTime) {
            this.endWorkTime = endWorkTime;
        }

        public void setStoreArea(String storeArea) {
            this.storeArea = storeArea;
        }

        public void setBandwidth(String bandwidth) {
            this.bandwidth = bandwidth;
        }

        public void setIsCompleteconfig(int isCompleteconfig) {
            this.isCompleteconfig = isCompleteconfig;
        }

        public void setIpcCountLimit(int ipcCountLimit) {
            this.ipcCountLimit = ipcCountLimit;
        }

        public void setIpcCurrentCount(int ipcCurrentCount) {
            this.ipcCurrentCount = ipcCurrentCount;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public void setCheckinDeviceId(String checkinDeviceId) {
            this.checkinDeviceId = checkinDeviceId;
        }

        public void setCheckinSceneId(String checkinSceneId) {
            this.checkinSceneId = checkinSceneId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setAvailableTime(String availableTime) {
            this.availableTime = availableTime;
        }

        public void setAvailableModifyTime(String availableModifyTime) {
            this.availableModifyTime = availableModifyTime;
        }

        public void setAvailableStatus(int availableStatus) {
            this.availableStatus = availableStatus;
        }

        public void setSalespersonNum(String salespersonNum) {
            this.salespersonNum = salespersonNum;
        }

        public void setRental(String rental) {
            this.rental = rental;
        }

        public void setDingdingId(String dingdingId) {
            this.dingdingId = dingdingId;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setVideoViewCount(int videoViewCount) {
            this.videoViewCount = videoViewCount;
        }

        public void setNationalCode(String nationalCode) {
            this.nationalCode = nationalCode;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setDeptType(int deptType) {
            this.deptType = deptType;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setValidateDate(Date validateDate) {
            this.validateDate = validateDate;
        }

        public void setValidateStatus(int validateStatus) {
            this.validateStatus = validateStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public void setHasPc(int hasPc) {
            this.hasPc = hasPc;
        }

        public void setHasHotspot(int hasHotspot) {
            this.hasHotspot = hasHotspot;
        }

        public void setOpeningDate(String openingDate) {
            this.openingDate = openingDate;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setIsSummerTime(int isSummerTime) {
            this.isSummerTime = isSummerTime;
        }

        public void setSummerTimeStart(String summerTimeStart) {
            this.summerTimeStart = summerTimeStart;
        }

        public void setSummerTimeEnd(String summerTimeEnd) {
            this.summerTimeEnd = summerTimeEnd;
        }

        public void setRealSummerTimeStart(String realSummerTimeStart) {
            this.realSummerTimeStart = realSummerTimeStart;
        }

        public void setRealSummerTimeEnd(String realSummerTimeEnd) {
            this.realSummerTimeEnd = realSummerTimeEnd;
        }

        public void setLocalTime(Date localTime) {
            this.localTime = localTime;
        }

        public void setOrganizeList(List<OrganizeList> organizeList) {
            this.organizeList = organizeList;
        }

        public void setBusinessTimeList(List<String> businessTimeList) {
            this.businessTimeList = businessTimeList;
        }

    }

    /**
     * Id-and-name pair used as the element type of Dep.organizeList. Like Dep, it is a static
     * nested class that can be created on its own.
     */
    public static class OrganizeList {

        /**
         * Primitive long, so an entry built without setId reports id 0.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
