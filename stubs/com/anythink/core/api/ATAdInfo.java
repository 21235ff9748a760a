// Stand-in for the AnyThink (TopOn) ad SDK: facts about a shown ad (never built here, since no ad fills).
package com.anythink.core.api;

/**
 * Every field keeps its empty or zero default, as nothing here fills them; AnyThink sets them from
 * the ad it served.
 */
public class ATAdInfo {
    protected int adSourceAdType;
    protected int networkFirmId;
    protected String networkPlacementId = "";
    protected String adsourceId = "";
    protected double ecpm;
    protected String currency = "";
    protected String showId = "";
    protected Double publisherRevenue = 0d;
    protected String placementId = "";
    protected String sharedPlacementId = "";
    protected String showCustomExt = "";
    protected String adNetworkType = "";
    protected int dismissType;

    public int getAdSourceAdType() { return adSourceAdType; }
    public int getNetworkFirmId() { return networkFirmId; }
    public String getNetworkPlacementId() { return networkPlacementId; }
    public String getAdsourceId() { return adsourceId; }
    public double getEcpm() { return ecpm; }
    public String getCurrency() { return currency; }
    public String getShowId() { return showId; }
    public Double getPublisherRevenue() { return publisherRevenue; }
    public String getPlacementId() { return placementId; }
    public String getSharedPlacementId() { return sharedPlacementId; }
    public String getShowCustomExt() { return showCustomExt; }
    public String getAdNetworkType() { return adNetworkType; }
    public int getDismissType() { return dismissType; }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", showId=" + showId + "}";
    }
}
