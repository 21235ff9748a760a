/*
 * Callbacks for a lock firmware update: the download result with its saved path, 0-100 progress,
 * and bytes written per sent packet.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

/**
 * 门锁蓝牙固件升级：固件下载结果与发送进度
 */
public interface LockFirmwareUpdateListener {
    void downloadFwSuccess(String saveFwPath);

    void downloadFwFail();

    /**
     * 下载或发送进度，0-100
     */
    void updateProgress(int progress);

    void sendFirmwarePackCallback(long bytesWritten, boolean isWriteComplete);
}
