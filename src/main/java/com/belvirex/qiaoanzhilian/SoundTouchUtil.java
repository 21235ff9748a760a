/*
 * Pitch-shifts 16-bit little-endian PCM at 8000 Hz through a SoundTouch instance and streams the
 * result to an MYCamera. send collects 320-byte frames into blocks of pcmBlockTime bytes and
 * passes a copy of each block to changeVoice on a new thread. changeVoice processes the samples
 * and appends the result to changedPcm. The pcmHandler loop started by startSend takes 320 bytes
 * at a time out of changedPcm and sends them with TK_sendAecAudio until stopSend removes its
 * message. isOrigin makes changePitch return its input untouched; the two preset methods clear it.
 */
package com.belvirex.qiaoanzhilian;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.sundy.soundtouch.SoundTouch;

import java.util.Arrays;

/** 变声工具类 */
public class SoundTouchUtil {

  /**
   * Passed to SoundTouch in startSend.
   */
  private static final int SAMPLE_RATE = 8000;

  private static final int BUFFER_SIZE = 8000;

  /**
   * 8000 * 4 = 32000: the byte count at which send dispatches a block. Half of it, 16000, becomes
   * pcmOffset after the first changeVoice.
   */
  private final int pcmBlockTime = SAMPLE_RATE * 4;

  /**
   * 96000 bytes of processed audio waiting for the handler; changedPcmSize counts how much of it
   * is filled.
   */
  private final byte[] changedPcm = new byte[pcmBlockTime * 3];

  private int changedPcmSize = 0;

  /**
   * Sample buffer of 96000 shorts; changeVoice writes new samples starting at pcmOffset.
   */
  private final short[] pcmDates = new short[pcmBlockTime * 3];

  /**
   * Holds 64000 bytes, twice the block threshold, and collects incoming frames until a block is
   * full.
   */
  private final byte[] pcmBytes = new byte[pcmBlockTime * 2];

  private MYCamera mCamera;

  /**
   * 0 before the first changeVoice call and 16000 after it.
   */
  private int pcmOffset = 0;

  private int pcmByteSize = 0;

  public SoundTouch soundTouch = new SoundTouch();

  private byte[] filterArray = new byte[BUFFER_SIZE];

  private int arrayOffset = 0;

  /**
   * Defaults to true, so changePitch returns audio unchanged until a preset is chosen or
   * setOrigin(false) is called.
   */
  private boolean isOrigin = true;

  public SoundTouchUtil(MYCamera cookieCamera) {
    mCamera = cookieCamera;
  }

  @NonNull
  private static short[] byteArrayToShortArray(byte[] pcmBytes, int size) {
    short[] pcmData = new short[size / 2];
    for (int j = 0; j < pcmData.length; j++) {
      int tmp1 = pcmBytes[j * 2] & 0xff;
      int tmp2 = pcmBytes[j * 2 + 1] & 0xff;
      pcmData[j] = (short) (tmp2 << 8 | tmp1);
    }
    return pcmData;
  }

  /**
   * The reverse conversion. It writes two bytes per sample from index 0, so pcmBytes must hold at
   * least 2 * pcmData.length bytes.
   */
  private static void shortArrayToByteArray(byte[] pcmBytes, short[] pcmData) {
    for (int i = 0; i < pcmData.length; i++) {
      pcmBytes[i * 2] = (byte) (pcmData[i] & 0xff);
      pcmBytes[i * 2 + 1] = (byte) ((pcmData[i] & 0xff00) >> 8);
    }
  }

  public void change(byte[] buffer, int size) {
    int pcmSize = size / 2;
    int i;
    for (i = 0; i < pcmSize; i++) {
      // The high byte is not masked, so its sign carries into the short: bytes 0xFF, 0xFF decode
      // to -1.
      pcmDates[pcmOffset + i] = (short) ((buffer[i * 2] & 0xff) | (buffer[i * 2 + 1] << 8));
    }
    soundTouch.putSamples(pcmDates, pcmSize, 0);
    short[] voice = soundTouch.receiveSamples(pcmDates, pcmSize, 0);

    for (i = 0; i < pcmSize + pcmOffset; i++) {
      buffer[i * 2] = (byte) (voice[pcmOffset + i] & 0xff);
      buffer[i * 2 + 1] = (byte) ((voice[pcmOffset + i] >> 8) & 0xff);
    }
  }

