/*
 * Copies a backup event's bucket, date, endpoint, event id and image url into a new BackupCsData.
 * It fills both the source_* fields read by DownloadVideoMonitor.addDownloadTask and the plain
 * event fields, plus the given play duration.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.bean.cloud.BackupCsData
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse

/**
 * 备份云视频的信息转为播放和下载用的BackupCsData
 */
fun convert2BackupCsData(info: GetBackupVideoListResponse.EventImageInfo, playDuration: String?): BackupCsData {
	val data = BackupCsData()
	data.source_bucket_name = info.bucket_name
	data.source_date = info.date
	data.source_endpoint = info.end_point
	data.source_event_id_list = info.event_id
	data.image_url = info.image_url
	data.end_point = info.end_point
	data.event_id = info.event_id
	data.date = info.date
	data.play_duration = playDuration
	return data
}
