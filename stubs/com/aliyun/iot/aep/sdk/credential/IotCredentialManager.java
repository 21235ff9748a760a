// Stand-in for the Aliyun IoT SDK: the credential manager, which keeps the listener told of an invalid IoT token.
package com.aliyun.iot.aep.sdk.credential;

import android.app.Application;

import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

public class IotCredentialManager {

    public static class IoTCredentialManageImpl {
        private static IoTCredentialManageImpl sInstance;
        private IoTTokenInvalidListener listener;

        public static synchronized IoTCredentialManageImpl getInstance(Application application) {
            if (sInstance == null) {
                sInstance = new IoTCredentialManageImpl();
            }
            return sInstance;
        }

        public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
            this.listener = listener;
        }

        /** Called when the IoT service refuses the token. */
        public void tokenInvalid() {
            if (listener != null) {
                listener.onIoTTokenInvalid();
            }
        }
    }
}
