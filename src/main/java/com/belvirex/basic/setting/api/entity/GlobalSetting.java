/*
 * Gson-mapped global settings: server URL entries per service, a version number and a parameter
 * block. mergeBackupConfig folds a separately obtained BackupConfigBean into
 * serverUrls.backupConfig in place, appending only hosts that are not already listed. It needs
 * serverUrls to be set first, either by parsing or by readDefaultSetting. readDefaultSetting
 * copies version and server URLs from SettingUtil's default instance and always resets the
 * parameter block. The nested beans hold a URL with expiry time and IP list per service, and the
 * backup host lists keyed by service.
 */
package com.belvirex.basic.setting.api.entity;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.SettingUtil;

import java.util.List;

@Keep
public class GlobalSetting {
    /**
     * Log tag used only by mergeBackupConfig.
     */
    private static final String TAG = "GlobalSetting";
    @SerializedName("server_urls")
    private ServerUrls serverUrls;

    /**
     * 版本号
     */
    @SerializedName("version")
    private int version;

    /**
     * Stays null when the parsed JSON has no param_config key; getParamConfig covers that case.
     */
    @SerializedName("param_config")
    private ParamConfig paramConfig;


    /**
     * A null field yields a new default ParamConfig that is not stored. Changes made to the
     * returned object are therefore lost on the next call, until setParamConfig or
     * readDefaultSetting assigns the field.
     */
    public ParamConfig getParamConfig() {
        return paramConfig == null ? new ParamConfig() : paramConfig;
    }

    /**
     * Returns null when the JSON had no server_urls and no default setting supplied one.
     */
    public ServerUrls getServerUrls() {
        return serverUrls;
    }

    public int getVersion() {
        return version;
    }

    /**
     * 合并备用域名
     */
    public void mergeBackupConfig(GlobalSetting.BackupConfigBean backupConfig) {
        // Without serverUrls there is nowhere to hold the backup hosts, so the incoming config is
        // dropped, not kept for later.
        if (serverUrls == null || backupConfig == null) {
            return;
        }
        if (serverUrls.backupConfig == null) {
            // Adopts the incoming object by reference, so later merges add into its lists.
            serverUrls.backupConfig = backupConfig;
            return;
        }

        // Each of the six lists is merged the same way. A missing target list adopts the incoming
        // list; otherwise each new host is appended when contains finds no equal string, keeping
        // the existing order. Example: existing [a, b] and incoming [b, c, c] give [a, b, c],
        // because the second c is already in the list once the first is added. The append needs
        // the existing list to be modifiable.
        if (Check.isNotEmpty(backupConfig.mainService)) {
            if (serverUrls.backupConfig.mainService == null) {
                serverUrls.backupConfig.mainService = backupConfig.mainService;
            } else {
                for (String newHost : backupConfig.mainService) {
                    if (!serverUrls.backupConfig.mainService.contains(newHost)) {
                        serverUrls.backupConfig.mainService.add(newHost);
                    }
                }
            }
        }
        if (Check.isNotEmpty(backupConfig.ad)) {
            if (serverUrls.backupConfig.ad == null) {
                serverUrls.backupConfig.ad = backupConfig.ad;
            } else {
                for (String newHost : backupConfig.ad) {
                    if (!serverUrls.backupConfig.ad.contains(newHost)) {
                        serverUrls.backupConfig.ad.add(newHost);
                    }
                }
            }
        }
        if (Check.isNotEmpty(backupConfig.mqtt_0)) {
            if (serverUrls.backupConfig.mqtt_0 == null) {
                serverUrls.backupConfig.mqtt_0 = backupConfig.mqtt_0;
            } else {
                for (String newHost : backupConfig.mqtt_0) {
                    if (!serverUrls.backupConfig.mqtt_0.contains(newHost)) {
                        serverUrls.backupConfig.mqtt_0.add(newHost);
                    }
                }
            }
        }
        if (Check.isNotEmpty(backupConfig.mqtt_1)) {
            if (serverUrls.backupConfig.mqtt_1 == null) {
                serverUrls.backupConfig.mqtt_1 = backupConfig.mqtt_1;
            } else {
                for (String newHost : backupConfig.mqtt_1) {
                    if (!serverUrls.backupConfig.mqtt_1.contains(newHost)) {
                        serverUrls.backupConfig.mqtt_1.add(newHost);
                    }
                }
            }
        }
        if (Check.isNotEmpty(backupConfig.mqtt_2)) {
            if (serverUrls.backupConfig.mqtt_2 == null) {
                serverUrls.backupConfig.mqtt_2 = backupConfig.mqtt_2;
            } else {
                for (String newHost : backupConfig.mqtt_2) {
                    if (!serverUrls.backupConfig.mqtt_2.contains(newHost)) {
                        serverUrls.backupConfig.mqtt_2.add(newHost);
                    }
                }
            }
        }
        if (Check.isNotEmpty(backupConfig.mqtt_3)) {
            if (serverUrls.backupConfig.mqtt_3 == null) {
                serverUrls.backupConfig.mqtt_3 = backupConfig.mqtt_3;
            } else {
                for (String newHost : backupConfig.mqtt_3) {
                    if (!serverUrls.backupConfig.mqtt_3.contains(newHost)) {
                        serverUrls.backupConfig.mqtt_3.add(newHost);
                    }
                }
            }
        }
        // Reached only when an existing backupConfig was merged, not when the incoming one was
        // adopted whole; logs the result as JSON.
        LogUtil.i(TAG, "合并备用域名成功" + "backupConfig= " + new Gson().toJson(serverUrls.backupConfig));
    }

