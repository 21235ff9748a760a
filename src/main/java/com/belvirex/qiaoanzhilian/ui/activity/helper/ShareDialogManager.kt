/*
 * Shows share-related popups in two slots: a remind dialog that each new request replaces, and a
 * common dialog for incoming invites and applications whose later messages wait in a queue while
 * one is on screen. The public show methods write preset text and layout flags into the caller's
 * ShareMessage. They then route it either to showSingleDialog, which replaces the remind dialog,
 * or to takeCommonDialog, which shows or queues it. Each common dialog's dismiss listener pulls
 * the next queued entry. When a backlog builds, putShareMsgToQueue swaps it for a prompt that
 * leads to the message list, and isFull blocks the queue until that prompt closes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.basic.log.LogUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity
import com.raldatro.lib_mqtt.bean.device_share.DeviceShareResponseEvent
import java.lang.ref.WeakReference
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 分享的Dialog工具
 */
class ShareDialogManager private constructor() {

    /**
     * Each entry pairs a message with the callback that must receive that message's button result,
     * so a queued message keeps its own callback when it is finally shown.
     */
    private val queueDialog = ArrayBlockingQueue<Pair<ShareMessage, (Boolean) -> Unit>>(4)
    /**
     * Set while the message-center prompt stands in for a discarded backlog; while true,
     * putShareMsgToQueue drops new messages and neither dismiss listener takes from the queue.
     */
    private val isFull:AtomicBoolean = AtomicBoolean(false)

    /**
     * Context of the last common dialog, held weakly; takeCommonDialog checks isInitialized before
     * reading it and returns early if the referent was collected.
     */
    lateinit var weakContext: WeakReference<Context>
    lateinit var remindWeakContext:WeakReference<Context>
    /**
     * Replaced on each common show and never set back to null, so a non-null value in
     * takeCommonDialog means a common dialog has been shown before.
     */
    private var dialog: AlertDialog? = null
    /**
     * showSingleDialog and createToastStyleDialog dismiss the previous remind dialog before
     * assigning a new one, so one field tracks the whole remind slot.
     */
    private var remindDialog:AlertDialog?  = null

    companion object {

        @Volatile
        private var instance: ShareDialogManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized keeps two threads from creating two instances.
         */
        fun getInstance(): ShareDialogManager {
            return instance ?: synchronized(this) {
                instance ?: (ShareDialogManager().also { instance = it })
            }
        }
    }

    /**
     * Mutable settings read by both dialog builders. The show methods overwrite its fields in
     * place, so a reused instance keeps values such as isQuit = true from an earlier call.
     * showPosition 0 means bottom gravity with a bottom-rounded background; any other value
     * centres the dialog. fill = true stretches the window to full width; msgId is carried but not
     * read here.
     */
    class ShareMessage {
        var isQuit = false
        var showCloseIV = false
        var showPosition = 0
        var deviceName = ""
        var userAccountName = ""
        var title = ""
        var positiveBtnDes = ""
        var negativeBtnDes = ""
        var content = ""
        var fill = true
        var showDeviceIV = true
        var msgId = ""
    }

    /**
     * Adapts a no-argument lambda to View.OnClickListener; the clicked view is ignored.
     */
    class StaticOnClickListener(val callback: () -> Unit): View.OnClickListener {
        override fun onClick(v: View?) {
            callback.invoke()
        }
    }

