package com.belvirex.qiaoanzhilian.ui.activity.setting.message

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.bean.base.MessageArriveEvent
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.DateUtil
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.raldatro.lib_common_data.bean.MessageData
import com.raldatro.lib_common_data.bean.NewBaseHeader
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

object MessageManager {
    /**
     * A device ID maps to true only while it has unread messages; an absent ID counts as read.
     */
    private val deviceMessageMap = mutableMapOf<String, Boolean>()
    const val TAG = "MessageManager"
    const val STATUS_UNREAD = 0
    const val STATUS_READ = 1

    @JvmStatic
    fun checkIfAllHadRead(deviceId: String, messageData: MutableList<MessageData>?) {
        // A null or empty list leaves the flag as it is. The flag is cleared only when every
        // message in the list is read.
        if (messageData.isNullOrEmpty()) return
        val existUnreadMessage = messageData.firstOrNull { it.status == STATUS_UNREAD }
        if (existUnreadMessage == null) {
            deviceMessageMap.remove(deviceId)
            EventBus.getDefault().post(MessageArriveEvent(deviceId, true))
        }
    }

    @JvmStatic
    fun clearDeviceMessage(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) return
        deviceMessageMap.remove(deviceId)
        EventBus.getDefault().post(MessageArriveEvent(deviceId, true))
    }

    private fun getMessage(deviceUid: String) {
        // Requests the first page, up to 20 warnings, for the current day only.
        val page = mutableMapOf<String, Any?>()
        page["mode"] = 1
        page["from"] = 0
        page["size"] = 20
        page["index"] = 1

        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV2Header(deviceUid)
        val date = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "")
        // Separators are stripped so only the date digits are sent.
        map["warn_date"] = date.replace("-", "")
        map["page"] = page

        RetrofitWrapper.getInstance()
            .createMain(CloudApiV2::class.java)
            .getListWarnMsg(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(map)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<MsgResponseData?> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: MsgResponseData?) {
                    Log.d(TAG, "getMessage:${t?.error_code}")
                    t?.body_info?.warn_msg_list?.forEach {
                        // Status 0 marks the device unread, and an event is posted for each unread
                        // message, not once per device.
                        if (it.event_status == 0) {
                            deviceMessageMap[deviceUid] = true
                            Log.d(
                                TAG,
                                "uid:$deviceUid , getMessage------:${it.event_status}"
                            )
                            EventBus.getDefault().post(MessageArriveEvent(deviceUid))
                        }
                    }
                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }
            })

    }


    @JvmStatic
    fun getMessageList() {
        // All flags are reset and an empty-ID event is posted before the asynchronous per-device
        // fetches fill the map again, in whatever order they return.
        deviceMessageMap.clear()
        EventBus.getDefault().post(MessageArriveEvent("", true))
        val deviceInfoList = MainPageHelper.getDeviceListData()
        if (!deviceInfoList.isNullOrEmpty()) {
            for (info in deviceInfoList) {
                // Only Belvirex-platform devices that are not MBQ door locks and have a uId are
                // queried.
                if (info.isPlatformBelvirex && !DeviceConfig.isLockDoorMBQ(info)
                ) {
                    info.uId?.let { getMessage(it) }
                }
            }
        }
    }

    @JvmStatic
    fun hasUnread(): Boolean {
        var hasUnread = false
        val iterator = deviceMessageMap.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.value) {
                hasUnread = true
                break
            }
        }
        return hasUnread
    }

    @JvmStatic
    fun updateReadStatus(deviceId: String, message: MessageData) {
        updateReadStatus(deviceId, mutableListOf(message))
    }

    @JvmStatic
    fun updateUnreadStatus(deviceId: String?, unread: Boolean) {
        if (deviceId.isNullOrEmpty()) return
        if (unread) {
            deviceMessageMap[deviceId] = true
        } else {
            deviceMessageMap.remove(deviceId)
        }
    }

    @JvmStatic
    fun updateReadStatus(deviceId: String, messageList: MutableList<MessageData>) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV2Header(deviceId)
        val eventList = messageList.map { mapOf("eid" to it.eid) }
        map["event_list"] = eventList
        RetrofitWrapper.getInstance()
            .createMain(CloudApiV2::class.java)
            .readEventUpdate(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(map)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<NewBaseHeader?> {
                override fun onSubscribe(d: Disposable?) {

                }

                override fun onNext(t: NewBaseHeader?) {
                    // The unread flag is cleared on any response, even a non-zero error_code. The
                    // local statuses turn READ only on "0". onError leaves both untouched.
                    clearDeviceMessage(deviceId)
                    if (TextUtils.equals(t?.error_code, "0")) {
                        messageList.forEach {
                            it.status = STATUS_READ
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                }

                override fun onComplete() {

                }
            })
    }

    @JvmStatic
    fun getUnreadStatus(deviceId: String?): Int {
        // Null, empty and unknown IDs all report read.
        if (deviceId.isNullOrEmpty()) return STATUS_READ
        return if (deviceMessageMap[deviceId] != true) {
            STATUS_READ
        } else STATUS_UNREAD
    }
}
