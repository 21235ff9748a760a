package com.belvirex.androidmysdk.setting.wifiSetting;

/**
 * One Wi-Fi network the device sees: its name, signal strength (0..100) and security.
 */
public class WifiListBean {
    private String ssid;
    private int signal;
    private int encrypt;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }
}
