package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the event-video query: the main lens, the other lenses, and whether it is collected.
 */
public class EventVideoRsp extends NewBaseHeader implements Serializable {
    private EventVideoIndexInfo index_info;
    private List<EventGunVideoIndexInfo> video_info;
    /**
     * 1 when the event is collected (backed up).
     */
    private int backup_flag;

    public EventVideoIndexInfo getIndex_info() {
        return index_info;
    }

    public List<EventGunVideoIndexInfo> getVideo_info() {
        return video_info;
    }

    public int getBackup_flag() {
        return backup_flag;
    }
}
