/*
 * Describes one device as the app holds it: identifiers, cluster and MQTT addressing, grouping,
 * cloud and flow-card package details, capability flags, and nested objects such as alilv_info,
 * belvirex_info, cs_info and localProperties. Fields are filled through setters, or directly for
 * the public ones, and read back through getters. Two getters also check
 * ControlFunctionsHelp.INSTANCE on every call and hide the stored value while
 * isFillCloudStatusGuide() is true. Several properties use accessor names that differ from their
 * fields, and uid has two accessor pairs.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.androidmysdk.ui.local_model.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several getters create a default on first read and store it, so reading has a side effect. After
 * getAlilv_info, getBannerData, getCallStatus, getDeviceFeatures or getBelvirex_info runs, that field
 * stays non-null unless a setter puts null back.
 */
public class DeviceInfo implements Serializable {

    private String agentCode;
    private int algOpenStatus;
    /**
     * Public, so code that reads alilv_info directly skips the default that getAlilv_info stores
     * and may see null. The same holds for the public fields belvirex_info and deviceFeatures.
     */
    public AliLVDeviceInfo alilv_info;
    private List<GetBannerDetailResponse.DataBean> bannerData;
    private int binocularLensType;
    private boolean canSwitchWifi;
    private String callStatus;

    /**
     * Boxed, so it stays null when never set, and assigning getCapacity() to an int then throws
     * NullPointerException. fcPakcageStatus is boxed the same way.
     */
    private Integer capacity;
    private String clusterId;
    public String csClaimStatus;
    public String csDisplay;

    /**
     * Stored exactly as set, but getCsLiveThumbnailTips may return an empty string instead of this
     * value.
     */
    private String csLiveThumbnailTips;

    public int csVasType;
    public CSProvisionInfo cs_info;
    public CUCardInfo cucard_info;
    public Map<String, String> deviceFeatures;
    private String devicePwd;
    private String deviceVersion;

    private Integer fcPakcageStatus;

    public int fcVasType;

    public FlowCardInfo flow_card_info;
    public boolean hasNew = false;
    private int groupingId;
    private String groupingName;
    /**
     * Raw promotion value; getHasPromotion may report 0 in its place while the cloud-status guide
     * flag is on.
     */
    private int hasPromotion;
    public boolean inSpiritDevice;
    private boolean is4GDevice;
    /**
     * This field is exposed as isAddDeviceToGroup() and setAddDeviceToGroup. isAllGroupingId and
     * isIsFlow follow the same pattern, so setAllGroupingId writes isAllGroupingId and setIsFlow
     * writes isIsFlow.
     */
    private boolean isAddDeviceToGroup;
    private boolean isAllGroupingId;
    private boolean isIsFlow;
    public BelvirexDeviceInfo belvirex_info;
    public LocalModeDeviceProperties localProperties;
    private boolean lowPowerDevice;
    private String macAddress;
    private MiFiInfo mifiInfo;
    private String mongoClusterId;
    public long mqtt_offline_time;
    private String mqtt_url;
    private boolean msgpushEnable;
    private String p2pRegion;
    /**
     * Exposed as isSupportPreConnect and setSupportPreConnect; no accessor carries the field's own
     * name.
     */
    private boolean preConnect;
    private boolean sharing;
    private boolean showTelephoneCall;
    public String solution;
    private int status;
    private boolean supportNewCloud;
    /**
     * Kept as a String rather than a boolean, matching supportWheelControlPtz in
     * DeviceDetailResponse.
     */
    public String support_wheel_control_ptz;
    public String uid;
    private int video_on_off_enable;
    private int video_on_off_switch;
    /**
     * Reached only through getTpc_info and setTpc_info, and it has no default.
     */
    private TelephoneCallInfo mTelephoneCallInfo;

    public String getAgentCode() {
        return agentCode;
    }

    public int getAlgOpenStatus() {
        return algOpenStatus;
    }

    public AliLVDeviceInfo getAlilv_info() {
        if(alilv_info == null){
            alilv_info = new AliLVDeviceInfo();
        }
        return alilv_info;
    }

