/*
 * Downloads a host configuration file on a repeating schedule while at least one tag is
 * registered, then merges the parsed backup config into the global settings. Adding a tag restarts
 * the schedule, and removing the last tag cancels it. The running subscription is held in
 * mDispose, which execute and cancel dispose before replacing or clearing it.
 */
package com.belvirex.basic.net.http.okhttp

import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.setting.Global
import com.belvirex.basic.setting.GlobalSettingManager
import com.belvirex.basic.setting.api.entity.GlobalSetting
import com.belvirex.basic.util.BasicConstants
import com.belvirex.basic.util.Check
import com.belvirex.basic.util.DownloadUtils
import com.belvirex.basic.util.FileUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

class HostDownloadTask private constructor(){

    companion object {
        @get:JvmName("instanceHolder")
        val instance: HostDownloadTask by lazy {
            HostDownloadTask()
        }

        @JvmStatic
        fun getInstance(): HostDownloadTask = instance

        /**
         * Computed when the companion loads, so the application context must already exist by
         * then.
         */
        internal val cacheDir: String = BasicApplication.getAppContext().cacheDir.absolutePath + File.separator + "hostConfig" + File.separator

    }

    /**
     * Adding the same tag twice keeps one entry, so a single removal can empty the set and cancel
     * downloads.
     */
    private val hostTags: MutableSet<String> = mutableSetOf()
    private var mDispose: Disposable? = null

    fun addHostTagAndExecute(tag:String){
        if(Check.isEmpty(tag))return
        hostTags.add(tag)
        execute()
    }

    fun removeHostTag(tag:String){
        hostTags.remove(tag)
        if(hostTags.isEmpty()){
            cancel()
        }
    }

    private fun execute(){
        //不是prd环境，不下载配置
        if(Global.getAppConnEnv() != "prd")return
        // Disposes any previous schedule so that only one download loop runs at a time.
        if(mDispose != null && !mDispose!!.isDisposed){
            mDispose!!.dispose()
        }
        if(hostTags.isEmpty())return
        val fileName = Global.getAppConnEnv()+"_HostConfig"+".txt"
        LogUtil.i("HostDownloadTask", "execute interval task to download hostName config file........")
        // intervalRange(1,10,0,1,MINUTES) emits 10 ticks, the first immediately and then one per
        // minute, so downloads start at minutes 0 through 9 and then stop.
        mDispose = Observable.intervalRange(1,10,0,1, TimeUnit.MINUTES)
            .subscribe{
                DownloadUtils.downloadFile(BasicConstants.OBS_URL, cacheDir, fileName, object : DownloadUtils.DownloadCallback{
                    override fun onFail(message: String?) {
                        LogUtil.i("HostDownloadTask", "download hostNameConfig fail !!!!!!!!!!!!")
                    }

                    override fun onSuccess(file: File?) {
                        if(file == null)return
                        LogUtil.i("HostDownloadTask", "download hostNameConfig success")
                        val backupConfig = FileUtils.getJsonObjectFromFile(file.absolutePath, GlobalSetting.BackupConfigBean::class.java)
                        // A file that fails to parse is skipped, leaving the current settings
                        // unchanged.
                        if(backupConfig != null){
                            GlobalSettingManager.get().setting.mergeBackupConfig(backupConfig)
                            LogUtil.i("HostDownloadTask", "download hostNameConfig = ${GlobalSettingManager.get().gson.toJson(backupConfig)}")
                        }
                    }

                })
            }
    }

    fun cancel(){
        if(mDispose != null && !mDispose!!.isDisposed){
            mDispose!!.dispose()
        }
        mDispose = null
    }

}
