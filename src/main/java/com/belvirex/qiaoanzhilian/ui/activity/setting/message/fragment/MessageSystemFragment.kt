/*
 * Shows a paged list of system messages with pull-to-refresh, load-more and an optional banner,
 * whose data comes from a CloudViewModel shared at activity scope. onViewCreated binds the views,
 * then initData sets up the banner observer and presenter and sends the first list and banner
 * requests, then initRecycle wires the adapter and refresh callbacks. The presenter reports back
 * through getMessageListSuccess or getMessageListFail, which add pages to mMessageList by the
 * nextStartRowKey cursor and switch between list, empty and error views. Setting the cursor to
 * null and the refreshing flag before a request makes the next success replace the list instead of
 * appending to it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz.main_page.BottomSpaceItemDecoration
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterControl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageSystemListAdapter
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.youth.banner.Banner

class MessageSystemFragment : BaseFragment(), View.OnClickListener, MessageListPresenterControl.MessageListView, RefreshUtil.RefreshListener {

    private var mPresenter: MessageListPresenterImpl? = null

    /**
     * The adapter is built with this list and is passed it again through setData, so pages are
     * accumulated here.
     */
    private val mMessageList = ArrayList<SystemMessageListResponse.DataBean.RowsBean>()
    private var recycler_view_message_device: RecyclerView? = null
    private var mSwipeRefreshLayout: SuperSwipeRefreshLayout? = null

    private var messageAdapter: MessageSystemListAdapter? = null
    private var mSearchDevicePresenterImpl: SearchDevicePresenterImpl? = null

    private var iv_not_data: RelativeLayout? = null
    private var iv_data_err: ImageView? = null
    private var noMessageTv: TextView? = null
    private var noMessageDescTv: TextView? = null

    /**
     * Paging cursor returned by the last successful response; null requests the first page, and
     * onLoadMore treats null as having no further page.
     */
    private var nextStartRowKey: String? = null

    private var bannerLayout:View? = null
    private var mBanner: Banner<*, *>? = null

    private var cloudViewModel : CloudViewModel? = null


    /**
     * Request code for the detail screen; onActivityResult reloads only for this code combined
     * with RESULT_OK.
     */
    val SYSTEM_MESSAGE_REQUEST_CODE = 0

    private fun initData() {
        cloudViewModel = ViewModelProvider(requireActivity()).get(CloudViewModel::class.java)
        // Observed with viewLifecycleOwner so updates stop with the view; a non-empty list shows
        // the banner, while null or empty hides the whole layout.
        cloudViewModel?.bannerDetailLiveData?.observe(viewLifecycleOwner){
            if(it != null && it.isNotEmpty()){
                bannerLayout!!.visibility = View.VISIBLE
                BannerHelp.initBanner(2, it,mBanner, requireActivity(), this!!)
            }else{
                bannerLayout!!.visibility = View.GONE
            }
        }
        mPresenter = MessageListPresenterImpl(this)
        mSearchDevicePresenterImpl = SearchDevicePresenterImpl()

        // nextStartRowKey is still null here, so this requests the first page.
        requestMessageList()
        requestBannerData()
    }

    private fun initRecycle() {
        messageAdapter = MessageSystemListAdapter(requireActivity(), mMessageList)
        val landBottomHeight =
            resources.getDimensionPixelSize(com.belvirex.qiaoanzhilian.R.dimen.dp_48)
        recycler_view_message_device!!.addItemDecoration(
            BottomSpaceItemDecoration(
                landBottomHeight
            )
        )
        recycler_view_message_device!!.layoutManager = LinearLayoutManager(requireActivity())
        recycler_view_message_device!!.adapter = messageAdapter

        val refreshUtil = RefreshUtil(this, this!!.requireActivity())
        mSwipeRefreshLayout?.setHeaderView(refreshUtil.createHeaderView())
        mSwipeRefreshLayout?.setOnPullRefreshListener(refreshUtil.mOnRefreshListener)
        mSwipeRefreshLayout?.setFooterView(refreshUtil.createFooterView())
        mSwipeRefreshLayout?.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener)

        // When the adapter marks a click as a load request, it triggers paging instead of opening
        // a message.
        messageAdapter?.setOnItemClick { position, item, isLoad ->
            if (!isLoad) {
                var listItem = messageAdapter?.dataList?.get(position)
                // Marks the row read locally before opening the detail screen, and
                // notifyItemChanged redraws just that row.
                listItem!!.read_flag = "1"
                var intent = Intent(requireActivity(), SystemMessageDetailActivity::class.java)
                intent.putExtra("msgBean", item)
                startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE)
                messageAdapter?.notifyItemChanged(position)
            } else {
                onLoadMore(true)
            }
        }

    }

    private fun initView(view: View) {
        recycler_view_message_device =
            view.findViewById(com.belvirex.qiaoanzhilian.R.id.recycler_view_message_device)
        mSwipeRefreshLayout =
            view.findViewById(com.belvirex.qiaoanzhilian.R.id.swipe_refresh_device_list)
        bannerLayout = view.findViewById(com.belvirex.qiaoanzhilian.R.id.banner_layout)
        mBanner = view.findViewById(com.belvirex.qiaoanzhilian.R.id.banner)
        iv_not_data = view.findViewById(com.belvirex.qiaoanzhilian.R.id.iv_not_data)
        iv_data_err = view.findViewById(com.belvirex.qiaoanzhilian.R.id.iv_data_err)
        noMessageTv = view.findViewById(com.belvirex.qiaoanzhilian.R.id.no_message_tv)
        noMessageDescTv = view.findViewById(com.belvirex.qiaoanzhilian.R.id.no_message_desc_tv)

        // Closing hides the layout at once and reports the close to the view model.
        view.findViewById<ImageView>(com.belvirex.qiaoanzhilian.R.id.close_iv)?.setOnClickListener {
            bannerLayout!!.visibility = View.GONE
            cloudViewModel!!.closeBanner(3,"")
        }
    }

    override fun onClick(v: View?) {

    }

    private fun requestBannerData(){
        cloudViewModel!!.getBannerDetails(3,null,"")
    }

    /**
     * Every list request goes through this cursor, so callers set nextStartRowKey first to choose
     * between a reload and the next page.
     */
    private fun requestMessageList() {
        mPresenter!!.requestSystemMessageList(nextStartRowKey)
    }

    override fun getMessageListSuccess(obj: MessageListResponse.DataBean?) {

    }

    override fun getMessageListSuccess(obj: SystemMessageListResponse.DataBean?) {
        // The response can arrive after the host activity is gone, and touching views or resources
        // then would fail.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // The refreshing flag tells a reload from a page append: after onRefresh, a list of 20
        // rows is cleared and replaced by the new first page, while during load-more the flag is
        // false and a 10-row page makes 30 rows.
        if (mSwipeRefreshLayout!!.isRefreshing) {
            mSwipeRefreshLayout!!.isRefreshing = false
            mMessageList.clear()
        }
        // The load-more footer is ended on every success, including a null payload.
        mSwipeRefreshLayout!!.setLoadMore(false)
        if (obj != null) {
            // The cursor is stored before the rows are added, so the next onLoadMore continues
            // from this page.
            nextStartRowKey = obj.nextStartRowKey
            for (item in obj.data) {
                mMessageList.add(item)
            }
            // The adapter gets hasNext before the data, so it knows whether more pages follow.
            messageAdapter!!.hasNext = obj.isHasNext
            messageAdapter!!.setData(mMessageList)
        }

        //  更新
        if (mMessageList.isEmpty()){
            iv_not_data!!.visibility = View.VISIBLE
            iv_data_err!!.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.message_error)
            mSwipeRefreshLayout!!.visibility = View.GONE
        } else {
            iv_not_data!!.visibility = View.GONE
            mSwipeRefreshLayout!!.visibility = View.VISIBLE
        }

    }



    /**
     * On failure the list is hidden and the placeholder switches to the load-failure text and
     * icon, with its description hidden.
     */
    override fun getMessageListFail() {
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        iv_not_data!!.visibility = View.VISIBLE
        mSwipeRefreshLayout!!.visibility = View.GONE
        noMessageTv!!.text = resources.getString(com.belvirex.qiaoanzhilian.R.string.data_load_failure)
        noMessageDescTv!!.visibility = View.GONE
        iv_data_err!!.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.load_fail_page_icon)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.e("onActivityResult: $requestCode  $resultCode")
        // A RESULT_OK from the detail screen reloads from the first page with the refresh flag
        // set, so the old rows are replaced.
        if (requestCode == SYSTEM_MESSAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            nextStartRowKey = null
            mSwipeRefreshLayout!!.isRefreshing = true
            requestMessageList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            com.belvirex.qiaoanzhilian.R.layout.fragment_message_system,
            container,
            false
        )
    }

    override fun onLoadMore(isShowDialog: Boolean) {
        // A null cursor means no more pages: after 1500 ms the footer is dismissed and a
        // no-more-data toast is shown.
        if (nextStartRowKey == null) {
            val handler = Handler()
            handler.postDelayed({
                // The delayed task can run after the fragment is detached, when resources and
                // views are no longer usable.
                if (!isAdded) return@postDelayed
                mSwipeRefreshLayout!!.setLoadMore(false)
                ToastUtil.showToast(resources.getString(com.belvirex.qiaoanzhilian.R.string.not_more_data))
            }, 1500)
        } else {
            requestMessageList()
        }
    }

    /**
     * Resets the cursor and sets the refreshing flag so the first page replaces the list, and
     * refreshes the banner as well.
     */
    override fun onRefresh() {
        mSwipeRefreshLayout!!.isRefreshing = true
        nextStartRowKey = null
        requestMessageList()
        requestBannerData()
    }

    /**
     * initView must run first because the banner observer and the close handler use the bound
     * views, and initRecycle then attaches the adapter that the success callback needs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initRecycle()
    }
}