  public byte[] changePitch(byte[] buffer, int size, int index, int isLast) {
    // Returns the same array it was given; when not in origin mode the processed samples are also
    // written back into that buffer.
    if (isOrigin) {
      return buffer;
    }
    short[] data = byteArrayToShortArray(buffer, size);
    // isLast is passed to SoundTouch on both the put and the receive calls.
    soundTouch.putSamples(data, data.length, isLast);
    short[] pitchData = soundTouch.receiveSamples(data, data.length, isLast);
    shortArrayToByteArray(buffer, pitchData);
    return buffer;
  }

  public void changeVoice(byte[] buffer, int size) {
    int pcmSize = size / 2;
    for (int i = 0; i < pcmSize; i++) {
      // Decodes the new block into pcmDates after the samples already kept at pcmOffset.
      pcmDates[pcmOffset + i] = (short) ((buffer[i * 2] & 0xff) | (buffer[i * 2 + 1] << 8));
    }
    soundTouch.putSamples(pcmDates, pcmOffset + pcmSize, 0);
    short[] voice = soundTouch.receiveSamples(pcmDates, size, 0);

    for (int i = 0; i < pcmSize + pcmOffset; i++) {
      buffer[i * 2] = (byte) (voice[pcmOffset + i] & 0xff);
      buffer[i * 2 + 1] = (byte) ((voice[pcmOffset + i] >> 8) & 0xff);
    }

    // Appends the processed bytes after whatever the handler has not yet sent.
    System.arraycopy(buffer, 0, changedPcm, changedPcmSize, size);
    changedPcmSize += size;

    // The first call only moves pcmOffset to 16000. Later calls copy samples 16000 to 31999 to the
    // front, so the next block is decoded after the previous block's tail.
    if (pcmOffset == pcmBlockTime / 2) {
      System.arraycopy(pcmDates, pcmOffset, pcmDates, 0, pcmOffset);
    } else {
      pcmOffset = pcmBlockTime / 2;
    }
  }

  public boolean isOrigin() {
    return isOrigin;
  }

  public void send(byte[] buffer, int size, int index, int isLast) {
    // Frames of any size other than 320 bytes are dropped without notice.
    if (size != 320) return;
    System.arraycopy(buffer, 0, pcmBytes, pcmByteSize, size);
    pcmByteSize += size;
    // Example: 100 frames of 320 bytes make 32000, which reaches pcmBlockTime, so the block is
    // dispatched and the count resets to 0.
    if (pcmByteSize >= pcmBlockTime) {
      int finalPcmByteSize = pcmByteSize;
      // Cloning lets new frames overwrite pcmBytes while the worker thread processes the copy;
      // finalPcmByteSize limits the work to the filled part.
      byte[] block = pcmBytes.clone();
      new Thread(() -> changeVoice(block, finalPcmByteSize)).start();
      pcmByteSize = 0;
    }
  }

  @SuppressLint("HandlerLeak")
  private Handler pcmHandler =
      new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
          switch (msg.what) {
            // While running, the loop posts itself again every 18 ms whether or not data is
            // waiting.
            case 33893:
              // Example: with 1000 bytes queued, the first 320 are sent, the other 680 move to the
              // front, and changedPcmSize becomes 680.
              if (changedPcmSize >= 320) {
                byte[] changedVoice = Arrays.copyOf(changedPcm, 320);
                if (changedVoice.length > 0) {
                  mCamera.TK_sendAecAudio(0, changedVoice, changedVoice.length, true);
                  System.arraycopy(
                      changedPcm, 320, changedPcm, 0, changedPcmSize - 320);
                  changedPcmSize -= 320;
                  Log.v("changeOfvoice", "changedPcmSize1:" + changedPcmSize);
                }
              }
              sendEmptyMessageDelayed(33893, 18);
              break;
            default:
              break;
          }
        }
      };

  public void setAlienSound() {
    isOrigin = false;
    // Raises the pitch by 10 semitones and turns off origin mode.
    soundTouch.setPitchSemiTones(10f);
  }

  public void setNuncleSound() {
    isOrigin = false;
    // Lowers the pitch by 5 semitones and turns off origin mode.
    soundTouch.setPitchSemiTones(-5f);
  }

  public void setOrigin(boolean origin) {
    isOrigin = origin;
  }

  public void start(byte[] buffer, int size, int index, int isLast) {}

  /**
   * Sets the sample rate first. It then removes any pending loop message before posting a new one,
   * so only one drain loop runs.
   */
  public void startSend() {
    soundTouch.setSampleRate(SAMPLE_RATE);
    pcmHandler.removeMessages(33893);
    pcmHandler.sendEmptyMessage(33893);
  }

  public void stopSend() {
    // Stops the drain loop; bytes still in changedPcm stay there.
    pcmHandler.removeMessages(33893);
  }
}
