/*
 * Wraps application settings returned with a NewBaseHeader. Its data object pairs security
 * parameters, held as a ParamConfig, with server details, held as a ServerInfo. The outer data
 * field and serverInfo have no defaults and stay null until set.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.belvirex.basic.setting.api.entity.ParamConfig;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * @desc 应用公共配置参数、安全配置参数
 */
public class AppConfigResponse extends NewBaseHeader {

    private AppConfigResponseData data;

    public AppConfigResponseData getData() {
        return data;
    }

    public void setData(AppConfigResponseData data) {
        this.data = data;
    }

    public static class AppConfigResponseData{
        private ParamConfig security;
        private ServerInfo serverInfo;

        public ParamConfig getSecurity() {
            // Creates and stores an empty ParamConfig on first read, so getSecurity never returns
            // null, unlike getServerInfo.
            if(security == null){
                security = new ParamConfig();
            }
            return security;
        }

        public ServerInfo getServerInfo() {
            return serverInfo;
        }

        public void setSecurity(ParamConfig security) {
            this.security = security;
        }

        public void setServerInfo(ServerInfo serverInfo) {
            this.serverInfo = serverInfo;
        }
    }
}
