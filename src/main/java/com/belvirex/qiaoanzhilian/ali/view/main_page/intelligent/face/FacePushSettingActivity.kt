/*
 * Lets the user turn push notifications on or off per face for one device, then sends the choice
 * as a device command. The saved state comes from the cached device bean, which holds push_all and
 * a JSON list of per-face flags. Face pages come from FacesManager, and updatePushSet paints the
 * saved state onto the loaded rows. Adapter taps and the all-on/all-off buttons change pushAll and
 * pushMap, and save turns these into the command. The reply arrives as a FacesPushEvent over
 * EventBus, writes the new state back into the bean and closes the screen, while a ten-second
 * timer covers a reply that never comes.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.dialog.CommonCenterDialog
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.databinding.ActivityFacePushSettingBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.PushFace
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_mqtt.bean.FacesPushEvent
import com.raldatro.lib_mqtt.command.CommandFactory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FacePushSettingActivity : BelvirexKtBaseActivity() {
    private lateinit var binding: ActivityFacePushSettingBinding
    private var deviceId: String? = null
    /**
     * Public so the adapter can read the device id, password and lock flag for image loading.
     */
    var deviceInfo: NewDeviceInfo? = null
    private var loadingDialog: LoadingNewDialog? = null
    private val firstMarginTop by lazy { resources.getDimensionPixelOffset(R.dimen.dp_20) }
    private val marginTop by lazy { resources.getDimensionPixelOffset(R.dimen.dp_38) }
    /**
     * Per-face flags parsed from the bean's push_en JSON. This stays null when that string is
     * empty or fails to parse.
     */
    private var pushEn: List<PushFace>? = null
    /**
     * -1 means each face follows its own flag, 0 means all off and 1 means all on, as read by
     * updatePushSet and saveFacePush.
     */
    private var pushAll = -1
    /**
     * Maps a face id to its pending unsaved state (1 on, 0 off). A non-empty map makes both back
     * paths ask before leaving. It is public because the adapter writes to it.
     */
    var pushMap = HashMap<Int, Int>()

    /**
     * Must run before the first face page arrives, because updatePushSet reads pushAll and pushEn.
     * Any exception, such as bad JSON, leaves the earlier values in place.
     */
    private fun getPushSetData() {
        try {
            val belvirex = deviceInfo?.belvirexDeviceBean
            if (belvirex != null) {
                pushAll = belvirex.getPush_all()
                val push_en = belvirex.getPush_en()
                if (!TextUtils.isEmpty(push_en)) {
                    val piType = object : TypeToken<List<PushFace>>() {}.type
                    pushEn = Gson().fromJson<List<PushFace>>(push_en, piType)
                }


            }
        } catch (e: Exception) {

        }
    }
    private val exitDialog by lazy {
        // Cancel drops the pending changes and closes the screen. OK starts a save and leaves the
        // screen open until the reply or the timeout.
        CommonCenterDialog(R.layout.dialog_push_change, fun(view: View, dialog: CommonCenterDialog) {
            view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            view.findViewById<View>(R.id.tv_ok)?.setOnClickListener {
                dialog.dismiss()

                save()
            }

        })
    }

    companion object {
        const val REQUEST_CODE = 100008
        @JvmStatic
        fun start(context: Activity, deviceID: String?) {
            val intent = Intent(context, FacePushSettingActivity::class.java)
            intent.putExtra("deviceId", deviceID)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_push_setting)
        binding.titleBar.setOnBackPress {
            if (!pushMap.isEmpty()) {
                exitDialog.show(supportFragmentManager, "")
            }else
            onBackPressed()

        }

        getPushSetData()
        binding.rvFace.apply {
            adapter = faceAdapter
            layoutManager = LinearLayoutManager(this@FacePushSettingActivity, RecyclerView.VERTICAL, false)
            // Applies only under a GridLayoutManager. Items whose position is below the span count
            // (the first row) get firstMarginTop above them, and all others get marginTop. With
            // the linear manager set above, no offset is added.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.layoutManager is GridLayoutManager) {
                        val layoutManager = parent.layoutManager as GridLayoutManager
                        if (parent.getChildLayoutPosition(view) < layoutManager.spanCount) {
                            outRect.top = firstMarginTop
                        } else {
                            outRect.top = marginTop
                        }
                    }
                }
            })
        }
        binding.refresh.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener {
                getFaceList(true)
            }
            setOnLoadMoreListener {
                getFaceList(false)
            }
        }
        binding.tvSave.setOnClickListener { save() }
        // All-on and all-off drop per-face edits, so pushMap is empty afterwards and a save sends
        // only the global flag with an empty list.
        binding.tvAllOpen.setOnClickListener {
            pushAll=1
            pushMap.clear()
            faceAdapter.dataList?.forEach { it.isSelected = true }
            faceAdapter.notifyDataSetChanged()
        }
        binding.tvAllClose.setOnClickListener {
            pushAll=0
            pushMap.clear()
            faceAdapter.dataList?.forEach { it.isSelected = false }
            faceAdapter.notifyDataSetChanged()
        }
        // Without network nothing is fetched, and only the error layout flag is set.
        if (NetworkUtil.isAvailable()) {
            loadingDialog?.dismiss()
            loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.loading))
            loadingDialog?.show()
            getFaceList(true)
        } else {
            binding.networkError = true
        }
    }

    private fun getFaceList(isRefresh: Boolean) {
        // An empty message from FacesManager counts as success, which drives both finish calls and
        // the no-data and error flags below. If the page has no face list, nothing after the null
        // checks runs.
        FacesManager.getFaceList2(this, deviceId.orEmpty(),1, isRefresh) { data, message ->
            loadingDialog?.dismiss()
            binding.refresh.finishRefresh(message.isNullOrEmpty())
            binding.refresh.finishLoadMore(message.isNullOrEmpty())
            if (data != null) {
                data.faceFeatureInfoDTOList?.let {

                    if (it.size < FacesManager.pageSize) {
                        // a short page means there is nothing more to load
                        binding.refresh.setEnableLoadMore(false)
                    } else if (isRefresh) {
                        binding.refresh.setEnableLoadMore(true)
                    }
                    if (isRefresh) {
                        // A refresh replaces the list, so pending edits for the old rows are
                        // dropped before the saved state is painted onto the new rows.
                        pushMap.clear()
                        faceAdapter.setDataList(data.faceFeatureInfoDTOList)
                        updatePushSet()
                        if (message.isNullOrEmpty()) {
                            binding.noData = data.faceFeatureInfoDTOList.isNullOrEmpty()
                            binding.networkError = false
                        } else if (TextUtils.equals(message, getString(R.string.request_fail_name))) {
                            binding.networkError = true
                        } else {
                            ToastUtil.showShort(message)
                        }
                    } else {
                        // New rows are appended, and updatePushSet then re-derives isSelected for
                        // every loaded row from pushEn and pushAll.
                        data.faceFeatureInfoDTOList?.let { faceAdapter.dataList?.addAll(it) }

                        updatePushSet()

                        if(!message.isNullOrEmpty() && !TextUtils.equals(message, getString(R.string.request_fail_name))){
                            ToastUtil.showShort(message)
                        }
                    }
                }
            }
        }
    }

    /**
     *  save
     * */
    fun save() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(getString(R.string.no_network_click))
            return
        }
        if (faceAdapter.dataList.isNullOrEmpty()) {
            ToastUtil.showShort(getString(R.string.no_data_available))
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.saving))
        loadingDialog?.setCancelable(true)
        loadingDialog?.show()
        try {
            binding.titleBar.removeCallbacks(saveTimeoutRunnable)
            // Clearing first means a repeated save restarts the ten-second timeout rather than
            // adding a second one.
            binding.titleBar.postDelayed(saveTimeoutRunnable, 10000)
            // Leaving all-on or all-off keeps every loaded face at its shown state.
            if (pushMap.isNotEmpty() && pushAll != -1) {
                // Example: after all-off, turning face 7 on gives {7:1}. With faces 5, 6 and 7
                // loaded, this loop makes it {5:0, 6:0, 7:1}.
                faceAdapter.dataList?.forEach { face ->
                    face.faceNo?.toInt()?.let { pushMap[it] = if (face.isSelected) 1 else 0 }
                }
            }
            val list=ArrayList<PushFace>()
            pushMap.entries.forEach {
                list.add(PushFace(it.key, it.value))
            }
           // Any per-face entry switches the command to per-face mode (-1). An empty map sends
           // pushAll unchanged with an empty list.
           if (pushMap.isNotEmpty()){
               pushAll=-1
           }
            DeviceListUtil.getInstance().dispatch(CommandFactory.saveFacePushSetting(pushAll, list))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private val faceAdapter by lazy { FacePushFaceAdapter(this) }

    /*-----------------------------各类监听实现方法------------------------------*/

    override fun useEvenusetBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun saveFacePush(facePushEvent: FacesPushEvent) {
        binding.titleBar.removeCallbacks(saveTimeoutRunnable)
        loadingDialog?.dismiss()

        // A null or non-zero status keeps the screen and the pending edits, so the user can retry.
        if (facePushEvent.status == null || facePushEvent.status != 0) {
            ToastUtil.showShort(getString(R.string.set_fail))
        } else {

            deviceInfo?.belvirexDeviceBean?.let {belvirex ->
                belvirex.push_all=pushAll
                // In per-face mode, only faces already in pushEn are updated, and ids in pushMap
                // with no entry there are not added. The list is then written back to push_en so
                // the cached bean matches what was sent.
                when(pushAll){
                    -1->{
                        pushEn?.forEach {
                            if (pushMap.containsKey(it.face_id)){
                                it.face_push_en = pushMap[it.face_id]
                            }
                        }
                    }
                    0->{
                        pushEn?.forEach {
                            it.face_push_en=0
                        }
                    }
                    else->{
                        pushEn?.forEach {
                            it.face_push_en=1
                        }
                    }
                }
                belvirex.push_en = Gson().toJson(pushEn)
            }
            ToastUtil.showToast(getString(R.string.set_save_success))
            setResult(RESULT_OK, Intent())
            finish()
        }
    }


    private fun updatePushSet() {
        try {
            // Any other pushAll value leaves the rows unchanged and skips notifyDataSetChanged. A
            // non-numeric faceNo throws, and the catch ends the pass without a redraw.
            when(pushAll){
                -1->{
                    faceAdapter.dataList?.forEach { face->
                        val face_id=face.faceNo?.toInt()
                        // Each row defaults to on and is turned off only by a matching pushEn
                        // entry with flag 0, so faces missing from pushEn show as on.
                        face.isSelected=true
                        pushEn?.forEach {push_face->
                            if (push_face.face_id==face_id){
                                if (push_face.face_push_en==0){
                                    face.isSelected=false
                                }else
                                    face.isSelected=true
                                // This return only ends the current inner lambda call, so the
                                // remaining pushEn entries are still checked and the last match
                                // decides.
                                return@forEach
                            }

                        }
                    }
                    faceAdapter.notifyDataSetChanged()
                }
                0->{
                    faceAdapter.dataList?.forEach {
                        it.isSelected=false
                    }
                    faceAdapter.notifyDataSetChanged()
                }
                1->{
                    faceAdapter.dataList?.forEach {
                        it.isSelected=true
                    }
                    faceAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The system back path uses the same pending-change check as the title-bar back.
     */
    override fun onBackPressedSupport() {
        if(!pushMap.isEmpty()){
            exitDialog.show(supportFragmentManager, "")
        }else
            super.onBackPressedSupport()
    }

    private val saveTimeoutRunnable by lazy {
        Runnable {
            // 在这里检查loadingDialog是否需要关闭或者显示timeout的toast信息
            if (!isFinishing && !isDestroyed) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(getString(R.string.face_set_time_out))
            }
        }
    }
}
