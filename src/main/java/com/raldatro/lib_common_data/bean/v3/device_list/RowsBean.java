/*
 * Holds one device entry of a bound-device list: identity and credentials, cluster placement,
 * value-added storage state, connection and call state, push and motion-detection switches,
 * banners and permissions, plus two nested info beans for devices reported through different
 * platforms. Nearly every member is a plain field with a getter and usually a setter. The only
 * logic is in getCsVasType and getFcVasType, which turn a missing value into 0 and keep it. The
 * lock and camera settings near the end, and tpc_info, have getters but no setters, so code
 * outside this class can fill them only by writing the fields directly, for example through
 * reflection.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.AliIpcBean;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.util.List;

public class RowsBean {

    private String agentCode;
    private String uid;
    private String devicePwd;
    private String macAddress;
    private String deviceVersion;
    private int algOpenStatus;
    private String clusterUrl;
    private String clusterId;
    private String mongoClusterId;
    private String csDisplay;
    private String csClaimStatus;
    /**
     * Boxed, so it stays null when no value was given; getCapacity hands that null back unchanged,
     * and unboxing it to an int throws NullPointerException.
     */
    private Integer capacity;
    /**
     * Its getter reads null as 0, so a missing value is treated the same as no lease.
     */
    private Integer csVasType; // 增值租赁信息，不为空且不为0有租赁，为0无租赁
    private Integer fcVasType; // 免费存储增值服务是否开启
    /**
     * Boxed and, unlike csVasType and fcVasType, returned as null by its getter when unset.
     */
    private Integer fcPackageStatus; // 0 免费版， 1-普通用户版， 2-增值用户版
    /**
     * Primitive, so it is 0 when never set; AliLVDeviceInfo keeps its own status as a String
     * instead.
     */
    private int status;
    private boolean preConnect;
    private String callStatus; // p2p呼叫或无设备呼叫状态 MQTT0未开启 1开启【实时】 null即为MQTT开启未收到数据
    /**
     * Primitive long, so it reads 0 until a value is set.
     */
    private long mqttOfflineTime;
    private boolean isFlow;
    /**
     * Both nested info beans stay null unless one was set or supplied; no getter creates an empty
     * instance.
     */
    private BelvirexDeviceInfoBean belvirexDeviceInfo;
    private AliLVDeviceInfo aliLVDeviceInfo;
    /**
     * Public, so it can be read or written directly as well as through isInSpiritDevice and
     * setInSpiritDevice.
     */
    public boolean inSpiritDevice;
    private boolean supportNewCloud;
    private String solution;
    /**
     * The setter stores the caller's list itself and the getter hands back that same list, so a
     * change made on either side shows on the other; null stays null.
     */
    private List<GetBannerDetailResponse.DataBean> bannerList;
    private int hasPromotion;  //获取绑定设备列表接口中 hasPromotion : 0-不需要展示  1-需要展示
    /**
     * Shared the same way as bannerList: the list passed in is the one returned.
     */
    private List<Integer> permissionId;
    private String csLiveThumbnailTips;
    private boolean isSupportPhoneReminder;
    /**
     * Only a getter exists for it, so it stays null unless the field is written directly.
     */
    private TelephoneCallInfo tpc_info; // 电话提醒套餐：open、unopen、expired
    private int binocularLensType;  //双目摄像头Id 0：普通 1：   175双目 2：200双目 3：175三目
    /**
     * A String, not a number; its codes "1" and "2" are the same strings as
     * DeviceAttributeConstant.NetworkType.WIFI and G4, so compare them with equals rather than ==.
     */
    private String whether4GDevice; //1：wifi或4g   2：4g
    private boolean lowPowerConsumption;
    private boolean msgpushEnable;
    /**
     * DeviceSettingResponse is used without an import, so it lives in this same package.
     */
    private DeviceSettingResponse.DataBean.PropertiesBean.MsgpushScheduleBean msgpushSchedule;
    private int video_on_off_switch;  //动测开关
    private int video_on_off_enable;  //是否存在动测配置 默认0 不存在  大于0动测配置过


    private boolean hasNew = false; //设备支持固件升级
    private boolean sharing = false; //是否是分享的用户
    /**
     * A lock's settings as it last reported them to the cloud: alarm push rate and types, detection,
     * recording, push switches, the going-out reminder and its voice.
     */
    private String pushRate;
    /**
     * Like pushRate, this field and the other lock settings down to dl_voice_id have only getters,
     * so each keeps 0 (or null for pushRate) until the field is written directly.
     */
    private int pushAlarmType;
    private int detect_duration;
    private int detect_sensitivity;
    private int dl_record_type;
    private int dl_record_duration;
    private int dl_opendoor_switch;
    private int dl_alarm_switch;
    private int dl_remind_switch;
    private int dl_reminder_for_goout;
    private int dl_voice_id;
    /** A lock's or camera's alarm push plan, as it last reported it. */
    private com.raldatro.lib_common_data.bean.ScheduleBean newmsg_push_schedule;
    /**
     * A camera's settings as it last reported them: its timed switch-off plan, light mode, soft light
     * and whether it marks its event recordings red (1).
     */
    private com.raldatro.lib_common_data.bean.ScheduleBean video_on_off_schedule;
    /**
     * lightMode, yellowLight and video_standard_red also have only getters and read 0 until
     * written.
     */
    private int lightMode;
    private int yellowLight;
    /**
     * Held as an int, while DeviceAttributeConstant.VideoMarkRed gives its codes as the strings
     * "0" and "1", so a comparison between them has to convert one side.
     */
    private int video_standard_red;

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getAlgOpenStatus() {
        return algOpenStatus;
    }

    public void setAlgOpenStatus(int algOpenStatus) {
        this.algOpenStatus = algOpenStatus;
    }

    public String getClusterUrl() {
        return clusterUrl;
    }

    public void setClusterUrl(String clusterUrl) {
        this.clusterUrl = clusterUrl;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getMongoClusterId() {
        return mongoClusterId;
    }

    public void setMongoClusterId(String mongoClusterId) {
        this.mongoClusterId = mongoClusterId;
    }

    public String getCsDisplay() {
        return csDisplay;
    }

    public void setCsDisplay(String csDisplay) {
        this.csDisplay = csDisplay;
    }

    public String getCsClaimStatus() {
        return csClaimStatus;
    }

    public void setCsClaimStatus(String csClaimStatus) {
        this.csClaimStatus = csClaimStatus;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    /**
     * Read through a get-prefixed name rather than is, which JavaBeans naming still accepts for a
     * boolean property called msgpushEnable.
     */
    public boolean getMsgpushEnable() {
        return msgpushEnable;
    }

    public void setMsgpushEnable(boolean msgpushEnable) {
        this.msgpushEnable = msgpushEnable;
    }

    public DeviceSettingResponse.DataBean.PropertiesBean.MsgpushScheduleBean getMsgpushSchedule() {
        return msgpushSchedule;
    }

    public void setMsgpushSchedule(DeviceSettingResponse.DataBean.PropertiesBean.MsgpushScheduleBean msgpushSchedule) {
        this.msgpushSchedule = msgpushSchedule;
    }

    /**
     * Writes 0 back into the field the first time a missing value is read. With nothing set, the
     * first call stores and returns 0 and later calls return that same 0. The field then stays
     * non-null until setCsVasType(null) is called.
     */
    public Integer getCsVasType() {
        if (csVasType == null) {
            csVasType = 0;
        }
        return csVasType;
    }

    public void setCsVasType(Integer csVasType) {
        this.csVasType = csVasType;
    }

    /**
     * Same rule as getCsVasType: an unset value is replaced by 0, which is kept and returned.
     */
    public Integer getFcVasType() {
        if (fcVasType == null) {
            fcVasType = 0;
        }
        return fcVasType;
    }

    public void setFcVasType(Integer fcVasType) {
        this.fcVasType = fcVasType;
    }

    public Integer getFcPackageStatus() {
        return fcPackageStatus;
    }

    public void setFcPackageStatus(Integer fcPackageStatus) {
        this.fcPackageStatus = fcPackageStatus;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPreConnect() {
        return preConnect;
    }

    public void setPreConnect(boolean preConnect) {
        this.preConnect = preConnect;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    /**
     * Under JavaBeans naming this accessor pair exposes a property called isFlow, not flow.
     */
    public boolean isIsFlow() {
        return isFlow;
    }

    public void setIsFlow(boolean flow) {
        isFlow = flow;
    }


    public BelvirexDeviceInfoBean getBelvirexDeviceInfo() {
        return belvirexDeviceInfo;
    }

    public void setBelvirexDeviceInfo(BelvirexDeviceInfoBean belvirexDeviceInfo) {
        this.belvirexDeviceInfo = belvirexDeviceInfo;
    }

    public AliLVDeviceInfo getAliLVDeviceInfo() {
        return aliLVDeviceInfo;
    }

    public void setAliLVDeviceInfo(AliLVDeviceInfo aliLVDeviceInfo) {
        this.aliLVDeviceInfo = aliLVDeviceInfo;
    }

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public void setInSpiritDevice(boolean inSpiritDevice) {
        this.inSpiritDevice = inSpiritDevice;
    }

    /**
     * A boolean read through get rather than is, like getMsgpushEnable.
     */
    public boolean getSupportNewCloud() {
        return supportNewCloud;
    }

    public void setSupportNewCloud(boolean supportNewCloud) {
        this.supportNewCloud = supportNewCloud;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public List<GetBannerDetailResponse.DataBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<GetBannerDetailResponse.DataBean> bannerList) {
        this.bannerList = bannerList;
    }

    public int getHasPromotion() {
        return hasPromotion;
    }

    public void setHasPromotion(int hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public List<Integer> getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(List<Integer> permissionId) {
        this.permissionId = permissionId;
    }

    public String getCsLiveThumbnailTips() {
        return csLiveThumbnailTips;
    }

    public void setCsLiveThumbnailTips(String csLiveThumbnailTips) {
        this.csLiveThumbnailTips = csLiveThumbnailTips;
    }

    /**
     * As with isIsFlow, the JavaBeans property taken from this pair is isSupportPhoneReminder.
     */
    public boolean isIsSupportPhoneReminder() {
        return isSupportPhoneReminder;
    }

    public void setIsSupportPhoneReminder(boolean isSupportPhoneReminder) {
        this.isSupportPhoneReminder = isSupportPhoneReminder;
    }

    /**
     * Returns null unless tpc_info was written directly, since the class offers no setter for it.
     */
    public TelephoneCallInfo getTpc_info() {
        return tpc_info;
    }

    public long getMqttOfflineTime() {
        return mqttOfflineTime;
    }

    public void setMqttOfflineTime(long mqttOfflineTime) {
        this.mqttOfflineTime = mqttOfflineTime;
    }


    public int getBinocularLensType() {
        return binocularLensType;
    }

    public void setBinocularLensType(int binocularLensType) {
        this.binocularLensType = binocularLensType;
    }

    public String getWhether4GDevice() {
        return whether4GDevice;
    }

    public void setWhether4GDevice(String whether4GDevice) {
        this.whether4GDevice = whether4GDevice;
    }

    public boolean isSharing() {
        return sharing;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public boolean isLowPowerConsumption() {
        return lowPowerConsumption;
    }

    public void setLowPowerConsumption(boolean lowPowerConsumption) {
        this.lowPowerConsumption = lowPowerConsumption;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getPushRate() {
        return pushRate;
    }

    public int getPushAlarmType() {
        return pushAlarmType;
    }

    public int getDetect_duration() {
        return detect_duration;
    }

    public int getDetect_sensitivity() {
        return detect_sensitivity;
    }

    public int getDl_record_type() {
        return dl_record_type;
    }

    public int getDl_record_duration() {
        return dl_record_duration;
    }

    public int getDl_opendoor_switch() {
        return dl_opendoor_switch;
    }

    public int getDl_alarm_switch() {
        return dl_alarm_switch;
    }

    public int getDl_remind_switch() {
        return dl_remind_switch;
    }

    public int getDl_reminder_for_goout() {
        return dl_reminder_for_goout;
    }

    public int getDl_voice_id() {
        return dl_voice_id;
    }

    /**
     * Both schedule getters return the stored ScheduleBean itself, or null when none was supplied;
     * the type is written out in full because it is not imported.
     */
    public com.raldatro.lib_common_data.bean.ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public com.raldatro.lib_common_data.bean.ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public int getLightMode() {
        return lightMode;
    }

    public int getYellowLight() {
        return yellowLight;
    }

    public int getVideo_standard_red() {
        return video_standard_red;
    }

    /**
     * Static, so instances exist on their own without an enclosing RowsBean.
     */
    public static class BelvirexDeviceInfoBean {

        private String nickName;
        private String deviceModel;
        private String p2pRegion;
        /**
         * Online state is kept as text rather than a boolean, so callers must test its string
         * value.
         */
        private String isOnline;
        private int p2pType;
        /**
         * An int code; DeviceAttributeConstant.RelationType defines int codes of the same type,
         * with OWNER 1, SHARE 2 and ERROR -1.
         */
        private int relationType;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getP2pRegion() {
            return p2pRegion;
        }

        public void setP2pRegion(String p2pRegion) {
            this.p2pRegion = p2pRegion;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public int getP2pType() {
            return p2pType;
        }

        public void setP2pType(int p2pType) {
            this.p2pType = p2pType;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }
    }

    /**
     * Also static; its status is a String, unlike the int status of the enclosing row.
     */
    public static class AliLVDeviceInfo {
        private String deviceName;
        private String nickName;
        private String productKey;
        private String status;
        private String productModel;
        private String deviceType;
        private int owned;
        /**
         * The setter stores and the getter returns the caller's list itself; it is null when not
         * supplied.
         */
        private List<AliIpcBean> ipc;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getOwned() {
            return owned;
        }

        public void setOwned(int owned) {
            this.owned = owned;
        }

        public List<AliIpcBean> getIpc() {
            return ipc;
        }

        public void setIpc(List<AliIpcBean> ipc) {
            this.ipc = ipc;
        }
    }
}