    /**
     * 类似Toast效果Dialog
     */
    private fun createToastStyleDialog(context: Context, text: String, showIcon: Boolean){
        // 先关闭已存在的 remindDialog
        if (::remindWeakContext.isInitialized && remindWeakContext.get() != null && remindDialog != null) {
            try {
                remindDialog?.dismiss()
            } catch (e: Exception) {
                LogUtil.e("show Toast Style dialog error is $e")
            }
        }

        putRemindWeakContext(context)
        val mContext = remindWeakContext.get() ?: return
        val inflateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_toast, null)
        val tvMsg = inflateView.findViewById<TextView>(R.id.tv_msg)!!
        val ivIcon = inflateView.findViewById<ImageView>(R.id.iv_icon)!!
        if (showIcon) {
            ivIcon.visibility = VISIBLE
        } else {
            ivIcon.visibility = GONE
        }
        tvMsg.text = text
        remindDialog = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create()
        if ((remindDialog?.isShowing) == true) {
            remindDialog?.dismiss()
        }
        // setContentView runs after show(), replacing the default AlertDialog content with the
        // inflated toast layout.
        remindDialog?.show()
        remindDialog?.setContentView(inflateView)
        // 设置Dialog窗口位置和背景
        val remindWindow = remindDialog?.window
        remindWindow?.setGravity(Gravity.CENTER)
        remindWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        remindWindow?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // With a transparent background and no dimming it looks like a toast; not cancelable means
        // the back key and outside taps leave it up until dismissRemindDialog or the next
        // remind-slot dialog dismisses it.
        remindDialog?.setCancelable(false)
        // Dismissing a toast-style dialog never pulls from the queue, unlike the listener set in
        // showSingleDialog.
        remindDialog?.setOnDismissListener {

        }
    }

    /**
     * 弱引用Context关联到弹窗上,防止内存泄露
     */
    private fun putRemindWeakContext(context: Context) {
        remindWeakContext = WeakReference(null)
        // Callers read this back with get() right away, while their context parameter still holds
        // the object strongly.
        remindWeakContext = WeakReference(context)
    }

    /**
     * 加入消息队列
     */
    private fun putShareMsgToQueue(context: Context, message: ShareMessage, callback: (Boolean) -> Unit){
        // The limit is 2 by default and 1 while the common dialog is showing; takeCommonDialog
        // calls this only while it is showing, so the limit in use is 1. Example: the first invite
        // shows, the second arrives with size 0 and is queued, and the third arrives with size 1
        // == 1 and triggers the prompt.
        var size = 2
        try {
            if (dialog != null && dialog?.isShowing == true) {
                size = 1
            }
        }catch (e:Exception){

        }

        LogUtil.i("队列大小:"+queueDialog.size+" full size "+size)

        // The queued callbacks are discarded without being called, and the incoming message object
        // is rewritten in place as the prompt.
        if(queueDialog.size == size){
            isFull.set(true)
            // Called on the dialog's thread, dismiss turns isShowing false at once, so the
            // takeCommonDialog call below builds a new dialog instead of queueing the prompt; the
            // old dialog's dismiss listener later finds the queue empty or isFull set.
            if (::weakContext.isInitialized && weakContext.get() != null && dialog != null) {
                dialog?.dismiss()
            }
            queueDialog.clear()
            showGotoMsgCenter(context, message){
                if (it)  context.startActivity(Intent(context, NewMessageActivity::class.java))
                // isFull is cleared when OK or Cancel is tapped on the prompt, or when it is closed
                // with the back key or an outside tap. Until then, new messages are dropped and no
                // dismiss listener reads the queue.
                isFull.set(false)
            }
            // dialog now refers to the prompt, so a back-key or outside-tap cancel also clears
            // isFull.
            dialog?.setOnCancelListener { isFull.set(false) }
        }else{
            if(!isFull.get()){
                // While the prompt is up, the message and its callback are dropped and the
                // callback is never called.
                queueDialog.put(Pair(message, callback))
            }
        }
    }

    /**
     * 弱引用Context关联到弹窗上,防止内存泄露
     */
    private fun putWeakContext(context: Context) {
        weakContext = WeakReference(null)
        weakContext = WeakReference(context)
    }

    /**
     * 申请回调弹窗
     */
    private fun showSingleDialog(context:Context, message: ShareMessage?, layoutId: Int, callback: (Boolean) -> Unit) {
        // 先关闭已存在的 remindDialog
        if (::remindWeakContext.isInitialized && remindWeakContext.get() != null && remindDialog != null) {
            // Dismissing the old remind dialog fires its dismiss listener, which may show a queued
            // common message.
            remindDialog?.dismiss()
        }
        putRemindWeakContext(context)
        val mContext = remindWeakContext.get() ?: return
        val inflater = LayoutInflater.from(mContext)
        val dialogView: View = inflater.inflate(layoutId, null)

        val tvOK = dialogView.findViewById<TextView>(R.id.tv_ok)!!
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)!!
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)!!
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)!!
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)!!
        val clBg = dialogView.findViewById<ConstraintLayout>(R.id.cl_content)!!
        val ivDevice = dialogView.findViewById<ImageView>(R.id.iv_device)!!

        tvTitle.text = message?.title
        tvOK.text = message?.positiveBtnDes
        tvCancel.text = message?.negativeBtnDes
        if (message?.showCloseIV!!) {
            ivClose.visibility = VISIBLE
        } else {
            ivClose.visibility = GONE
        }

        tvContent.text = message?.content
        // 退出分享时更换确认按钮背景
        if (message?.isQuit == true) tvOK.setBackgroundResource(R.drawable.bg_r22_ef4340)

        if (message?.showPosition == 0) {
            clBg.setBackgroundDrawable(context.resources.getDrawable(R.drawable.share_dialog_radius_bottom))
        } else {
            clBg.setBackgroundDrawable(context.resources.getDrawable(R.drawable.share_dialog_radius_center))
        }

        // The close icon dismisses without calling callback; a back-key or outside-tap dismissal
        // also gives the caller no result.
        ivClose.setOnClickListener(StaticOnClickListener {
            if (remindDialog!=null) remindDialog?.dismiss()
        })
        // The callback runs before dismiss: true for the positive button, false for the negative
        // one.
        tvOK.setOnClickListener(StaticOnClickListener(fun(){
            callback(true)
            if (remindDialog != null) remindDialog?.dismiss()
        }))

        tvCancel.setOnClickListener(StaticOnClickListener (fun(){
            callback(false)
            if (remindDialog != null) remindDialog?.dismiss()
        }))
        // The click lambdas read remindDialog when clicked, so assigning the field here makes them
        // dismiss this new dialog.
        remindDialog = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create()
        remindDialog?.show()
        remindDialog?.setContentView(dialogView)
        // 设置Dialog大小哦
        val remindWindow = remindDialog?.window
        if (message?.showPosition == 0) {
            remindWindow?.setGravity(Gravity.BOTTOM)
        } else {
            remindWindow?.setGravity(Gravity.CENTER)
        }

        if (message!!.showDeviceIV){
            ivDevice.visibility = VISIBLE
        }else{
            ivDevice.visibility = GONE
        }


        remindWindow?.setWindowAnimations(R.style.main_menu_animStyle)
        if (message.fill) remindWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        else {
            if (message.showPosition != 0) {
                val layoutParams = remindWindow!!.attributes
                // Width is the screen width minus the dp_40 dimension: on a 1080 px screen where
                // dp_40 resolves to 120 px, the window is 960 px wide. With fill false and
                // showPosition 0, the window keeps the theme's default size.
                layoutParams.width = (mContext.resources.displayMetrics.widthPixels - mContext.resources.getDimension(R.dimen.dp_40)).toInt()
                remindWindow.attributes = layoutParams
            }
        }

        // 是否显示取消
        if (message.negativeBtnDes.isEmpty()) {
            // An empty negative label leaves a single button, as showShareSuccessDialog does by
            // setting it to "".
            tvCancel.visibility = GONE
        } else {
            tvCancel.visibility = VISIBLE
        }
        // 如果 dialog 被关闭, 从队列获取消息做显示
        remindDialog?.setOnDismissListener {
            // Queue, isFull and the common dialog are read when the dismissal happens, not when
            // this dialog was shown.
            if (queueDialog.size > 0) {
                LogUtil.i("queueDialog size is : " + queueDialog.size)
                if(!isFull.get() && dialog?.isShowing != true){
                    // While the common dialog is up, its own dismiss listener shows the queued
                    // message. Otherwise the queued message is shown with its own callback.
                    takeCommonDialog(context, message, layoutId, callback)
                }
            }
        }
    }

    /**
     * 弹出常规对话框
     */
    private fun takeCommonDialog(context: Context, element: ShareMessage, layoutId: Int, callback: (Boolean) -> Unit){
        // When weakContext is set but no common dialog exists, message stays null and the method
        // returns below; otherwise it becomes the queue head or element.
        var message: ShareMessage? = null
        // Replaced by the dequeued callback when a queued message is shown, so the result goes to
        // whoever queued that message.
        var msgCallback = callback
        if (::weakContext.isInitialized) {
            // A collected previous context stops the call before any enqueue or show.
            val mContext = weakContext.get() ?: return
            if (dialog != null) {
                if (dialog?.isShowing == true) {
                    // 如果Dialog正在显示将消息存入消息队列
                    putShareMsgToQueue(mContext, element, callback)
                    LogUtil.i("queueDialog size is : " + queueDialog.size)
                    return
                }

                if (queueDialog.size > 0) {
                    // take() cannot block because the size was checked just before. When called
                    // from a dismiss listener, element is the message just closed, so the head is
                    // the one to show.
                    queueDialog.take().let { message = it.first; msgCallback = it.second }
                    LogUtil.i("queueDialog size is : " + queueDialog.size)
                } else {
                    message = element
                }
            }
        } else {
            // First call: no common context exists yet, so the queue head, if any, or else element
            // is shown directly.
            if (queueDialog.size > 0) {
                queueDialog.take().let { message = it.first; msgCallback = it.second }
                LogUtil.e("queueDialog size is : " + queueDialog.size)
            } else {
                message = element
            }
        }

        if (message == null) return

        // The stored context is replaced only after the branch above has read the previous one.
        putWeakContext(context)
        val mContext = weakContext.get() ?: return
        val inflater = LayoutInflater.from(mContext)
        val dialogView: View = inflater.inflate(layoutId, null)

        val tvOK = dialogView.findViewById<TextView>(R.id.tv_ok)!!
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)!!
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)!!
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)!!
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)!!
        val clBg = dialogView.findViewById<ConstraintLayout>(R.id.cl_content)!!
        val ivDevice = dialogView.findViewById<ImageView>(R.id.iv_device)!!

        tvTitle.text = message?.title
        tvOK.text = message?.positiveBtnDes
        tvCancel.text = message?.negativeBtnDes
        if (message?.showCloseIV!!) {
            ivClose.visibility = VISIBLE
        } else {
            ivClose.visibility = GONE
        }

        tvContent.text = message?.content
        // 根据显示位置设置背景圆角
        if (message!!.showPosition == 0) {
            clBg.setBackgroundDrawable(context.resources.getDrawable(R.drawable.share_dialog_radius_bottom))
        } else {
            clBg.setBackgroundDrawable(context.resources.getDrawable(R.drawable.share_dialog_radius_center))
        }

        ivClose.setOnClickListener(StaticOnClickListener {
            if (dialog!=null) dialog?.dismiss()
        })

        tvOK.setOnClickListener(StaticOnClickListener {
                msgCallback(true)
                if (dialog != null) dialog?.dismiss()
        })
        tvCancel.setOnClickListener(StaticOnClickListener {
                msgCallback(false)
                if (dialog != null) dialog?.dismiss()
        })
        // Assigned before show() so the close, OK and Cancel lambdas and the dismiss listener act
        // on this instance.
        dialog = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create()
        dialog?.show()
        dialog?.setContentView(dialogView)
        // 设置Dialog大小
        val window = dialog?.window
        if (message?.showPosition == 0) {
            window?.setGravity(Gravity.BOTTOM)
        } else {
            window?.setGravity(Gravity.CENTER)
        }

        if (message?.showDeviceIV!!){
            ivDevice.visibility = VISIBLE
        }else{
            ivDevice.visibility = GONE
        }

        window?.setWindowAnimations(R.style.main_menu_animStyle)
        // Same width rule as showSingleDialog: full width when fill is set, otherwise screen width
        // minus dp_40 for centred dialogs.
        if (message?.fill!!) window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        else if (message?.showPosition != 0) {
            val layoutParams = window!!.attributes
            layoutParams.width = (mContext.resources.displayMetrics.widthPixels - mContext.resources.getDimension(R.dimen.dp_40)).toInt()
            window.attributes = layoutParams
        }
        // 如果 dialog 被关闭, 从队列获取消息做显示
        dialog?.setOnDismissListener {
            if (queueDialog.size > 0) {
                LogUtil.i("queueDialog size is : " + queueDialog.size)
                if(!isFull.get()){
                    takeCommonDialog(context, message!!, layoutId, msgCallback)
                }
            }
        }
    }

    /**
     * 从队列取出消息
     */
    private fun takeShareMsgAtQueue(): ShareMessage{
        // take() blocks until an entry exists; only the message is returned and the paired
        // callback is dropped.
        return queueDialog.take().first
    }

    fun dismissRemindDialog() {
        // Exceptions from dismiss are ignored. If the remind dialog came from showSingleDialog,
        // its dismiss listener can then show a queued common message.
        try {
            if (remindDialog != null) {
                remindDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 申请分享取消弹窗
     */
    fun showApplyShareCancelDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        // Like the other presets routed to showSingleDialog, this one is centred, not full width
        // and has no device image, and it replaces whatever remind dialog is up.
        shareMessage.title = "确定取消申请吗?"
        shareMessage.positiveBtnDes = "取消申请"
        shareMessage.negativeBtnDes = "暂不取消"
        shareMessage.showCloseIV = false
        shareMessage.showDeviceIV = false
        shareMessage.content =  "取消后，用户收到的申请将失效，无法将此设备分享。"
        shareMessage.showPosition = 1
        shareMessage.fill = false
        showSingleDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 申请分享弹窗
     */
    fun showApplyShareDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        shareMessage.title = "申请分享"
        shareMessage.positiveBtnDes = "确定"
        shareMessage.negativeBtnDes = "取消"
        shareMessage.showCloseIV = false
        // userAccountName must be set before this call, because the content text is built from it
        // here.
        shareMessage.content = "此设备已被用户" + shareMessage.userAccountName+ "绑定, 发起申请分享后请及时联系用户打开APP查看申请弹窗或打开消息通知查看"
        shareMessage.showPosition = 1
        shareMessage.fill = false
        shareMessage.showDeviceIV = false
        showSingleDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 弹窗前往【消息中心】
     */
    fun showGotoMsgCenter(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        // Reached from putShareMsgToQueue with the message that overflowed the queue; it goes
        // through takeCommonDialog, so it occupies the common slot.
        shareMessage.title = "分享邀请提醒"
        shareMessage.positiveBtnDes = "前往消息中心"
        shareMessage.negativeBtnDes = "取消"
        shareMessage.showCloseIV = false
        shareMessage.fill = false
        shareMessage.showDeviceIV = false
        shareMessage.content = "检测到您有多条分享消息未处理，请前往消息中心-系统通知处理。"
        shareMessage.showPosition = 1
        takeCommonDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 退出分享弹窗
     */
    fun showQuitShareDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        shareMessage.title = "退出分享"
        shareMessage.positiveBtnDes = "确定"
        shareMessage.negativeBtnDes = "取消"
        shareMessage.showCloseIV = false
        // isQuit = true makes showSingleDialog switch the confirm button to the red background.
        shareMessage.content = context.resources.getString(R.string.quit_share_tip)
        shareMessage.showPosition = 1
        shareMessage.showDeviceIV = false
        shareMessage.fill = false
        shareMessage.isQuit = true
        showSingleDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 收到分享申请弹窗
     */
    fun showReceiveShareApplyDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        // fill and showDeviceIV are not set here, so the caller's values or the defaults apply
        // (both true: full width, device image shown); the content uses userAccountName and
        // deviceName.
        shareMessage.title = "分享申请"
        shareMessage.positiveBtnDes = "同意"
        shareMessage.negativeBtnDes = "拒绝"
        shareMessage.showCloseIV = true
        shareMessage.content = shareMessage.userAccountName + " 申请一起查看你的" + shareMessage.deviceName + "设备，如同意,请设置设备的权限 "
        shareMessage.showPosition = 0
        takeCommonDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 不支持的分享申请
     */
    fun showShareApplyInvalidDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        // negativeBtnDes and content are left as the caller set them; an empty negative label
        // hides Cancel.
        shareMessage.title = "不支持的申请"
        shareMessage.positiveBtnDes = "关闭"
        shareMessage.showCloseIV = false
        shareMessage.showDeviceIV = false
        shareMessage.showPosition = 1
        shareMessage.fill = false
        showSingleDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 邀请分享弹窗
     */
    fun showShareInviteDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        // Queued through takeCommonDialog like showReceiveShareApplyDialog, bottom-aligned with a
        // close icon.
        shareMessage.title = "分享设备"
        shareMessage.positiveBtnDes = "接受"
        shareMessage.negativeBtnDes = "拒绝"
        shareMessage.showCloseIV = true
        shareMessage.content = shareMessage.userAccountName + " 邀请你一起查看TA的" + shareMessage.deviceName+ "设备 "
        shareMessage.showPosition = 0
        takeCommonDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 分享提醒弹窗，上次的分享邀请对方还未操作
     */
    fun showShareRemindDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        shareMessage.title = "分享提醒"
        shareMessage.positiveBtnDes = "再次分享"
        shareMessage.negativeBtnDes = "取消"
        shareMessage.showCloseIV = false
        shareMessage.showDeviceIV = false
        shareMessage.content = "检测到您上次分享邀请对方的还未操作,请联系对方在消息通知中操作;您也可以重新发起分享邀请。"
        shareMessage.showPosition = 1
        shareMessage.fill = false
        showSingleDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 分享申请发送成功提示
     */
    fun showShareSuccessDialog(context: Context, shareMessage: ShareMessage, callback: (Boolean) -> Unit) {
        shareMessage.title = "分享提醒"
        shareMessage.positiveBtnDes = "确定"
        shareMessage.negativeBtnDes = ""
        shareMessage.showCloseIV = false
        shareMessage.content = "分享邀请已发出，等待对方接受。为了保障隐私安全，当前设备视频文件已加密。"
        shareMessage.showPosition = 1
        shareMessage.showDeviceIV = false
        shareMessage.fill = false
        showSingleDialog(context, shareMessage, R.layout.dialog_share_common_layout, callback)
    }

    /**
     * 弹出Toast弹窗
     */
    fun showToastStyleDialog(context: Context, message:String, b: Boolean? = true) {
        // b defaults to true, which shows the icon.
        createToastStyleDialog(context, message, b!!)
    }

    /**
     * 转换实体类
     */
    fun transformToShareMessage(deviceShareMessage: DeviceShareResponseEvent):ShareMessage{
        val message = ShareMessage()
        // A missing device name becomes the literal text "null", which then appears in the invite
        // and apply content strings.
        if (deviceShareMessage.data.device_name != null) {
            message.deviceName = deviceShareMessage.data.device_name
        } else {
            message.deviceName = "null"
        }
        // The initiator's account becomes userAccountName, which the invite and apply presets put
        // into their content.
        message.userAccountName = deviceShareMessage.data.initiator_user_account
        message.msgId = deviceShareMessage.data.msgId

        return message
    }

}
