/*
 * Checks how AdsDataUtils pairs apply-for entries with delivered sources into load requests.
 * Entries a, b, c and x are offered against sources a, b and c with a 1500 ms timeout. Only a and
 * c come out: b has an empty request id and x has no source. The output carries position id, SDK
 * code, timeout, bidding flag and price from the matched source.
 */
package com.belvirex.myads;

import com.belvirex.myads.bean.MYAdsApplyForBean;
import com.belvirex.myads.bean.MYAdsLoadedBean;
import com.belvirex.myads.bean.MYAdsSourceInfoBean;
import com.belvirex.myads.utils.AdsDataUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A bidding round takes only the apply-for entries that carry ids and match a delivered source.
 */
public class AdsDataUtilsTest {

    /**
     * The segment request id is derived from the request id, so an empty request id gives "seg-".
     */
    private static MYAdsApplyForBean apply(String sourceId, String requestId) {
        MYAdsApplyForBean bean = new MYAdsApplyForBean();
        bean.setSourceId(sourceId);
        bean.setSourceRequestId(requestId);
        bean.setSegmentRequestId("seg-" + requestId);
        return bean;
    }

    /**
     * The position id is "pos-" plus the source id, and every source gets the same platform code.
     */
    private static MYAdsSourceInfoBean source(String id, int type, double price) {
        MYAdsSourceInfoBean bean = new MYAdsSourceInfoBean();
        bean.setAdSourceId(id);
        bean.setAdSourceType(type);
        bean.setAdSourcePrice(price);
        bean.setAdSourcePositionId("pos-" + id);
        bean.setPlatformCode("KuaiShou");
        return bean;
    }

    @Test
    public void requestListKeepsMatchedEntriesAndMarksBidding() {
        List<MYAdsLoadedBean> list = AdsDataUtils.INSTANCE.getRequestList(
                Arrays.asList(apply("a", "r1"), apply("b", ""), apply("c", "r3"), apply("x", "r4")),
                Arrays.asList(source("a", 5, 0), source("b", 4, 2.5), source("c", 4, 3.5)),
                1500);
        // b (empty request id) and x (no source with id x) are dropped, leaving a then c in input
        // order.
        assertEquals(2, list.size());
        MYAdsLoadedBean first = list.get(0);
        assertEquals("pos-a", first.getPosId());
        assertEquals("KuaiShou", first.getSdkType());
        assertEquals(1500, first.getTimeOut());
        // Source a has type 5 and comes out bidding; c has type 4 and does not.
        assertTrue(first.getBidding());
        assertFalse(list.get(1).getBidding());
        // c's price of 3.5 is carried over exactly.
        assertEquals(3.5, list.get(1).getPrice(), 0.0);
    }
}
