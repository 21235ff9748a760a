package com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz.main_page.BottomSpaceItemDecoration
import com.belvirex.common.bean.base.MessageArriveEvent
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageDeviceListAdapter
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterControl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.youth.banner.Banner

class MessageEventFragment : BaseFragment(), View.OnClickListener, MessageListPresenterControl.MessageListView, RefreshUtil.RefreshListener {

    private var bannerLayout: View? = null
    private var noMessageTv: TextView? = null
    private var noMessageDescTv: TextView? = null
    private var recycler_view_message_device: RecyclerView? = null
    private var mSwipeRefreshLayout: SuperSwipeRefreshLayout? = null
    private val mMessageList: ArrayList<MessageListResponse.DataBean.RowsBean> =
        ArrayList()
    private var messageAdapter: MessageDeviceListAdapter? = null
    private var mPresenter: MessageListPresenterImpl? = null
    private var mSearchDevicePresenterImpl: SearchDevicePresenterImpl? = null

    private var mBanner: Banner<*, *>? = null

    private var cloudViewModel: CloudViewModel? = null

    private var iv_not_data: RelativeLayout? = null
    private var iv_data_err: ImageView? = null
    private var nextStartRowKey: String? = null
    private var isHaveUnread = false

    private fun initData() {
        cloudViewModel = ViewModelProvider(requireActivity()).get(CloudViewModel::class.java)
        // The observer is registered with the view as lifecycle owner. An empty or null banner
        // list hides the whole banner area.
        cloudViewModel?.bannerDetailLiveData?.observe(
            viewLifecycleOwner, Observer { response ->
                if (response == null || response.isEmpty()) {
                    bannerLayout!!.visibility = View.GONE
                } else {
                    bannerLayout!!.visibility = View.VISIBLE
                    BannerHelp.initBanner(2, response, mBanner, requireActivity(), this)
                }
            }
        )

        mPresenter = MessageListPresenterImpl(this)
        mSearchDevicePresenterImpl = SearchDevicePresenterImpl()
        requestMessageList()
        requestBannerData()

        ClsLogger.reportEvent("0", "news_list_vist", "news_list")
    }