    /**
     * version and serverUrls keep their current values when SettingUtil.getDefaultSetting returns
     * null. paramConfig is replaced by a default in either case, dropping any parsed param_config.
     */
    public void readDefaultSetting() {
        //读取默认配置
        GlobalSetting globalSetting = SettingUtil.getDefaultSetting();
        if (globalSetting != null) {
            this.version = globalSetting.version;
            // Takes the default instance's ServerUrls object itself, not a copy.
            this.serverUrls = globalSetting.serverUrls;
        }
        paramConfig = new ParamConfig();
    }

    public void setParamConfig(ParamConfig paramConfig) {
        this.paramConfig = paramConfig;
    }

    /**
     * Per-service endpoints plus the backup host lists that mergeBackupConfig extends.
     */
    @Keep
    public static class ServerUrls {

        @SerializedName("api_qa_service")
        private UrlBean apiQaService;

        @SerializedName("api_ad_center")
        private UrlBean apiAdCenter;

        @SerializedName("api_netty_server")
        private UrlBean apiNettyServer;

        /**
         * Unlike the sibling keys, this JSON key is camelCase and must be spelled exactly as here.
         */
        @SerializedName("backupConfig")
        private GlobalSetting.BackupConfigBean backupConfig;

        public UrlBean getApiQaService() {
            return apiQaService;
        }

        public void setApiQaService(UrlBean apiQaService) {
            this.apiQaService = apiQaService;
        }

        public UrlBean getApiAdCenter() {
            return apiAdCenter;
        }

        public void setApiAdCenter(UrlBean apiAdCenter) {
            this.apiAdCenter = apiAdCenter;
        }

        public UrlBean getApiNettyServer() {
            return apiNettyServer;
        }

        public void setApiNettyServer(UrlBean apiNettyServer) {
            this.apiNettyServer = apiNettyServer;
        }


        public BackupConfigBean getBackupConfig() {
            return backupConfig;
        }

        public void setBackupConfig(BackupConfigBean backupConfig) {
            this.backupConfig = backupConfig;
        }
    }

    @Keep
    public static class UrlBean {

        @SerializedName("url")
        private String url;

        /**
         * Compared against System.currentTimeMillis, so it holds epoch milliseconds; zero or less
         * means the entry never expires.
         */
        @SerializedName("expireTime")
        private long expireTime;

        @SerializedName("ips")
        private List<IpBean> ips;

        @SerializedName("isBackupHost")//是否是备用域名
        private boolean isBackupHost;

        public long getExpireTime() {
            return expireTime;
        }

        public List<IpBean> getIps() {
            return ips;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Example: expireTime 0 gives false. A value equal to or below the current time gives
         * true, so an entry counts as expired at its exact timestamp.
         */
        public boolean isExpired() {
            return expireTime > 0 && expireTime <= System.currentTimeMillis();
        }

        public boolean isBackupHost() {
            return isBackupHost;
        }

        public void setBackupHost(boolean backupHost) {
            isBackupHost = backupHost;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setIps(List<IpBean> ips) {
            this.ips = ips;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A named IP address attached to a UrlBean.
     */
    @Keep
    public static class IpBean {

        @SerializedName("name")
        private String name;

        @SerializedName("ip")
        private String ip;

        public String getIp() {
            return ip;
        }

        public String getName() {
            return name;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Host lists per service, each merged by mergeBackupConfig without adding duplicates.
     */
    @Keep
    public static class BackupConfigBean {
        @SerializedName("mainService")
        private List<String> mainService;
        @SerializedName("ad")
        private List<String> ad;
        @SerializedName("mqtt_0")
        private List<String> mqtt_0;
        @SerializedName("mqtt_1")
        private List<String> mqtt_1;
        @SerializedName("mqtt_2")
        private List<String> mqtt_2;
        @SerializedName("mqtt_3")
        private List<String> mqtt_3;

        public List<String> getAd() {
            return ad;
        }

        public List<String> getMainService() {
            return mainService;
        }

        public List<String> getMqtt_0() {
            return mqtt_0;
        }

        public List<String> getMqtt_1() {
            return mqtt_1;
        }

        public List<String> getMqtt_2() {
            return mqtt_2;
        }

        public List<String> getMqtt_3() {
            return mqtt_3;
        }

        public void setAd(List<String> ad) {
            this.ad = ad;
        }

        public void setMainService(List<String> mainService) {
            this.mainService = mainService;
        }

        public void setMqtt_0(List<String> mqtt_0) {
            this.mqtt_0 = mqtt_0;
        }

        public void setMqtt_1(List<String> mqtt_1) {
            this.mqtt_1 = mqtt_1;
        }

        public void setMqtt_2(List<String> mqtt_2) {
            this.mqtt_2 = mqtt_2;
        }

        public void setMqtt_3(List<String> mqtt_3) {
            this.mqtt_3 = mqtt_3;
        }
    }
}
