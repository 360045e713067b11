/*
 * Holds one request's worth of detection settings as a mutable bean: scalar ids and switches, an
 * upload address, and lists of time windows, rectangles and four-corner regions, each list element
 * being one of the three private nested classes below. Instances start empty from the no-arg
 * constructor and are filled through setters, and nothing checks or copies what is stored. equals,
 * hashCode and toString in this class and in each nested class cover every field. hashCode visits
 * fields in the same order as equals, so two objects that compare equal also hash alike. Only the
 * four-corner class carries fastjson key names, and the whole class is marked deprecated.
 */
package com.teldatro.paas.api.entity.bo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the whole type deprecated, so the compiler warns wherever other code refers to it, while
 * its behaviour stays unchanged.
 */
@Deprecated
public class SetDepMODetectInfoMoBo {

    /**
     * May be null, and the getter hands back this same list reference, so a caller that adds to it
     * changes this object's state and its hash.
     */
    private List<Integer> depIdList;

    private Integer deviceStatusId;//设备状态Id

    /**
     * Boxed Integer rather than boolean, so nothing limits it to two states and it can also be
     * null, which equals treats as a value of its own.
     */
    private Integer enable;//是否开启人动侦测功能

    private Integer detectType;//检测类型

    private String uploadUrl;//上传侦测文件的url

    private Integer userId;//用户Id

    /**
     * Unlike every other field, its setter returns this, so it can be chained as in new
     * SetDepMODetectInfoMoBo().setUploadFreq(5); no unit or range is enforced.
     */
    private Integer uploadFreq;

    public Integer getUploadFreq() {
        return uploadFreq;
    }

    /**
     * Returns this instead of void, so this is the only setter in the class that chains.
     */
    public SetDepMODetectInfoMoBo setUploadFreq(Integer uploadFreq) {
        this.uploadFreq = uploadFreq;
        return this;
    }

    /**
     * Declared as ArrayList rather than List, so its setter rejects other List types; a caller
     * holding some other List must copy it into an ArrayList first.
     */
    private ArrayList<Integer> supportTypeList;

    /**
     * The element type is a private nested class, so code outside this class cannot name it and
     * can only hold the list through a wildcard or raw type.
     */
    private List<DetectTimeListBean> detectTimeList;

    private List<DetectAreaListBean> detectAreaList;

    private List<QuadAreaListBean> quadAreaList;

    /**
     * Leaves every field null, so each list getter returns null, not an empty list, until its
     * setter is called.
     */
    public SetDepMODetectInfoMoBo() {

    }

    public List<Integer> getDepIdList() {
        return this.depIdList;
    }

    public Integer getDeviceStatusId() {
        return this.deviceStatusId;
    }

    public Integer getEnable() {
        return this.enable;
    }