    public List<GetBannerDetailResponse.DataBean> getBannerData() {
        if(bannerData == null){
            // The new list is stored, so items added to the returned list stay on this device. A
            // list passed to setBannerData is returned as that same reference.
            bannerData = new ArrayList<>();
        }
        return bannerData;
    }

    public int getBinocularLensType() {
        return binocularLensType;
    }

    public String getCallStatus() {
        if(callStatus == null){
            callStatus = "";
        }
        return callStatus;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getCsLiveThumbnailTips() {
        // Checked on every call, so the result follows the current value of
        // isFillCloudStatusGuide(). While it is true the tips read as an empty string even if some
        // were set. Once it is false the stored value is returned again, which may be null.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            return "";
        }
        return csLiveThumbnailTips;
    }

    public CSProvisionInfo getCs_info() {
        return cs_info;
    }

    public CUCardInfo getCucard_info() {
        return cucard_info;
    }

    public Map<String, String> getDeviceFeatures() {
        if (deviceFeatures == null) {
            // The stored HashMap is the one returned, so puts made through getDeviceFeatures()
            // change this device's features. An empty map means nothing was set.
            deviceFeatures = new HashMap<>();
        }
        return deviceFeatures;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public Integer getFcPakcageStatus() {
        return fcPakcageStatus;
    }

    public FlowCardInfo getFlow_card_info() {
        return flow_card_info;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public int getHasPromotion() {
        // Uses the same check as getCsLiveThumbnailTips: while isFillCloudStatusGuide() is true
        // this reports 0 whatever setHasPromotion stored. For example, a stored 1 reads as 0 until
        // the flag turns false.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            return 0;
        }
        return hasPromotion;
    }

    public BelvirexDeviceInfo getBelvirex_info() {
        if(belvirex_info == null){
            belvirex_info = new BelvirexDeviceInfo();
        }
        return belvirex_info;
    }

    public LocalModeDeviceProperties getLocalProperties() {
        return localProperties;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public MiFiInfo getMifiInfo() {
        return mifiInfo;
    }

    public String getMongoClusterId() {
        return mongoClusterId;
    }

    public long getMqtt_offline_time() {
        return mqtt_offline_time;
    }

    public String getMqtt_url() {
        return mqtt_url;
    }

    /**
     * Uses a get prefix for a boolean, as getSupportNewCloud does, whereas most other flags here
     * use an is prefix.
     */
    public boolean getMsgpushEnable() {
        return msgpushEnable;
    }

    public String getP2pRegion() {
        return p2pRegion;
    }

    public String getSolution() {
        return solution;
    }

    public int getStatus() {
        return status;
    }

    public boolean getSupportNewCloud() {
        return supportNewCloud;
    }

    public String getSupport_wheel_control_ptz() {
        return support_wheel_control_ptz;
    }

    /**
     * Returns mTelephoneCallInfo, which nothing defaults, so callers must handle null.
     */
    public TelephoneCallInfo getTpc_info() {
        return mTelephoneCallInfo;
    }

    /**
     * getUId and getUid both read the uid field, and setUId and setUid both write it, so either
     * pair gives the same result.
     */
    public String getUId() {
        return uid;
    }

    public String getUid() {
        return uid;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public boolean isAddDeviceToGroup() {
        return isAddDeviceToGroup;
    }

    public boolean isAllGroupingId() {
        return isAllGroupingId;
    }

    public boolean isCanSwitchWifi() {
        return canSwitchWifi;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public boolean isIs4GDevice() {
        return is4GDevice;
    }

    public boolean isIsFlow() {
        return isIsFlow;
    }

    public boolean isLowPowerDevice() {
        return lowPowerDevice;
    }

    public boolean isSharing() {
        return sharing;
    }

    public boolean isShowTelephoneCall() {
        return showTelephoneCall;
    }

    public boolean isSupportPreConnect() {
        return preConnect;
    }

    public void setAddDeviceToGroup(boolean addDeviceToGroup) {
        isAddDeviceToGroup = addDeviceToGroup;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAlgOpenStatus(int algOpenStatus) {
        this.algOpenStatus = algOpenStatus;
    }

    public void setAlilv_info(AliLVDeviceInfo alilv_info) {
        this.alilv_info = alilv_info;
    }

    public void setAllGroupingId(boolean allGroupingId) {
        isAllGroupingId = allGroupingId;
    }

    public void setBannerData(List<GetBannerDetailResponse.DataBean> bannerData) {
        this.bannerData = bannerData;
    }

    public void setBinocularLensType(int binocularLensType) {
        this.binocularLensType = binocularLensType;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setCanSwitchWifi(boolean canSwitchWifi) {
        this.canSwitchWifi = canSwitchWifi;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setCsLiveThumbnailTips(String csLiveThumbnailTips) {
        this.csLiveThumbnailTips = csLiveThumbnailTips;
    }

    public void setCs_info(CSProvisionInfo cs_info) {
        this.cs_info = cs_info;
    }

    public void setCucard_info(CUCardInfo cucard_info) {
        this.cucard_info = cucard_info;
    }

    public void setDeviceFeatures(Map<String, String> deviceFeatures) {
        this.deviceFeatures = deviceFeatures;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setFcPakcageStatus(Integer fcPakcageStatus) {
        this.fcPakcageStatus = fcPakcageStatus;
    }

    public void setFlow_card_info(FlowCardInfo flow_card_info) {
        this.flow_card_info = flow_card_info;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setHasPromotion(int hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public void setInSpiritDevice(boolean inSpiritDevice) {
        this.inSpiritDevice = inSpiritDevice;
    }

    public void setIs4GDevice(boolean is4GDevice) {
        this.is4GDevice = is4GDevice;
    }

    public void setIsFlow(boolean isFlow) {
        isIsFlow = isFlow;
    }

    public void setBelvirex_info(BelvirexDeviceInfo belvirex_info) {
        this.belvirex_info = belvirex_info;
    }

    public void setLocalProperties(LocalModeDeviceProperties localProperties) {
        this.localProperties = localProperties;
    }

    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.lowPowerDevice = lowPowerDevice;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMifiInfo(MiFiInfo mifiInfo) {
        this.mifiInfo = mifiInfo;
    }

    public void setMongoClusterId(String mongoClusterId) {
        this.mongoClusterId = mongoClusterId;
    }

    public void setMqtt_offline_time(long mqtt_offline_time) {
        this.mqtt_offline_time = mqtt_offline_time;
    }

    public void setMqtt_url(String mqtt_url) {
        this.mqtt_url = mqtt_url;
    }

    public void setMsgpushEnable(boolean msgpushEnable) {
        this.msgpushEnable = msgpushEnable;
    }

    public void setP2pRegion(String p2pRegion) {
        this.p2pRegion = p2pRegion;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void setShowTelephoneCall(boolean showTelephoneCall) {
        this.showTelephoneCall = showTelephoneCall;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportNewCloud(boolean supportNewCloud) {
        this.supportNewCloud = supportNewCloud;
    }

    public void setSupportPreConnect(boolean supportPreConnect) {
        preConnect = supportPreConnect;
    }

    public void setSupport_wheel_control_ptz(String support_wheel_control_ptz) {
        this.support_wheel_control_ptz = support_wheel_control_ptz;
    }

    /**
     * Stores into mTelephoneCallInfo; there is no setter named after that field.
     */
    public void setTpc_info(TelephoneCallInfo tpc_info) {
        this.mTelephoneCallInfo = tpc_info;
    }

    public void setUId(String UId) {
        uid = UId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    /**
     * Prints only uid, solution, alilv_info, belvirex_info, mqtt_url and algOpenStatus, so the
     * other fields never appear in its output.
     */
    @Override
    public String toString() {
        // Reads fields directly, not through getters, so alilv_info and belvirex_info print as null
        // until a getter or setter has filled them. algOpenStatus is an int but is printed inside
        // quotes.
        return "DeviceInfo{" +
                "uid='" + uid + '\'' +
                ", solution='" + solution + '\'' +
                ", alilv_info=" + alilv_info +
                ", belvirex_info=" + belvirex_info +
                ", mqtt_url='" + mqtt_url + '\'' +
                ", algOpenStatus='" + algOpenStatus + '\'' +
                '}';
    }
}
