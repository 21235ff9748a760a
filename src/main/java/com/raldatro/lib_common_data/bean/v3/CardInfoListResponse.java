package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class CardInfoListResponse extends NewBaseHeader implements Serializable {
    private List<CardInfoListResponse.CardInfoList> cardInfoList;

    public List<CardInfoListResponse.CardInfoList> getCardInfoList() {
        return cardInfoList;
    }

    /**
     * One SIM card of the devices: realNameStatus 0 means its owner has not been verified yet.
     */
    public static class CardInfoList implements Serializable {
        private int realNameStatus;

        public int getRealNameStatus() {
            return realNameStatus;
        }

    }
}