    public Integer getDetectType() {
        return this.detectType;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public ArrayList<Integer> getSupportTypeList() {
        return this.supportTypeList;
    }

    public List<DetectTimeListBean> getDetectTimeList() {
        return this.detectTimeList;
    }

    public List<DetectAreaListBean> getDetectAreaList() {
        return this.detectAreaList;
    }

    public List<QuadAreaListBean> getQuadAreaList() {
        return this.quadAreaList;
    }

    public void setDepIdList(List<Integer> depIdList) {
        this.depIdList = depIdList;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setDetectType(Integer detectType) {
        this.detectType = detectType;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Accepts only ArrayList, matching the field type, and stores the caller's instance itself
     * without copying.
     */
    public void setSupportTypeList(ArrayList<Integer> supportTypeList) {
        this.supportTypeList = supportTypeList;
    }

    public void setDetectTimeList(List<DetectTimeListBean> detectTimeList) {
        this.detectTimeList = detectTimeList;
    }

    public void setDetectAreaList(List<DetectAreaListBean> detectAreaList) {
        this.detectAreaList = detectAreaList;
    }

    public void setQuadAreaList(List<QuadAreaListBean> quadAreaList) {
        this.quadAreaList = quadAreaList;
    }

    /**
     * Compares field by field and stops at the first mismatch. Boxed values and Strings use their
     * own equals, so two distinct Integer objects holding 500 still match, while a null matches
     * only another null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SetDepMODetectInfoMoBo)) return false;
        final SetDepMODetectInfoMoBo other = (SetDepMODetectInfoMoBo) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain instance, so a.equals(b) and b.equals(a) stay in agreement.
        if (!other.canEqual(this)) return false;
        final Object this$deviceStatusId = this.getDeviceStatusId();
        final Object other$deviceStatusId = other.getDeviceStatusId();
        if (this$deviceStatusId == null ? other$deviceStatusId != null : !this$deviceStatusId.equals(other$deviceStatusId))
            return false;
        final Object this$enable = this.getEnable();
        final Object other$enable = other.getEnable();
        if (this$enable == null ? other$enable != null : !this$enable.equals(other$enable)) return false;
        final Object this$detectType = this.getDetectType();
        final Object other$detectType = other.getDetectType();
        if (this$detectType == null ? other$detectType != null : !this$detectType.equals(other$detectType))
            return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$uploadFreq = this.getUploadFreq();
        final Object other$uploadFreq = other.getUploadFreq();
        if (this$uploadFreq == null ? other$uploadFreq != null : !this$uploadFreq.equals(other$uploadFreq))
            return false;
        final Object this$depIdList = this.getDepIdList();
        final Object other$depIdList = other.getDepIdList();
        // List.equals compares elements pairwise in order, so a depIdList of [1, 2] is not equal
        // to [2, 1] even though both hold the same ids.
        if (this$depIdList == null ? other$depIdList != null : !this$depIdList.equals(other$depIdList)) return false;
        final Object this$uploadUrl = this.getUploadUrl();
        final Object other$uploadUrl = other.getUploadUrl();
        if (this$uploadUrl == null ? other$uploadUrl != null : !this$uploadUrl.equals(other$uploadUrl)) return false;
        final Object this$supportTypeList = this.getSupportTypeList();
        final Object other$supportTypeList = other.getSupportTypeList();
        if (this$supportTypeList == null ? other$supportTypeList != null : !this$supportTypeList.equals(other$supportTypeList))
            return false;
        final Object this$detectTimeList = this.getDetectTimeList();
        final Object other$detectTimeList = other.getDetectTimeList();
        // Element comparison falls through to DetectTimeListBean.equals, so two lists match when
        // their windows have equal start and end strings in the same order.
        if (this$detectTimeList == null ? other$detectTimeList != null : !this$detectTimeList.equals(other$detectTimeList))
            return false;
        final Object this$detectAreaList = this.getDetectAreaList();
        final Object other$detectAreaList = other.getDetectAreaList();
        if (this$detectAreaList == null ? other$detectAreaList != null : !this$detectAreaList.equals(other$detectAreaList))
            return false;
        final Object this$quadAreaList = this.getQuadAreaList();
        final Object other$quadAreaList = other.getQuadAreaList();
        if (this$quadAreaList == null ? other$quadAreaList != null : !this$quadAreaList.equals(other$quadAreaList))
            return false;
        return true;
    }

    /**
     * Protected so a subclass can narrow it; equals calls it on the other object, not on this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SetDepMODetectInfoMoBo;
    }

    /**
     * Folds fields in the same order as equals, multiplying by 59 and adding each field's hash,
     * with 43 standing in for null. With deviceStatusId 7 the first step gives 1*59+7 = 66, and
     * with it null the first step gives 102. Int overflow wraps silently, which is harmless for
     * hashing.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $deviceStatusId = this.getDeviceStatusId();
        result = result * PRIME + ($deviceStatusId == null ? 43 : $deviceStatusId.hashCode());
        final Object $enable = this.getEnable();
        result = result * PRIME + ($enable == null ? 43 : $enable.hashCode());
        final Object $detectType = this.getDetectType();
        result = result * PRIME + ($detectType == null ? 43 : $detectType.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $uploadFreq = this.getUploadFreq();
        result = result * PRIME + ($uploadFreq == null ? 43 : $uploadFreq.hashCode());
        final Object $depIdList = this.getDepIdList();
        // List.hashCode depends on element order, which matches the order-sensitive list
        // comparison in equals.
        result = result * PRIME + ($depIdList == null ? 43 : $depIdList.hashCode());
        final Object $uploadUrl = this.getUploadUrl();
        result = result * PRIME + ($uploadUrl == null ? 43 : $uploadUrl.hashCode());
        final Object $supportTypeList = this.getSupportTypeList();
        result = result * PRIME + ($supportTypeList == null ? 43 : $supportTypeList.hashCode());
        final Object $detectTimeList = this.getDetectTimeList();
        result = result * PRIME + ($detectTimeList == null ? 43 : $detectTimeList.hashCode());
        final Object $detectAreaList = this.getDetectAreaList();
        result = result * PRIME + ($detectAreaList == null ? 43 : $detectAreaList.hashCode());
        final Object $quadAreaList = this.getQuadAreaList();
        result = result * PRIME + ($quadAreaList == null ? 43 : $quadAreaList.hashCode());
        return result;
    }

    /**
     * Prints every field, with null fields shown as "null". List fields print through each
     * element's own toString, so the nested class names appear inside the brackets.
     */
    public String toString() {
        return "SetDepMODetectInfoMoBo(depIdList=" + this.getDepIdList() + ", deviceStatusId=" + this.getDeviceStatusId() + ", enable=" + this.getEnable() + ", detectType=" + this.getDetectType() + ", uploadUrl=" + this.getUploadUrl() + ", userId=" + this.getUserId() + ", uploadFreq=" + this.getUploadFreq() + ", supportTypeList=" + this.getSupportTypeList() + ", detectTimeList=" + this.getDetectTimeList() + ", detectAreaList=" + this.getDetectAreaList() + ", quadAreaList=" + this.getQuadAreaList() + ")";
    }


    /**
     * A pair of time strings. Nothing parses them or checks that start precedes end, so any text,
     * including null, is kept as given.
     */
    private static class DetectTimeListBean {

        private String start;//开始时间
        private String end;//结束时间

        public DetectTimeListBean() {
        }

        public String getStart() {
            return this.start;
        }

        public String getEnd() {
            return this.end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DetectTimeListBean)) return false;
            final DetectTimeListBean other = (DetectTimeListBean) o;
            if (!other.canEqual(this)) return false;
            final Object this$start = this.getStart();
            final Object other$start = other.getStart();
            // String.equals is exact, so "08:00" and "8:00" count as different windows.
            if (this$start == null ? other$start != null : !this$start.equals(other$start)) return false;
            final Object this$end = this.getEnd();
            final Object other$end = other.getEnd();
            if (this$end == null ? other$end != null : !this$end.equals(other$end)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof DetectTimeListBean;
        }

        /**
         * Same folding scheme as the outer class. With both fields null, the steps give 1*59+43 =
         * 102 and then 102*59+43 = 6061.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $start = this.getStart();
            result = result * PRIME + ($start == null ? 43 : $start.hashCode());
            final Object $end = this.getEnd();
            result = result * PRIME + ($end == null ? 43 : $end.hashCode());
            return result;
        }

        public String toString() {
            return "SetDepMODetectInfoMoBo.DetectTimeListBean(start=" + this.getStart() + ", end=" + this.getEnd() + ")";
        }
    }

    /**
     * A rectangle given by an origin point and a size as boxed Integers. Nothing requires non-null
     * values or positive width and height.
     */
    private static class DetectAreaListBean {

        private Integer posX;
        private Integer posY;
        private Integer width;
        private Integer height;

        public DetectAreaListBean() {
        }

        public Integer getPosX() {
            return this.posX;
        }

        public Integer getPosY() {
            return this.posY;
        }

        public Integer getWidth() {
            return this.width;
        }

        public Integer getHeight() {
            return this.height;
        }

        public void setPosX(Integer posX) {
            this.posX = posX;
        }

        public void setPosY(Integer posY) {
            this.posY = posY;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DetectAreaListBean)) return false;
            final DetectAreaListBean other = (DetectAreaListBean) o;
            if (!other.canEqual(this)) return false;
            final Object this$posX = this.getPosX();
            final Object other$posX = other.getPosX();
            // Uses Integer.equals rather than ==, so equal values held in separate Integer
            // objects, such as two boxed 1000s, still compare as equal.
            if (this$posX == null ? other$posX != null : !this$posX.equals(other$posX)) return false;
            final Object this$posY = this.getPosY();
            final Object other$posY = other.getPosY();
            if (this$posY == null ? other$posY != null : !this$posY.equals(other$posY)) return false;
            final Object this$width = this.getWidth();
            final Object other$width = other.getWidth();
            if (this$width == null ? other$width != null : !this$width.equals(other$width)) return false;
            final Object this$height = this.getHeight();
            final Object other$height = other.getHeight();
            if (this$height == null ? other$height != null : !this$height.equals(other$height)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof DetectAreaListBean;
        }

        /**
         * With all four fields null, the result runs 102, 6061, 357642 and then 357642*59+43 =
         * 21100921.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $posX = this.getPosX();
            result = result * PRIME + ($posX == null ? 43 : $posX.hashCode());
            final Object $posY = this.getPosY();
            result = result * PRIME + ($posY == null ? 43 : $posY.hashCode());
            final Object $width = this.getWidth();
            result = result * PRIME + ($width == null ? 43 : $width.hashCode());
            final Object $height = this.getHeight();
            result = result * PRIME + ($height == null ? 43 : $height.hashCode());
            return result;
        }

        public String toString() {
            return "SetDepMODetectInfoMoBo.DetectAreaListBean(posX=" + this.getPosX() + ", posY=" + this.getPosY() + ", width=" + this.getWidth() + ", height=" + this.getHeight() + ")";
        }
    }

    /**
     * Four corner points held as primitive ints, so an unset corner reads as 0 and cannot be told
     * apart from one explicitly set to 0.
     */
    private static class QuadAreaListBean {
        /**
         * fastjson reads and writes this field under the key given here rather than the Java field
         * name, and the same holds for the seven corner fields below.
         */
        @JSONField(name = "LTopX")
        private int lTopX;
        @JSONField(name = "LTopY")
        private int lTopY;

        @JSONField(name = "RTopX")
        private int rTopX;
        @JSONField(name = "RTopY")
        private int rTopY;

        @JSONField(name = "LBottomX")
        private int lBottomX;
        @JSONField(name = "LBottomY")
        private int lBottomY;

        @JSONField(name = "RBottomX")
        private int rBottomX;
        @JSONField(name = "RBottomY")
        private int rBottomY;


        public QuadAreaListBean() {
        }

        public int getLTopX() {
            return this.lTopX;
        }

        public int getLTopY() {
            return this.lTopY;
        }

        public int getRTopX() {
            return this.rTopX;
        }

        public int getRTopY() {
            return this.rTopY;
        }

        public int getLBottomX() {
            return this.lBottomX;
        }

        public int getLBottomY() {
            return this.lBottomY;
        }

        public int getRBottomX() {
            return this.rBottomX;
        }

        public int getRBottomY() {
            return this.rBottomY;
        }

        public void setLTopX(int lTopX) {
            this.lTopX = lTopX;
        }

        public void setLTopY(int lTopY) {
            this.lTopY = lTopY;
        }

        public void setRTopX(int rTopX) {
            this.rTopX = rTopX;
        }

        public void setRTopY(int rTopY) {
            this.rTopY = rTopY;
        }

        public void setLBottomX(int lBottomX) {
            this.lBottomX = lBottomX;
        }

        public void setLBottomY(int lBottomY) {
            this.lBottomY = lBottomY;
        }

        public void setRBottomX(int rBottomX) {
            this.rBottomX = rBottomX;
        }

        public void setRBottomY(int rBottomY) {
            this.rBottomY = rBottomY;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof QuadAreaListBean)) return false;
            final QuadAreaListBean other = (QuadAreaListBean) o;
            if (!other.canEqual(this)) return false;
            // Primitive fields are compared with != directly, since they have no null case to
            // handle.
            if (this.getLTopX() != other.getLTopX()) return false;
            if (this.getLTopY() != other.getLTopY()) return false;
            if (this.getRTopX() != other.getRTopX()) return false;
            if (this.getRTopY() != other.getRTopY()) return false;
            if (this.getLBottomX() != other.getLBottomX()) return false;
            if (this.getLBottomY() != other.getLBottomY()) return false;
            if (this.getRBottomX() != other.getRBottomX()) return false;
            if (this.getRBottomY() != other.getRBottomY()) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof QuadAreaListBean;
        }

        /**
         * Adds each int unchanged, with no 43 substitute because the fields cannot be null. An
         * all-zero quad therefore hashes to 59 raised to the eighth power, wrapped to int.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getLTopX();
            result = result * PRIME + this.getLTopY();
            result = result * PRIME + this.getRTopX();
            result = result * PRIME + this.getRTopY();
            result = result * PRIME + this.getLBottomX();
            result = result * PRIME + this.getLBottomY();
            result = result * PRIME + this.getRBottomX();
            result = result * PRIME + this.getRBottomY();
            return result;
        }

        /**
         * Prints the Java field names such as lTopX, not the capitalised fastjson keys.
         */
        public String toString() {
            return "SetDepMODetectInfoMoBo.QuadAreaListBean(lTopX=" + this.getLTopX() + ", lTopY=" + this.getLTopY() + ", rTopX=" + this.getRTopX() + ", rTopY=" + this.getRTopY() + ", lBottomX=" + this.getLBottomX() + ", lBottomY=" + this.getLBottomY() + ", rBottomX=" + this.getRBottomX() + ", rBottomY=" + this.getRBottomY() + ")";
        }
    }
}