    private fun initRecycle() {
        messageAdapter = MessageDeviceListAdapter(requireActivity(), mMessageList)
        val bottomSpace = resources.getDimensionPixelSize(R.dimen.dp_48)
        recycler_view_message_device!!.addItemDecoration(BottomSpaceItemDecoration(bottomSpace))
        recycler_view_message_device!!.setLayoutManager(LinearLayoutManager(requireActivity()))
        recycler_view_message_device!!.setAdapter(messageAdapter)
        val refreshUtil = RefreshUtil(this, requireActivity())
        mSwipeRefreshLayout?.setHeaderView(refreshUtil.createHeaderView())
        mSwipeRefreshLayout?.setOnPullRefreshListener(refreshUtil.mOnRefreshListener)
        mSwipeRefreshLayout?.setFooterView(refreshUtil.createFooterView())
        mSwipeRefreshLayout?.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener)
        // A loading indicator stays up until either detail callback dismisses it.
        messageAdapter?.setOnItemClick { view, bean ->
            showLoading()
            val deviceList = ArrayList<String>()
            val did = bean.getDeviceId()
            deviceList.add(did)

            mSearchDevicePresenterImpl?.queryDeviceDetail(deviceList, object : SearchDevicePresenterImpl.DeviceDetailCallback {
                override fun getDeviceDetailSuccess(newDeviceInfoList: List<NewDeviceInfo>) {
                    disMissLoading()
                    // Only one device id is queried, so only the first result is used.
                    var newDeviceInfo = newDeviceInfoList[0]
                    if (newDeviceInfo == null) {
                        return
                    }
                    val mIntent = Intent()
                    // Falls back to the row's own deviceId when the detail carries no uid. This
                    // value is also the key whose unread state is cleared below.
                    val didNullc = newDeviceInfo.getUId() ?: bean.deviceId
                    mIntent.putExtra("dev_uid", didNullc)
                    Log.e("MessageEventFragment", "getDeviceDetailSuccess dev_uid " + didNullc + " ")
                    mIntent.putExtra("DEVICE_INFO", newDeviceInfo)

                    // Ali-platform devices open AliMessageListActivity. Other devices go to the
                    // route page when getRealAlgOpenStatus() is 1 or 3, and to MessageListActivity
                    // otherwise.
                    if (newDeviceInfo.isPlatformAli) {
                        mIntent.setClass(requireActivity(), AliMessageListActivity::class.java)
                        startActivity(mIntent)
                    } else {
                        if (newDeviceInfo.getRealAlgOpenStatus() == 1 || newDeviceInfo.getRealAlgOpenStatus() == 3) {
                            MixStacksManager.rout2MessagePage(newDeviceInfo)
                        } else {
                            mIntent.setClass(requireActivity(), MessageListActivity::class.java)
                            startActivity(mIntent)
                        }
                    }
                    // Runs after any of the three routes, so the device's messages are cleared
                    // whichever page opens.
                    MessageManager.clearDeviceMessage(didNullc)
                }

                override fun getDeviceDetailFail(errorCode: String) {
                    disMissLoading()
                }
            })
        }
    }

    private fun initView(view: View) {

        recycler_view_message_device = view.findViewById(R.id.recycler_view_message_device)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_device_list)
        bannerLayout = view.findViewById(R.id.banner_layout)
        mBanner = view.findViewById(R.id.banner)
        (view.findViewById<View>(R.id.close_iv) as ImageView).setOnClickListener {
            bannerLayout!!.visibility = View.GONE
            // cloudViewModel is only assigned in initData, so this click handler depends on
            // onViewCreated having run initData first.
            cloudViewModel!!.closeBanner(3, "")
        }

        iv_not_data = view.findViewById(R.id.iv_not_data)
        iv_data_err = view.findViewById(R.id.iv_data_err)
        noMessageTv = view.findViewById(R.id.no_message_tv)
        noMessageDescTv = view.findViewById(R.id.no_message_desc_tv)
    }

    private fun requestBannerData() {
        cloudViewModel!!.getBannerDetails(3, null, "")
    }

    private fun requestMessageList() {
        mPresenter!!.requestMessageList(nextStartRowKey)
    }

    override fun getMessageListFail() {
        // Presenter callbacks can arrive after the fragment has left its activity. Returning early
        // avoids touching resources and views that are no longer usable.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return

        iv_not_data!!.visibility = View.VISIBLE
        mSwipeRefreshLayout!!.visibility = View.GONE
        noMessageTv!!.text = resources.getString(R.string.data_load_failure)
        noMessageDescTv!!.visibility = View.GONE
        iv_data_err!!.setImageResource(R.drawable.load_fail_page_icon)
    }

    /**
     * Refresh and load-more share this callback. The list is cleared only while the
     * pull-to-refresh flag is set (onRefresh sets it before requesting), so a load-more page is
     * appended to the rows already shown.
     */
    override fun getMessageListSuccess(bean: MessageListResponse.DataBean?) {
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
        if (mSwipeRefreshLayout!!.isRefreshing) {
            mSwipeRefreshLayout!!.isRefreshing = false
            mMessageList.clear()
        }
        mSwipeRefreshLayout!!.setLoadMore(false)
        if (bean != null) {
            // A null key means no further page. onLoadMore checks it, and onRefresh resets it to
            // fetch from the start.
            nextStartRowKey = bean.nextStartRowKey
            val rows = bean.rows
            for (rowsBean in rows) {
                // Status 0 counts as unread in isHaveUnread, and onAlarmMessageArray writes 1 or 0
                // into the same field.
                rowsBean.status = MessageManager.getUnreadStatus(rowsBean.deviceId)
                // Rows whose binocularLensType is "21" are left out, so the list can grow by fewer
                // rows than the page returned.
                if(rowsBean.binocularLensType!="21"){
                    mMessageList.add(rowsBean)
                }

            }
            messageAdapter!!.setData(mMessageList)
            // 发送红点通知，告诉主页有消息
            if (isHaveUnread()) {
                // The host activity is cast to NewMessageActivity. Hosting this fragment in any
                // other activity throws here whenever an unread row exists.
                if (activity == null || requireActivity().isFinishing
                    || requireActivity().isDestroyed) return
                (activity as NewMessageActivity).onAlarmMessageArray(MessageArriveEvent(""))
            }
        }
        // The same container serves the empty state and the load-failure state from
        // getMessageListFail. The image set here tells them apart.
        if (mMessageList.isEmpty()) {
            iv_not_data!!.visibility = View.VISIBLE
            iv_data_err!!.setImageResource(R.drawable.message_error)
            mSwipeRefreshLayout!!.visibility = View.GONE
        } else {
            iv_not_data!!.visibility = View.GONE
            mSwipeRefreshLayout!!.visibility = View.VISIBLE
        }
    }

    override fun getMessageListSuccess(bean: SystemMessageListResponse.DataBean?) {
    }

    fun isHaveUnread(): Boolean {
        for (rowsBean in mMessageList) {
            if (rowsBean.status == 0) {
                return true
            }
        }
        return false
    }

    fun onAlarmMessageArray(event: MessageArriveEvent) {
        LogUtil.e("onAlarmMessageArray event.getDeviceUid() " + event.deviceUid)
        val size = mMessageList.size
        // Every row with a matching device id is updated, not only the first. isRemove marks the
        // rows read (1) and any other event marks them unread (0).
        for (i in 0 until size) {
            val rowsBean = mMessageList[i]
            if (TextUtils.equals(event.deviceUid, rowsBean.deviceId)) {
                rowsBean.status = if (event.isRemove) 1 else 0
                messageAdapter!!.notifyItemChanged(i)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_message_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initData, because the banner observer set up there dereferences
        // bannerLayout with !!.
        initView(view)
        initData()
        initRecycle()
    }

    override fun onClick(v: View?) {
    }

    override fun onRefresh() {
        mSwipeRefreshLayout!!.isRefreshing = true
        nextStartRowKey =  null
        requestMessageList()
        requestBannerData()
    }

    override fun onLoadMore(isRefresh: Boolean) {
        // With no next key there is nothing to request. The footer is closed after 1500 ms instead
        // of at once, and a "no more data" toast is shown.
        if (nextStartRowKey == null) {
            Handler().postDelayed( {
                if (!isAdded) return@postDelayed
                mSwipeRefreshLayout!!.setLoadMore(false)
                ToastUtil.showToast(resources.getString(R.string.not_more_data))
            }, 1500)
            return
        }
        requestMessageList()
    }
}
