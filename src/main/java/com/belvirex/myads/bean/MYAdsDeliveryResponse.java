/*
 * Models the reply of a delivery request: error fields plus a Data block that carries the ad
 * source list, an AdvancedConfiguration of timing and concurrency settings and a HotStartStrategy
 * of splash display limits. Callers reach the settings through getData() and then the nested
 * getters, and any object level may be null because none of those fields has an initialiser.
 * Several settings start from field initialisers (2000, 5000, 1, 60, -1), which a fresh instance
 * keeps until a setter overwrites them. Every nested class is a non-static inner class, so each
 * instance is tied to an enclosing response object.
 */
package com.belvirex.myads.bean;

import java.io.Serializable;
import java.util.List;

public class MYAdsDeliveryResponse implements Serializable {

    private String error_code;
    private String error_msg;

    /**
     * Null on a fresh instance; check it before reading adSourceInfos or the configuration blocks.
     */
    private Data data;

    public Data getData() {
        return data;
    }


    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public class Data implements Serializable {
        private String requestPayload;

        /**
         * 是否是设置参数的值广告接口,还是从网络请求的
         */
        private boolean isFrom = false;

        /**
         * 广告点位信息
         */
        private List<AdSourceInfo> adSourceInfos;
        private AdvancedConfiguration advancedConfiguration;
        /**
         * Stored as a bare int with no range check; the meaning of each value is decided by the
         * caller.
         */
        private int delivery;
        private HotStartStrategy hotStartStrategy;
        /**
         * A long, so values beyond the int range fit; nothing in this class fills it in
         * automatically.
         */
        private long timeStamp;

        public List<AdSourceInfo> getAdSourceInfos() {
            return adSourceInfos;
        }

        public AdvancedConfiguration getAdvancedConfiguration() {
            return advancedConfiguration;
        }

        public int getDelivery() {
            return delivery;
        }

        public HotStartStrategy getHotStartStrategy() {
            return hotStartStrategy;
        }

        public String getRequestPayload() {
            return requestPayload;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        /**
         * The field and getter are both named isFrom, so bean tools see a property called from,
         * matching setFrom below; false on a fresh instance.
         */
        public boolean isFrom() {
            return isFrom;
        }

        public void setAdSourceInfos(List<AdSourceInfo> adSourceInfos) {
            this.adSourceInfos = adSourceInfos;
        }

        public void setAdvancedConfiguration(AdvancedConfiguration advancedConfiguration) {
            this.advancedConfiguration = advancedConfiguration;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        /**
         * Assigns to the field without this because the parameter is named from, not isFrom.
         */
        public void setFrom(boolean from) {
            isFrom = from;
        }

        public void setHotStartStrategy(HotStartStrategy hotStartStrategy) {
            this.hotStartStrategy = hotStartStrategy;
        }

        public void setRequestPayload(String requestPayload) {
            this.requestPayload = requestPayload;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }
    }

    public class AdSourceInfo implements Serializable {
        /**
         * 广告源唯一id
         */
        private String adSourceId;

        /**
         *广告点位唯一id
         */
        private String adSourcePositionId;
        /**
         * A double price, unlike MYAdsRequestResponse where prices arrive as strings.
         */
        private double adSourcePrice;
        /**
         * Plain int type code and 0 on a fresh instance, so 0 cannot be told apart from an unset
         * value.
         */
        private int adSourceType;
        private String platformAppId;
        private String platformCode;
        public String getAdSourceId() {
            return adSourceId;
        }

        public String getAdSourcePositionId() {
            return adSourcePositionId;
        }

        public double getAdSourcePrice() {
            return adSourcePrice;
        }

        public int getAdSourceType() {
            return adSourceType;
        }

        public String getPlatformAppId() {
            return platformAppId;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
        }

        public void setAdSourcePositionId(String adSourcePositionId) {
            this.adSourcePositionId = adSourcePositionId;
        }

        public void setAdSourcePrice(double adSourcePrice) {
            this.adSourcePrice = adSourcePrice;
        }

        public void setAdSourceType(int adSourceType) {
            this.adSourceType = adSourceType;
        }

        public void setPlatformAppId(String platformAppId) {
            this.platformAppId = platformAppId;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }
    }

    /**
     * Holds the timing limits of one request; the documented durations are in milliseconds, so the
     * defaults give 2000 ms for bidding and 5000 ms overall.
     */
    public class AdvancedConfiguration implements Serializable {
        /**
         * 竞价超时时长
         * 默认值：2秒（2000毫秒）
         */
        private int biddingDuration = 2000;

        /**
         * 广告预加载类型
         */
        private int cacheType;

        /**
         * 预加载物料有效时长
         */
        private int effectiveDuration = 0;

        /**
         * These three durations start at 0 and have no unit stated here, unlike biddingDuration
         * and overallDuration.
         */
        private int fixedPriceDuration;
        private int guaranteeSwitch;

        private int inquiryDuration;

        /**
         * 请求超时时长
         * 默认值：5秒（5000毫秒）
         */
        private int overallDuration=5000;

        /**
         * 广告位类型-默认为0
         */
        private int positionType;

        /**
         * 广告位ID
         */
        private String segmentId;

        /**
         * 平台请求并发数量
         * 默认为1
         */
        private int parallelNum=1;

        /**
         * Returns 2000 unless replaced; the setters accept any int, including 0 or negative
         * values.
         */
        public int getBiddingDuration() {
            return biddingDuration;
        }

        public int getCacheType() {
            return cacheType;
        }

        /**
         * Shares its name with HotStartStrategy.effectiveDuration, but that one is in minutes
         * while this one starts at 0 with no unit given; read it from the right class.
         */
        public int getEffectiveDuration() {
            return effectiveDuration;
        }

        public int getFixedPriceDuration() {
            return fixedPriceDuration;
        }

        public int getGuaranteeSwitch() {
            return guaranteeSwitch;
        }

        public int getInquiryDuration() {
            return inquiryDuration;
        }

        public int getOverallDuration() {
            return overallDuration;
        }

        /**
         * 1 by default, meaning one platform request at a time; setParallelNum stores whatever it
         * is given without bounds.
         */
        public int getParallelNum() {
            return parallelNum;
        }

        public int getPositionType() {
            return positionType;
        }

        public String getSegmentId() {
            return segmentId;
        }

        public void setBiddingDuration(int biddingDuration) {
            this.biddingDuration = biddingDuration;
        }

        public void setCacheType(int cacheType) {
            this.cacheType = cacheType;
        }

        public void setEffectiveDuration(int effectiveDuration) {
            this.effectiveDuration = effectiveDuration;
        }

        public void setFixedPriceDuration(int fixedPriceDuration) {
            this.fixedPriceDuration = fixedPriceDuration;
        }

        public void setGuaranteeSwitch(int guaranteeSwitch) {
            this.guaranteeSwitch = guaranteeSwitch;
        }

        public void setInquiryDuration(int inquiryDuration) {
            this.inquiryDuration = inquiryDuration;
        }

        public void setOverallDuration(int overallDuration) {
            this.overallDuration = overallDuration;
        }

        public void setParallelNum(int parallelNum) {
            this.parallelNum = parallelNum;
        }

        public void setPositionType(int positionType) {
            this.positionType = positionType;
        }

        public void setSegmentId(String segmentId) {
            this.segmentId = segmentId;
        }
    }

    /**
     * Decides between hot and cold start and limits splash display; the stay threshold starts at
     * 60 minutes, and both display limits start at -1.
     */
    public class HotStartStrategy implements Serializable {
        /**
         * 用户未满系统设置驻后台时长就会自动切换成冷启动，分钟为单位
         */
        private int effectiveDuration;

        /**
         * 用户驻后台满足等于或者大于该时间，则返回热启动，-1为每次都是热启动，小于该值留的冷启动，单位为分钟
         */
        private int minBackendStayDuration=60;
        /**
         *最大可呼出几次广告位
         */
        private int maxSplashDisplayedTimes=-1;
        /**
         * Starts at -1 like maxSplashDisplayedTimes; the unit of this interval is not stated here.
         */
        private int minSplashDisplayInterval=-1;

        public int getEffectiveDuration() {
            return effectiveDuration;
        }

        public int getMaxSplashDisplayedTimes() {
            return maxSplashDisplayedTimes;
        }

        /**
         * A value of -1 makes every start a hot start; otherwise, with the default of 60, a
         * background stay of 60 minutes or longer counts as hot and a shorter one as cold.
         */
        public int getMinBackendStayDuration() {
            return minBackendStayDuration;
        }

        public int getMinSplashDisplayInterval() {
            return minSplashDisplayInterval;
        }

        public void setEffectiveDuration(int effectiveDuration) {
            this.effectiveDuration = effectiveDuration;
        }

        /**
         * Stores any int, so -1 and other negatives pass through unchanged.
         */
        public void setMaxSplashDisplayedTimes(int maxSplashDisplayedTimes) {
            this.maxSplashDisplayedTimes = maxSplashDisplayedTimes;
        }

        public void setMinBackendStayDuration(int minBackendStayDuration) {
            this.minBackendStayDuration = minBackendStayDuration;
        }

        public void setMinSplashDisplayInterval(int minSplashDisplayInterval) {
            this.minSplashDisplayInterval = minSplashDisplayInterval;
        }
    }
}
