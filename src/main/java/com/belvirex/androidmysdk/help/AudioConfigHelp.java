/*
 * Sets the phone's audio routing and the camera library's sound sources for three cases: one
 * method configures both capture and playback, one only playback, one only capture. Each static
 * method fetches the AudioManager from the application context, sets the audio mode, speakerphone
 * and Bluetooth SCO state, then calls the static Camera source setters. The two capture methods
 * first ask HeadsetPlugMonitor for a connected headset and branch on its kind. Nothing is stored
 * between calls; each call sets mode, speakerphone and SCO again itself.
 */
package com.belvirex.androidmysdk.help;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.belvirex.androidmysdk.MYApplication;
import com.belvirex.androidmysdk.util.LogUtils;
import com.tutk.IOTC.Camera;

/**
 * 配置声音模式
 */
public class AudioConfigHelp {
    private static final String TAG = "AudioConfigHelp";
    //双向对话模式
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setListenerAndSpeakConfig() {
        // The annotation requires API 23 or higher, so callers must check the SDK level before
        // calling.
        AudioManager audioManager = (AudioManager) MYApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        HeadsetPlugMonitor.Device anyHeadsetConnected = HeadsetPlugMonitor.getAnyHeadsetConnected(MYApplication.getContext());

        // Capture gain: 1.68 for the two listed Build.MODEL values, 1.0 for any other model; the
        // no-headset branch below overrides it for one manufacturer.
        float v = 1.0f;
        if (TextUtils.equals(Build.MODEL, "V2118A") || TextUtils.equals(Build.MODEL, "V2199A")){
            v = 1.68f;
        }else{
            v = 1.0f;
        }
        //蓝牙耳机
        if (anyHeadsetConnected != null && anyHeadsetConnected.kind == HeadsetPlugMonitor.Device.Kind.BLUETOOTH_SCO) {
            LogUtils.i(TAG,"双向语音-蓝牙耳机");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            Camera.TK_setSoundToDeviceCaptureSource(7, v, true);
            Camera.TK_setSoundToPhonePlaySource(0, 1f, true);
            //有线耳机
        } else if (anyHeadsetConnected != null && (anyHeadsetConnected.kind == HeadsetPlugMonitor.Device.Kind.WIRED_HEADSET || anyHeadsetConnected.kind == HeadsetPlugMonitor.Device.Kind.WIRED_HEADPHONES)) {
            LogUtils.i(TAG,"双向语音-有线耳机");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            Camera.TK_setSoundToDeviceCaptureSource(7, v, true);
            Camera.TK_setSoundToPhonePlaySource(0, 1f, true);
            //没耳机
        } else {
            LogUtils.i(TAG,"双向语音-一般情况");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);

            Camera.TK_setSoundToPhonePlaySource(0, 1f, true);
            // The manufacturer match ignores case, and that manufacturer gets capture gain 2.0
            // instead of v.
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                Camera.TK_setSoundToDeviceCaptureSource(7, 2.0f, true);
            }else{
                Camera.TK_setSoundToDeviceCaptureSource(7, v, true);
            }
        }

    }
    //监听模式
    public static void setListenerConfig(boolean giveListenerCallback) {
        // Normal mode with speaker and SCO off, then playback source 3; giveListenerCallback is
        // passed straight through and the capture source is left unchanged.
        LogUtils.i(TAG,"单开监听");
        AudioManager audioManager = (AudioManager) MYApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        //单监听
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        Camera.TK_setSoundToPhonePlaySource(3, 1.0f, giveListenerCallback);
    }
    //单开对讲
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setSpeakConfig() {
        AudioManager audioManager = (AudioManager) MYApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        HeadsetPlugMonitor.Device anyHeadsetConnected = HeadsetPlugMonitor.getAnyHeadsetConnected(MYApplication.getContext());
        // Only an SCO headset gets its own branch; wired headsets and no headset share the else
        // branch.
        if (anyHeadsetConnected != null && anyHeadsetConnected.kind == HeadsetPlugMonitor.Device.Kind.BLUETOOTH_SCO) {
            LogUtils.i(TAG,"单开对讲-蓝牙耳机");
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            Camera.TK_setSoundToDeviceCaptureSource(7, 1.0f, false);
        } else {
            LogUtils.i(TAG,"单开对讲-一般情况");
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            // Without an SCO headset the capture source switches to 1 at gain 2.0, unlike source 7
            // used elsewhere.
            Camera.TK_setSoundToDeviceCaptureSource(1, 2.0f, false);
        }

    }


}
