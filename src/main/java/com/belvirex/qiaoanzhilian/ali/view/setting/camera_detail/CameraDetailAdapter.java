/*
 * Chooses the device-detail wrapper for a camera by its platform and forwards the firmware
 * operations of DetailAdapterInterface to that wrapper. initWrapper must run before
 * getFirmwareStates, doUpgrade or p2pSendInstruction, because those delegate to mInterface, which
 * initWrapper sets.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.common.bean.FirmwareUpdateData;

public class CameraDetailAdapter extends BasePlatformAdapter  implements DetailAdapterInterface{

    /**
     * Set only in initWrapper. It is the same object that initWrapper returns as a BaseWrapper, so
     * each wrapper class must implement both types.
     */
    private DetailAdapterInterface mInterface;
    private CameraDetailEntity mEntity;


    private DetailWrapperCallback mCallback;
    private Activity mActivity;

    public CameraDetailAdapter(CameraDetailEntity entity,DetailWrapperCallback callback,Activity activity){
        mEntity = entity;
        mCallback = callback;
        mActivity = activity;
    }

    @Override
    public BaseWrapper initWrapper() {
        // Ali devices take precedence. For a Belvirex device, RTC support chooses between the two
        // wrapper kinds.
        if (mEntity.mDevice.isPlatformAli()) {
            mInterface = new AliDetailWrapper();
        } else if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.mDevice.isRtcDevice()) {
                mInterface = new RtcDetailWrapper(mEntity,mActivity,mCallback);
            } else {
                mInterface = new TUTKDetailWrapper(mEntity,mCallback,mActivity);
            }
        }
        // If the device is neither Ali nor Belvirex, mInterface is not assigned (null on a first
        // call) and that value is returned.
        return (BaseWrapper)mInterface;
    }

    @Override
    public void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback) {
        mInterface.getFirmwareStates(activity,entity,callback);
    }

    @Override
    public void doUpgrade() {
        mInterface.doUpgrade();
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData mFirmData) {
        mInterface.p2pSendInstruction(mFirmData);
    }
}
