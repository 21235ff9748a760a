/*
 * Base class for algorithm setting pages. It holds the page arguments and the loaded setting and
 * product, plus helpers for the sensitivity label, the detection-area count and value, the enable
 * switch and the sensitivity choice. Subclasses must set binding before openDetectSwitch or
 * startDetectionAreaActivity runs, since both use it directly. The sensitivity dialog delivers its
 * choice by calling onActivityResult directly with REQUEST_SENSITIVITY. A subclass therefore reads
 * it there, under the key for the current algorithmId.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentSettingBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 算法设置页的基类：页面参数（算法、业务号、设备）、加载到的算法设置和套餐，
 * 以及灵敏度、检测区域、开关这几项的取值换算和选择。
 */
public abstract class AlgorithmSettingBaseActivity extends BelvirexBaseActivity {

    /** 灵敏度的选择结果按此请求码交给onActivityResult */
    protected static final int REQUEST_SENSITIVITY = 1000;

    /**
     * Not set here: getLayoutId returns 0, and subclasses bind the layout themselves.
     */
    protected ActivityIntelligentSettingBinding binding;
    protected int algorithmId;
    protected String buzSn;
    protected String deviceId;
    protected NewDeviceInfo mNewDeviceInfo;
    protected AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean;
    protected AlgorithmInstallResponse.InstallProductBean mInstallProductBean;
    protected int algorithmVersion;
    /** 检测区域个数，以及区域的开关位和保留位（检测区域页返回） */
    protected int mAreaCount;
    protected byte[] areaEnable;
    protected byte[] reserved;

    @Override
    protected int getLayoutId() {
        // 子类用DataBindingUtil设置布局
        return 0;
    }

    /**
     * 灵敏度的文字：1低，2中，3高；其他值为空。
     */
    protected String setSenseModeText(int sensitivity) {
        // For example, 2 gives the medium text, while 0 or 4 give an empty string.
        switch (sensitivity) {
            case 1:
                return getString(R.string.low);
            case 2:
                return getString(R.string.medium);
            case 3:
                return getString(R.string.high);
            default:
                return "";
        }
    }

    /**
     * 检测区域值（十六进制）前半是各区域的开关位，数开着的区域个数。
     */
    protected int getAreaPetCount(String area) {
        // A null or empty value counts as zero areas.
        if (area == null || area.isEmpty()) {
            return 0;
        }
        // The first half of the string is taken as the enable bits. For "0300" this gives "03";
        // for an odd length such as "030" it gives "0", which the loop below skips.
        String enable = area.substring(0, area.length() / 2);
        int count = 0;
        // Each pair of hex digits is one byte, and its set bits are the enabled areas; a trailing
        // single digit is ignored. For example, "03" gives bitCount(3) = 2, so two areas.
        for (int i = 0; i + 1 < enable.length(); i += 2) {
            // A non-hex pair makes parseInt throw NumberFormatException, which isn't caught here.
            count += Integer.bitCount(Integer.parseInt(enable.substring(i, i + 2), 16));
        }
        return count;
    }

    /**
     * 区域的开关位和保留位拼成检测区域值（十六进制）。
     */
    protected String getAreaValue(byte[] areaEnable, byte[] reserved) {
        StringBuilder sb = new StringBuilder();
        // Enable bytes come first, then reserved bytes; a null part is skipped. For example,
        // {0x03} and {0x00} give "0300", which getAreaPetCount reads back as 2.
        for (byte[] part : new byte[][]{areaEnable, reserved}) {
            if (part != null) {
                for (byte b : part) {
                    // Masking to 0..255 gives exactly two lowercase digits per byte, so -1 becomes
                    // "ff".
                    sb.append(String.format("%02x", b & 0xff));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 算法开关：页面显示新的开关状态并记在算法设置里。
     */
    protected void openDetectSwitch(boolean open) {
        // binding must already be set, or this throws.
        binding.setSwitchOpen(open);
        binding.openSwitchIv.setSelected(open);
        // Without a loaded setting only the page changes.
        if (mAlgorithmInfoBean != null) {
            // 1 means on and 0 means off.
            mAlgorithmInfoBean.setEnable(open ? 1 : 0);
        }
    }

    /**
     * 选灵敏度（低、中、高），选中后按这个算法的结果名交给onActivityResult(1000)。
     */
    protected void startNewMotionDetectSenseActivity() {
        String[] items = {getString(R.string.low), getString(R.string.medium), getString(R.string.high)};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    Intent data = new Intent();
                    data.putExtra(sensitivityKey(algorithmId), which + 1);
                    // Called directly rather than through the system, so the result arrives
                    // synchronously, before the dialog closes.
                    onActivityResult(REQUEST_SENSITIVITY, RESULT_OK, data);
                })
                .show();
    }

    /**
     * 灵敏度结果的名字，各算法不同。
     */
    private static String sensitivityKey(int algorithmId) {
        // Any algorithm id not matched below falls back to the key "senseMode".
        if (algorithmId == EventType.PERSON_DETECTION.getCode()) {
            return "peopleDetection";
        } else if (algorithmId == EventType.VEHICLE_DETECTION.getCode()) {
            return "carDetection";
        } else if (algorithmId == EventType.CRY_DETECTION.getCode()) {
            return "cry-detection";
        } else if (algorithmId == EventType.SOUND_DETECTION.getCode()) {
            return "soundDetection";
        } else if (algorithmId == EventType.PET_DETECTION.getCode()) {
            return "pet-detection";
        } else if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
            return "face-recognition";
        } else if (algorithmId == EventType.FACE_DETECTION.getCode()) {
            return "face-detection";
        } else if (algorithmId == EventType.FIRE_DETECTION.getCode()) {
            return "fireDetection";
        } else if (algorithmId == EventType.GESTURE_DETECTION.getCode()) {
            return "gestureDetection";
        }
        return "senseMode";
    }

    /**
     * 检测区域：区域由设备画面上划定，这里没有区域页，只显示当前的区域个数。
     */
    protected void startDetectionAreaActivity() {
        // Shows the stored count followed by "个"; nothing is opened, and mAreaCount isn't
        // recomputed here.
        binding.detectionAreaSetTv.setText(mAreaCount + "个");
    }
}
