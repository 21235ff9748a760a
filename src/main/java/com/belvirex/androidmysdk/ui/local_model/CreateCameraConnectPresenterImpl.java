/*
 * Connects to a camera by UID and password through the IOTC camera library and reports the result
 * to a CreateCameraConnectView. onCreateCameraConnect remembers the Wi-Fi name, builds an
 * MYCamera, registers the listener field, then connects and starts channel 0. The session and
 * channel status callbacks apply the same rule: code 2 is success if the session and channel 0
 * both report connected, code 1 is ignored, and any other code is a failure. onUnRegisterConnect
 * detaches the listener from the last camera.
 */
package com.belvirex.androidmysdk.ui.local_model;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum;
import com.belvirex.androidmysdk.help.CameraSessionManager;
import com.belvirex.androidmysdk.util.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

public class CreateCameraConnectPresenterImpl {

    private String TAG = "CreateCameraConnectPresenterImpl";

    /**
     * Last camera built by onCreateCameraConnect. The callbacks report this field, so a later call
     * changes which camera the view receives.
     */
    private MYCamera mCamera;
    private CreateCameraConnectView createCameraConnectView;
    /**
     * Wi-Fi name handed back to the view with every result.
     */
    private String ssid;


    public CreateCameraConnectPresenterImpl(CreateCameraConnectView createCameraConnectView) {
        this.createCameraConnectView = createCameraConnectView;
    }

    /**
     * 初始化摄像机
     *
     * @param name       名称
     * @param deviceID   Uid
     * @param deviceUser 摄像机用户名
     * @param devicePwd  摄像机密码
     */
    public MYCamera createCamera(String name, String deviceID, String deviceUser, String devicePwd) {
        // Only deviceID, name and devicePwd reach the constructor; deviceUser is not used.
        return new MYCamera(deviceID, name, devicePwd, "", false,  MYDeviceTypeEnum.CAMERA_SINGLE, true);
    }


    public static void conApAndStart(MYCamera camera,String deviceID, String devicePwd){
        // The login account is always the literal user, whatever the caller holds.
        camera.TK_connect(deviceID, "user", devicePwd);
        CameraSessionManager.getInstance().addConnectData(deviceID);
        camera.TK_start(0);
    }


    public void onCreateCameraConnect(String wifiName,String deviceID, String devicePwd) {
        LogUtils.e("leleTest", "CreateCameraConnectPresenterImpl onCreateCameraConnect wifiName="+wifiName+ "deviceID="+deviceID);
        ssid = wifiName;
        mCamera = createCamera("", deviceID, "user", devicePwd);
        // Registered before connecting so the listener is in place for status events raised by the
        // connect.
        mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        conApAndStart(mCamera,deviceID,devicePwd);
    }


    public void onUnRegisterConnect(){
        if (mCamera != null) {
            LogUtils.i(TAG,"onUnRegisterConnect----------");
            // Only detaches the listener; no disconnect call is made here.
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
    }

    /**
     * The field initializer runs at construction, so the listener exists before
     * onCreateCameraConnect registers it. Success is tested on the camera argument but reports
     * mCamera. Both callbacks use the same test, so the view can receive connectSuccess twice for
     * one connection.
     */
    private InterfaceCtrl.IRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            super.receiveChannelInfo(camera, avChannel, resultCode);

            LogUtils.i(TAG, "CreateCameraConnectPresenterImpl receiveChannelInfo=" + resultCode);
            switch (resultCode) {
                case 2: //连接成功
                    LogUtils.i(TAG, "CreateCameraConnectPresenterImpl receiveChannelInfo=" + camera.TK_isSessionConnected() + "--" + camera.TK_isChannelConnected(0));
                    if (mCamera != null && camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0)) {
                        createCameraConnectView.connectSuccess(mCamera,ssid);
                    }
                    break;
                case 1:
                    break;
                // Any code other than 1 or 2, negatives included, reaches connectFail with that
                // code.
                default:
                    createCameraConnectView.connectFail(mCamera, resultCode,ssid);
                    break;
            }
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            super.receiveSessionInfo(camera, resultCode);
            LogUtils.i(TAG, "CreateCameraConnectPresenterImpl receiveSessionInfo=" + resultCode);
            switch (resultCode) {
                case 2: //连接成功
                    LogUtils.i(TAG, "CreateCameraConnectPresenterImpl receiveChannelInfo=" + camera.TK_isSessionConnected() + "--" + camera.TK_isChannelConnected(0));
                    if (mCamera != null && camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0)) {
                        createCameraConnectView.connectSuccess(mCamera,ssid);
                    }
                    break;
                case 1:
                    break;
                default:
                    createCameraConnectView.connectFail(mCamera, resultCode,ssid);
                    break;
            }
        }

    };


}
