package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class CardInfoListResponse implements Serializable {
    private List<CardInfoListResponse.CardInfoList> cardInfoList;

    public List<CardInfoListResponse.CardInfoList> getCardInfoList() {
        return cardInfoList;
    }

    public static class CardInfoList implements Serializable {
        public static String getRealNameStatus() {
            return null;
        }

    }
}
