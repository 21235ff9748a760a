package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.DeleteFourDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.ArrayList;
import java.util.List;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {

    private String TAG = "GunBallCameraPlayerActivity";
    @BindView(R.id.title_tv)
    protected TextView title_tv;
    private TextView landscape_title_tv;
    // 四画面
    @BindView(R.id.four_picture_iv)
    ImageView four_picture_iv;
    @BindView(R.id.four_recycler)
    RecyclerView fourRecycler;
    @BindView(R.id.fl_fenentrule)
    FrameLayout fl_fenentrule;
    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    SoftMonitor mSoftMonitor2;
    // 云台
    @BindView(R.id.rl_ball_ptz_control)
    RelativeLayout rl_ball_ptz_control;
    List<NewDeviceInfo> allDeviceInfoList;
    ImageView img_ball_bg;
    RelativeLayout rl_monitor2;
    private Boolean isTalkSimplex;
    private boolean isGunLivePlay = true;
    PopupWindowRight popupWindowRight;
    boolean fourCameraFullScreen; // 四画面全屏
    boolean fourSelected;
    /**
     * Index of the tile last chosen by a single tap; it starts at 0.
     */
    int fourSinglePos; // 四画面时选中的position
    FourCameraBean singleFourCameraBean;
    FourAdapter fourAdapter;
    /**
     * Channel of the camera currently bound for control, 0 or 1. Only 0 allows PTZ.
     */
    int fourAvChannel = 0;
    private ArrayList<FourCameraBean> mCameraList;
    private void initAdapter() {
        fourAdapter = new FourAdapter(this, mCameraList);
        // Two columns with vertical scrolling disabled keep the four tiles fixed in a 2x2 grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fourRecycler.setLayoutManager(gridLayoutManager);
        fourRecycler.setAdapter(fourAdapter);
        fourRecycler.setVisibility(View.GONE);

        DeleteFourDialog deleteFourDialog = new DeleteFourDialog(this);
        fourRecycler.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#7A7A7A"), 3));
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            // 单击
            @Override
            public void setOnItemClick(int position) {
                Log.i(TAG, "单击："+position);
                if(fourSinglePos != position){
                    stopAllEvent();
                }
                // The bind is posted 1000 ms later when sound, recording or talk is on, and at
                // once otherwise. stopAllEvent runs only when the tapped tile differs from the
                // current one, but the delay still applies when the same tile is tapped again.
                mP2PHandler.postDelayed(()->{
                    fourSinglePos = position;
                    singleFourCameraBean = mCameraList.get(position);
                    mCamera = singleFourCameraBean.p2PCamera;
                    mDevUID = singleFourCameraBean.p2PCamera.getUID();
                    fourAvChannel = singleFourCameraBean.avChannel;

                    singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                    mCamera.commandGetQVGAWithChannel(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mCamera.TK_startAcousticEchoCanceler();
                    NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                    // Without a device record this returns after the listener is registered and
                    // the commands are sent, so the PTZ buttons keep their previous state.
                    if (newDeviceBean == null) {
                        return;
                    }
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);
                    // PTZ is offered only for channel 0, even on a device that supports wheel
                    // control.
                    if(DeviceConfig.supportWheelControlPtz(newDeviceBean) && fourAvChannel == 0){ // 支持云台的设备(枪机只支持主通道)
                        Log.i(TAG, "显示云台");
                        showPtzBtn();
                    }else{
                        Log.i(TAG, "隐藏云台");
                        hidePtzBtn();
                    }

                },(mVolumeOn || mRecording || mSpeaking)?1000:0);

                // Clear every selected tile first so that at most one tile is marked selected
                // afterwards.
                for (int i=0;i<mCameraList.size();i++){
                    FourCameraBean cameraBean = mCameraList.get(i);
                    if(cameraBean!=null && cameraBean.viewSelect){
                        cameraBean.viewSelect=false;
                        Log.i(TAG, "已选中 位置："+i);
                        fourAdapter.notifyItemChanged(i,"updateSelect");
                    }
                }

                // Slots in mCameraList can be null; they stand for empty tiles.
                FourCameraBean selectFourCameraBean = mCameraList.get(position);
                if(selectFourCameraBean!=null){
                    landscape_title_tv.setText(selectFourCameraBean.p2PCamera.getName());
                    selectFourCameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position,"updateSelect");
                }
                onSingleClick();

            }
            // 双击
            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor softMonitor) {
                Log.i(TAG, "双击："+position);
                doubleFullScreen(position);
            }
            // 长按
            @Override
            public void setOnItemLongClick(int position, SoftMonitor softMonitor) {
                Log.i(TAG, "长按："+position);
                // Slots 0 and 1 always hold channels 0 and 1 of the current device, filled in
                // fourClick, so they cannot be removed.
                if(position == 0 || position == 1){
                    ToastUtil.showToast("当前设备不能删除");
                    return;
                }
                FourCameraBean fourCameraBean = mCameraList.get(position);
                if(fourCameraBean == null){
                    return;
                }

                // Ignore further long presses while the dialog is open, so dialogs never stack.
                if(deleteFourDialog.dialogIsShow()){
                    return;
                }
                // The OK listener is replaced on each long press, so it always acts on the latest
                // pressed position.
                deleteFourDialog.setButtonOkListener(()->{
                    fourAdapter.disConnect(position);
                    for (NewDeviceInfo newDeviceInfo : allDeviceInfoList) {
                        if(newDeviceInfo.getUId().equals(fourCameraBean.p2PCamera.getUID())){
                            newDeviceInfo.setIsFourselect(false);
                        }
                    }
                    if(popupWindowRight != null){
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });
    }

    /**
     * Switches one tile to the single full-screen monitor. The popup is dismissed and dropped so
     * addFourCameraClick builds a fresh one.
     */
    private void doubleFullScreen(int position) {
        fourCameraFullScreen = true;
        if(popupWindowRight!=null && popupWindowRight.isShowing()){
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(position);
        if(fourCameraBean!= null){
            stopAllEvent();
            fourAvChannel = fourCameraBean.avChannel;
            // Disconnect this UID's tile stream before the full-screen monitor takes the camera.
            // Starting the show waits 500 ms after that.
            fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
            fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            mP2PHandler.postDelayed(()->{

                fourRecycler.setVisibility(View.GONE);
                img_ball_bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                setFourPictureUI(false);
                mCamera = fourCameraBean.p2PCamera;
                mDevUID = fourCameraBean.p2PCamera.getUID();

                mCamera.commandGetQVGAWithChannel(0);
                mCamera.commandGetAudioOutFormatWithChannel(0);
                mCamera.TK_startAcousticEchoCanceler();

                isTalkSimplex = DeviceConfig.isTalkSimplex(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
                Log.i(TAG, "avChannel = " + fourCameraBean.avChannel);
                // For channel 1, channel 0 is started first and then channel 1. For channel 0 only
                // one start call is made.
                if(fourCameraBean.avChannel == 1){
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                mSoftMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                rl_monitor2.setVisibility(View.GONE);

            },500);

        }

    }
    // 四画面切换
    public void fourClick(View view) {
        hideVideoControlBar();
        setFourBottomUI();
        mDevUID = mDeviceInfo.getUId();
        // Returns to the grid without changing fourSelected, so the next click still leaves
        // four-picture mode.
        if(fourCameraFullScreen){
            fourCameraFullScreen = false;
            setFourPictureUI(true);
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            return;
        }
        if(!fourSelected){
            fourSelected = true;
            setFourPictureUI(true);
            rl_ball_ptz_control.setVisibility(View.GONE);
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            fourRecycler.setVisibility(View.VISIBLE);
            // The grid starts as channel 0 and channel 1 of the current device, followed by two
            // null slots that are filled through the add popup.
            mCameraList.clear();
            // clear() empties the old list object itself, not only this field, before the field is
            // pointed at a fresh list.
            allDeviceInfoList.clear();
            allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
            mCameraList.add(new FourCameraBean(0,mCamera,mDeviceInfo));
            mCameraList.add(new FourCameraBean(1,mCamera,mDeviceInfo));
            mCameraList.add(null);
            mCameraList.add(null);
            fourAdapter.setDefaultData(mCameraList);
        }else {
            fourSelected = false;
            fourCameraFullScreen = false;
            if(popupWindowRight!=null && popupWindowRight.isShowing()){
                popupWindowRight.dismiss();
            }
            popupWindowRight = null;
            setFourPictureUI(false);
            // Drops every tile connection before the normal two-monitor view reconnects.
            fourAdapter.disConnect(true);
            fourRecycler.setVisibility(View.GONE);
            rl_monitor2.setVisibility(View.VISIBLE);
            mDevUID = mDeviceInfo.getUId();
            findDeviceAndCameraById(mDevUID);
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            isGunLivePlay = true;
            setupLoadingWidget();
            // Stop and detach first; the 500 ms delayed block then reattaches monitor 1 to channel
            // 0 and monitor 2 to channel 1.
            mCamera.TK_stopShow();
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            title_tv.setText(mDeviceInfo.getNickName());
            landscape_title_tv.setText(mDeviceInfo.getNickName());

            mP2PHandler.postDelayed(()->{
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                mCamera.TK_startShow(0, true, isRunSoft, false);
                mCamera.TK_startShow(1, true, isRunSoft, false);
            },500);
        }
    }

    private void setFourPictureUI(boolean isLoad) {
        four_picture_iv.setSelected(isLoad);
    }

    private void setFourBottomUI() {
        fl_fenentrule.setVisibility(View.GONE);
        img_fenestrule_hide1.setVisibility(View.GONE);
    }

    // 添加四分屏 相机
    public void addFourCameraClick() {
        // An existing popup is reused and shown only if it is not already showing. Its checked
        // state is then kept as it was.
        if(popupWindowRight!=null){
            if(popupWindowRight.isShowing()){
                return;
            }
            popupWindowRight.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT,0,0);
            return;
        }

        // On first build, only the current device is pre-checked.
        for(NewDeviceInfo newDeviceInfo:allDeviceInfoList){
            if(newDeviceInfo.getUId().equals(mDeviceInfo.getUId())){
                Log.i(TAG, "默认选中 name = "+newDeviceInfo.getNickName());
                newDeviceInfo.setIsFourselect(true);
            }else{
                newDeviceInfo.setIsFourselect(false);
            }
        }
        // The popup takes half of ComponentManager.mHeight, e.g. 1920 gives 960.
        int realHeight = ComponentManager.mHeight/2;
        popupWindowRight = new PopupWindowRight(this,realHeight,allDeviceInfoList,mDeviceInfo);
        popupWindowRight.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT,0,0);
        popupWindowRight.setOnClickListener(new PopupWindowRight.onClickListener() {
            @Override
            public void setOnCancel() {
                popupWindowRight.dismiss();
            }

            @Override
            public void setOnComfirm( List<NewDeviceInfo> deviceInfoList) {
                popupWindowRight.dismiss();
                if(deviceInfoList == null){
                    return;
                }
                // The returned list becomes the source for later popups and deletions.
                allDeviceInfoList = deviceInfoList;
                for (int i=0;i<deviceInfoList.size();i++) {
                    NewDeviceInfo newDeviceInfo = deviceInfoList.get(i);
                    if(newDeviceInfo.getIsFourselect()){
                        Log.i(TAG, "name = "+newDeviceInfo.getNickName());
                        // 判断是否已经添加过了
                        if(FourPictureHelper.isLoadCamera(newDeviceInfo.getUId(), mCameraList)){
                            continue;
                        }
                        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
                            if(newDeviceInfo.getUId().equals(p2PCamera.getUID())){
                                Log.i(TAG, "uid = "+newDeviceInfo.getUId());
                                // When the grid has no room for this device, its check is undone
                                // and the popup list refreshed.
                                if(!FourPictureHelper.getCameraListCanAdd(newDeviceInfo, mCameraList)){
                                    newDeviceInfo.setIsFourselect(false);
                                    popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                                    break;
                                }
                                // Channel 0 goes into the first null slot. If no slot is null, the
                                // bean is not placed.
                                FourCameraBean fourCameraBean = new FourCameraBean(0,p2PCamera,newDeviceInfo);
                                for (int i1 = 0; i1 < mCameraList.size(); i1++) {
                                    FourCameraBean cameraBean = mCameraList.get(i1);
                                    if(cameraBean == null){
                                        mCameraList.set(i1,fourCameraBean);
                                        Log.i(TAG, "更新adapter1");
                                        fourAdapter.updateData(fourCameraBean, i1);
                                        break;
                                    }
                                }
                                // A binocular device takes a second free slot for channel 1.
                                if(DeviceConfig.BinocularLensType(newDeviceInfo)){ // 双目
                                    FourCameraBean fourCameraBean2 = new FourCameraBean(1,p2PCamera,newDeviceInfo);
                                    for (int i1 = 0; i1 < mCameraList.size(); i1++) {
                                        FourCameraBean cameraBean = mCameraList.get(i1);
                                        if(cameraBean == null){
                                            mCameraList.set(i1,fourCameraBean2);
                                            Log.i(TAG, "更新adapter2");
                                            fourAdapter.updateData(fourCameraBean2, i1);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // Unchecked devices are removed from the grid. deleteByUid is called once
                        // per matching tile, so twice for a binocular device.
                        for (FourCameraBean cameraBean : mCameraList) {
                            if(cameraBean!=null && cameraBean.p2PCamera!=null && cameraBean.p2PCamera.getUID().equals(newDeviceInfo.getUId())){
                                Log.i(TAG, "要移除的设备"+newDeviceInfo.getNickName());
                                fourAdapter.deleteByUid(newDeviceInfo.getUId());
                            }

                        }
                    }
                }
            }
        });
    }


}
