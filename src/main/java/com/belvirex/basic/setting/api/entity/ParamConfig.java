/*
 * Gson-mapped switch for encrypting HTTP communication. It starts true, and Gson keeps that
 * default when the key is absent because the class has a no-argument constructor.
 */
package com.belvirex.basic.setting.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ParamConfig {

    @SerializedName("communicationEncryptionSwitch")
    private boolean isHttpEncrypt = true;

    public boolean isHttpEncrypt() {
        return isHttpEncrypt;
    }

    public void setHttpEncrypt(boolean httpEncrypt) {
        isHttpEncrypt = httpEncrypt;
    }
}
