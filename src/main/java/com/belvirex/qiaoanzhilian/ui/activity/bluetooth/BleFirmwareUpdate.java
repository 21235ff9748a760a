/*
 * Drives a lock firmware update in two stages on one progress scale reported to
 * LockFirmwareUpdateListener. startDownloadFw fetches the image, checks its MD5 and maps download
 * progress into 0 to 5. sendFirmware then starts a SendPackThread that reads the file in chunks,
 * frames and encrypts each chunk, sends it over the lock BLE link and blocks until
 * continueSendFwPack resumes it, moving progress from 5 toward 100. reSendFwPack restarts sending
 * from a given packet index with the remembered file path and MTU, and stopSendFwTask interrupts
 * the sender.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.business.devicecenter.utils.HexUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.JDownload;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.StreamDownloadListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockFirmwareUpdateListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BleFirmwareUpdate {

    private final String TAG = "BleFirmwareUpdateUtil";
    /**
     * 下载最大进度条
     */
    private final int DOWNLOAD_MAX_PROGRESS = 5;

    /**
     * 请求设备升级最大进度条
     */
    private final int REQ_DEV_UPDATE_MAX_PROGRESS = 10;

    /**
     * 发送固件数据到设备最大进度条
     */
    private final int SEND_FW_TO_DEV_MAX_PROGRESS = 95;

    private LockFirmwareUpdateListener lockFirmwareUpdateListener;
    /**
     * The current sender thread; it is replaced by each sendFirmware or reSendFwPack call, and
     * continue and stop calls act on whichever one is current.
     */
    private SendPackThread sendPackThread;
    /**
     * Remembered by sendFirmware so reSendFwPack can build a new thread without the caller passing
     * them again; len here is the MTU handed to the thread, not the payload size.
     */
    private String filePath;
    private int len;

    public BleFirmwareUpdate(LockFirmwareUpdateListener lockFirmwareUpdateListener) {
        this.lockFirmwareUpdateListener = lockFirmwareUpdateListener;
    }

    /**
     * Wakes the sender after it has sent one packet and parked on pauseLock; one call lets exactly
     * one more packet go out.
     */
    public void continueSendFwPack() {
        if (sendPackThread != null) {
            Log.d(TAG, "sendPackThread.resumeThread");
            sendPackThread.resumeThread();
        }
    }

    /**
     * 读取文件为字节数组
     */
    public byte[] fileToByteArr(String filePath) {
        return MyFileUtil.path2ByteArray(filePath);
    }

    /**
     * 读取文件为十六进制字符串
     */
    public String fileToHex(String filePath) {
        byte[] bytes = fileToByteArr(filePath);
        String hex = HexUtils.bytesToHexString(bytes);
        Log.e(TAG, "fileToHex:" + hex);
        return hex;
    }

    /**
     * 获取最大包数量
     */
    public int getMaxNum(String firmwareHex, int mtu) {
        // Counts hex characters, not bytes: 1000 characters with mtu 300 gives ceil(3.33) = 4
        // packets; empty input or a non-positive mtu gives 0.
        int maxNum = 0;
        if (TextUtils.isEmpty(firmwareHex) || mtu <= 0) {
            return maxNum;
        }
        double max = firmwareHex.length();
        maxNum = (int) Math.ceil(max / mtu);
        Log.w(TAG, "firmwareHex.length:" + firmwareHex.length() + ",maxNum:" + maxNum);
        return maxNum;
    }

    /**
     * Does nothing before sendFirmware has run. Otherwise it stops the current sender and starts a
     * fresh one whose first packet is offsetId, so sending continues from that packet instead of
     * from the start.
     */
    public void reSendFwPack(int offsetId) {
        if (sendPackThread != null) {
            Log.d(TAG, "sendPackThread.reSendFwPack");
            sendPackThread.stopThread();
            sendPackThread = new SendPackThread(filePath, len, lockFirmwareUpdateListener);
            sendPackThread.setOffsetId(offsetId);
            sendPackThread.start();
        }
    }

    /**
     * 开始发送固件文件
     */
    public void sendFirmware(String filePath, int len) {
        this.filePath = filePath;
        this.len = len;
        sendPackThread = new SendPackThread(filePath, len, lockFirmwareUpdateListener);
        sendPackThread.start();
    }

    /**
     * 发送ble固件包命令消息
     */
    public void sendPack(String firmwareHex, int maxNum, int mtu, int index) {
        // An index at or beyond maxNum sends nothing. Every packet but the last carries mtu
        // characters and the last takes the remainder, e.g. length 1000, mtu 300, index 3 gives
        // len 100 and substring 900..1000.
        if (index < maxNum) {
            int len;
            if (index == maxNum - 1) {
                len = firmwareHex.length() - index * mtu;
            } else {
                len = mtu;
            }
            int startPos = mtu * index;
            int endPos = startPos + len;
            String data = firmwareHex.substring(startPos, endPos);
            // Fields are separated by carriage returns, and sendMBQBleEncryptData encrypts this
            // plain text before it goes out.
            String command = "cmd=16\r"
                    + "num=" + index + "\r"
                    + "len=" + len + "\r"
                    + "data=" + data + "\r";
            Log.w(TAG, "ble send pack Command plain:" + command);
            LockDoorBleManager.getInstance().sendMBQBleEncryptData(command);
        }
    }

    /**
     * 开始下载固件
     */
    public void startDownloadFw(String url, String netMD5, String filePath) {
        JDownload.downloadFile(url, filePath, new StreamDownloadListener() {
            @Override
            public void onFailure() {
                Log.d(TAG, "download fail, url:" + url + " filePath:" + filePath);
                if (lockFirmwareUpdateListener != null) {
                    lockFirmwareUpdateListener.downloadFwFail();
                }
            }

            @Override
            public void onProgress(int percent) {
                if (lockFirmwareUpdateListener != null) {
                    // Integer math truncates: 50 percent gives 5 * 50 / 100 = 2, and only 100
                    // percent reaches 5.
                    int process = DOWNLOAD_MAX_PROGRESS * percent / 100;
                    lockFirmwareUpdateListener.updateProgress(process);
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "download success, url:" + url + " filePath:" + filePath);
                String localMD5 = MD5Util.md5HashCode32(filePath);
                Log.d(TAG, "localMD5:" + localMD5 + " netMD5:" + netMD5);

                if (lockFirmwareUpdateListener != null) {
                    // Success needs a non-empty local MD5 that equals netMD5 exactly, case
                    // included, so a null netMD5 counts as failure. Without a listener the outcome
                    // is only logged.
                    if (!TextUtils.isEmpty(localMD5) && localMD5.equals(netMD5)) {
                        lockFirmwareUpdateListener.downloadFwSuccess(filePath);
                    } else {
                        lockFirmwareUpdateListener.downloadFwFail();
                    }
                }
            }
        }, true);
    }

    /**
     * Interrupts the sender: a thread parked in wait returns at once, and one between reads stops
     * at the next loop check.
     */
    public void stopSendFwTask() {
        if (sendPackThread != null) {
            Log.d(TAG, "sendPackThread.stopSendFwTask");
            sendPackThread.stopThread();
        }
    }

    /**
     * 获取最大包数量
     */
    public int getMaxNum(long fileSize, int mtu) {
        int maxNum = 0;
        if (mtu <= 0) {
            return maxNum;
        }
        // Counts bytes: a 1000-byte file with len 235 gives ceil(4.26) = 5 packets; a non-positive
        // mtu gives 0.
        maxNum = (int) Math.ceil((double) fileSize / mtu);
        Log.w(TAG, "fileSize:" + fileSize + ",maxNum:" + maxNum);
        return maxNum;
    }

    /**
     * Sends one encrypted packet per resume signal, starting at packet offsetId; resumeThread and
     * stopThread coordinate with it through pauseLock.
     */
    public class SendPackThread extends Thread {
        private final String TAG = "SendPackThread";
        private final Object pauseLock = new Object();
        private String filePath;
        private int mtu;
        private int offsetId;
        private LockFirmwareUpdateListener lockFirmwareUpdateListener;

        public SendPackThread(String filePath, int mtu, LockFirmwareUpdateListener lockFirmwareUpdateListener) {
            this.filePath = filePath;
            this.mtu = mtu;
            this.lockFirmwareUpdateListener = lockFirmwareUpdateListener;
        }

        /**
         * The sender holds pauseLock everywhere in its loop except inside wait, so once it is
         * running this call blocks until the sender is parked. The notify therefore arrives while
         * it waits and is not lost during a send.
         */
        public void resumeThread() {
            synchronized (pauseLock) {
                if (!isInterrupted()) {
                    pauseLock.notify();
                }
            }
        }

        @Override
        public void run() {
            // The outer loop ends only by interruption or a return; an IOException inside leaves
            // the thread uninterrupted, so it reopens the file and starts again from offsetId.
            while (!isInterrupted()) {
                synchronized (pauseLock) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        LogUtil.w(TAG, "File is not exist!");
                        return;
                    }
                    LogUtil.i(TAG, "=========<writeFile>=========");
                    //每包数据长度：mtu减去5字节包头和4字节包序号/长度
                    int len = mtu - 9;
                    LogUtil.i(TAG, "mtu:" + mtu + ",len:" + len);
                    //计算整个文件的长度
                    long updateFileSize = file.length();
                    //获取最大包数量
                    int maxNum = getMaxNum(updateFileSize, len);
                    //创建数组,大小为len
                    byte[] buffer = new byte[len];
                    // Four extra bytes hold the packet number and read length ahead of the
                    // payload.
                    byte[] bytesSend = new byte[len + 4];
                    //从此路径中的文件创建一个新的 RandomAccessFile
                    RandomAccessFile randomAccessFile = null;

                    // The start byte offset and the first packet number both follow from offsetId:
                    // offsetId 3 with len 235 gives m = 705 and bId = 3.
                    long m = offsetId * len;
                    long bId = m / len;

                    // Fixed three-byte frame header copied to the front of every packet.
                    byte[] buf = {(byte) 0xAA, 0x55, 0x10};
                    //获取当前读到的buffer
                    int rlen = 0;
                    try {
                        //从此路径中的文件创建一个新的 RandomAccessFile
                        randomAccessFile = new RandomAccessFile(file, "r");
                        //标记当前位置
                        long pointer = 0;
                        pointer = randomAccessFile.getFilePointer() + m;
                        randomAccessFile.seek(pointer);
                        Log.i(TAG, "startOffset == " + m + ", start to send......");
                        //从偏移位置循环读取文件数据并发送
                        while ((rlen = randomAccessFile.read(buffer)) != -1 && !isInterrupted()) {
                            byte[] data = new byte[mtu];
                            System.arraycopy(buf, 0, data, 0, 3);
                            // The length field counts the bytes read plus the 4 bytes of packet
                            // number and length that precede them in bytesSend.
                            byte[] lenBytes = LockResUtil.intToByteArray(rlen + 4);
                            System.arraycopy(lenBytes, 0, data, 3, lenBytes.length);
                            //bytesSend数组
                            byte[] bid = LockResUtil.intToByteArray((int) bId);
                            // bytesSend holds the packet number from offset 0, the read length
                            // from offset 2 and the payload from offset 4. The whole block is
                            // encrypted and copied into data after the first 5 frame bytes.
                            System.arraycopy(bid, 0, bytesSend, 0, bid.length);
                            byte[] len1 = LockResUtil.intToByteArray(rlen);
                            System.arraycopy(len1, 0, bytesSend, 2, len1.length);
                            System.arraycopy(buffer, 0, bytesSend, 4, buffer.length);
                            //加密bytesSend数组
                            byte[] bytes = StringsUtil.getEncryptBytes(bytesSend);
                            //加密后的数据拷贝到data
                            System.arraycopy(bytes, 0, data, 5, bytes.length);
                            //发送数据
                            LockDoorBleManager.getInstance().getLockBleManager().lockSendMessage(data);
                            //bId累加
                            bId++;
                            //bId为long型,计算结果需强制转换为int
                            int progress = (int) ((bId * SEND_FW_TO_DEV_MAX_PROGRESS / maxNum) + DOWNLOAD_MAX_PROGRESS);
                            // Progress is computed in long arithmetic: with maxNum 5, the first
                            // packet gives 1 * 95 / 5 + 5 = 24 and the fifth gives 100.
                            if (lockFirmwareUpdateListener != null) {
                                lockFirmwareUpdateListener.updateProgress(progress);
                            }
                            Log.e(TAG, "sendPack:" + (bId - 1) + ",progress:" + progress);

                            try {
                                // Parks here after each packet, releasing pauseLock, until
                                // resumeThread notifies; an interrupt lands in the catch, restores
                                // the flag and ends the thread.
                                pauseLock.wait();
                            } catch (InterruptedException exReturn) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                        // Reached once the file is exhausted: offsetId goes back to 0 and the
                        // thread interrupts itself so the outer loop does not send the file again.
                        offsetId = 0;
                        this.interrupt();
                        Log.e(TAG, "Stop!!!!!!!!!!!!!!");
                        Log.d(TAG, "stop:over");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every exit from the try, including the return after an interrupt
                        // in wait, so the file is always closed.
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Must be called before start so run sees the new value; run resets it to 0 after the
         * whole file has been sent.
         */
        public void setOffsetId(int offsetId) {
            this.offsetId = offsetId;
        }

        /**
         * Interrupting a sender parked in wait makes it throw InterruptedException and return; the
         * isInterrupted check skips a second interrupt.
         */
        public void stopThread() {
            synchronized (pauseLock) {
                if (!isInterrupted()) {
                    this.interrupt();
                }
            }
        }
    }
}
