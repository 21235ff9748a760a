/*
 * Shows the account's devices in a plain text list, each with its diagnosis connection state. On
 * view creation it wires up the title, the back button and an empty adapter, then calls
 * loadDevices. loadDevices asks DiagnosisDataManager for the device list and, only when that list
 * is non-empty, for the statuses of those device ids. The rows are rebuilt only after the second
 * answer arrives.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.belvirex.biz_dm.bean.DeviceDiagnosisStatus
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity

/**
 * 诊断模式首页：列出账号下的设备和各自的诊断连接状态。
 */
class DiagnosisModeIndexActivity : BelvirexBaseActivity() {

    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var emptyTv: TextView

    override fun getLayoutId(): Int = R.layout.activity_diagnosis_index_start

    override fun onViewCreated() {
        super.onViewCreated()
        findViewById<TextView>(R.id.title_tv)?.setText(R.string.diagnosis_mode_start)
        findViewById<View>(R.id.return_back)?.setOnClickListener { finish() }
        // With the !!, a layout that has no empty_tv fails here at once instead of later inside a
        // callback.
        emptyTv = findViewById<TextView>(R.id.empty_tv)!!
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mutableListOf())
        findViewById<ListView>(R.id.lv_diagnosis_devices_start)?.adapter = adapter
        loadDevices()
    }

    private fun loadDevices() {
        showLoading()
        DiagnosisDataManager.getDeviceList { rows, errMsg ->
            disMissLoading()
            if (rows.isNullOrEmpty()) {
                emptyTv.visibility = View.VISIBLE
                emptyTv.text = errMsg ?: getString(R.string.diagnosis_no_device_start)
                return@getDeviceList
            }
            val ids = rows.map { it.deviceId }
            DiagnosisDataManager.queryDiagnosisStatus(this, ids) { statuses, statusErr ->
                if (statuses == null && statusErr != null) {
                    emptyTv.visibility = View.VISIBLE
                    emptyTv.text = statusErr
                    return@queryDiagnosisStatus
                }
                adapter.clear()
                rows.forEach { row ->
                    val status = statuses?.firstOrNull { it.deviceId == row.deviceId }
                    adapter.add(row.deviceName + "  " + statusText(status))
                }
            }
        }
    }

    /**
     * A null status and STATUS_NOT_CONNECTED share the not connected text; any value outside the
     * four named constants shows the disconnected text.
     */
    private fun statusText(status: DeviceDiagnosisStatus?): String = getString(
        when (status?.diagnosisStatus) {
            DiagnosisDataManager.STATUS_DEVICE_CONNECTED -> R.string.diagnosis_device_connected_start
            DiagnosisDataManager.STATUS_PLATFORM_CONNECTED -> R.string.diagnosis_platform_connected_start
            DiagnosisDataManager.STATUS_ALL_CONNECTED -> R.string.diagnosis_all_connected_start
            null, DiagnosisDataManager.STATUS_NOT_CONNECTED -> R.string.diagnosis_not_connected_start
            else -> R.string.diagnosis_disconnected_start
        }
    )

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DiagnosisModeIndexActivity::class.java))
        }
    }
}
