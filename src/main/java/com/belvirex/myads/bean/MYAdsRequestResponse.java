/*
 * Models the reply to an ad request: error fields, and a Data block with a price string, click and
 * shake flags, a shake sensitivity and the ad to show. The ad sits several levels down, reached as
 * getData().getSureAd().getAd(), and from there come its image, file list, tracking lists and
 * monitor URLs; any of these levels can be null because they have no initialiser. All classes are
 * plain holders with no checks, and each nested class is non-static, so every instance is bound to
 * an enclosing response.
 */
package com.belvirex.myads.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MYAdsRequestResponse implements Serializable {

    /**
     * Public as well as exposed through getters and setters, so code may read or write it either
     * way and both reach the same field.
     */
    public String error_code;
    public String error_msg;

    private Data data;
    public class Data implements Serializable {
        /**
         * 广告价
         */
        private String adPrice="";
        private InterAction interaction;

        /**
         * Null until setProps is called; getProps does not create a default Props.
         */
        public Props getProps() {
            return props;
        }

        public InterAction getInteraction() {
            return interaction;
        }

        private Props props;
        // 广告数据
        private SureAd sureAd;

        /**
         * Null on a fresh instance, so check it before calling getAd on the result.
         */
        public SureAd getSureAd() {
            return sureAd;
        }

        /**
         * Starts as an empty string rather than null, so callers get "" when no price was set; it
         * is text, not a number.
         */
        public String getAdPrice() {
            return adPrice;
        }

        public void setAdPrice(String adPrice) {
            this.adPrice = adPrice;
        }

        public void setInteraction(InterAction interaction) {
            this.interaction = interaction;
        }

        public void setProps(Props props) {
            this.props = props;
        }

        public void setSureAd(SureAd sureAd) {
            this.sureAd = sureAd;
        }
    }

    public class Props implements Serializable {
        /**
         * 摇一摇灵敏度
         */
        private float shakeSensitivity;

        /**
         * A float that is 0 on a fresh instance; no range is enforced here.
         */
        public float getShakeSensitivity() {
            return shakeSensitivity;
        }

        public void setShakeSensitivity(float shakeSensitivity) {
            this.shakeSensitivity = shakeSensitivity;
        }
    }


    //点击响应
    public class InterAction implements Serializable {
        /**
         * 点击事件响应否 否则不响应点击事件
         */
        private boolean click;
        /**
         * 摇一摇事件响应否
         * true:响应摇一摇点击
         * false:不相应摇一摇事件
         */
        private boolean shake;

        /**
         * Both flags are false on a fresh instance, so an unset interaction allows neither clicks
         * nor shakes by this object's values.
         */
        public boolean isClick() {
            return click;
        }

        public boolean isShake() {
            return shake;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void setShake(boolean shake) {
            this.shake = shake;
        }
    }


    /**
     * Identifies which source and platform served the ad and holds the Ad itself; sourceIdType is
     * a bare int code.
     */
    public class SureAd implements Serializable {
        // 广告位唯一标识
        private String adId;

        private String platform;
        private String sc;

        // 广告位id
        private String sourceId;
        private int sourceIdType;

        private Ad ad;

         /**
          * Null until setAd is called; every other ad detail is reached through the returned Ad.
          */
         public Ad getAd() {
             return ad;
         }

         public String getAdId() {
             return adId;
         }

         public String getPlatform() {
             return platform;
         }

         public String getSc() {
             return sc;
         }

         public String getSourceId() {
             return sourceId;
         }

         public int getSourceIdType() {
             return sourceIdType;
         }

         public void setAd(Ad ad) {
             this.ad = ad;
         }

         public void setAdId(String adId) {
             this.adId = adId;
         }

         public void setPlatform(String platform) {
             this.platform = platform;
         }

         public void setSc(String sc) {
             this.sc = sc;
         }

         public void setSourceId(String sourceId) {
             this.sourceId = sourceId;
         }

         public void setSourceIdType(int sourceIdType) {
             this.sourceIdType = sourceIdType;
         }
     }


    /**
     * Holds one ad's creative and links; the field declarations are split around the getters,
     * which Java allows in any order.
     */
    public class Ad implements Serializable {
        private int action_type;
        private String ad_source_mark;
        private String deeplink;
        private String targetUrl;
        private String landing;
        /**
         * Text price, unlike the double price in MYAdsDeliveryResponse, so numeric use needs
         * parsing by the caller.
         */
        private String price;

        /**
         * Declared as ArrayList rather than List, so setTrackingList only accepts ArrayList
         * instances; fileList below does the same.
         */
        private ArrayList<TrackingList> trackingList;

        public int getAction_type() {
            return action_type;
        }

        public String getAd_source_mark() {
            return ad_source_mark;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public ArrayList<FileList> getFileList() {
            return fileList;
        }

        public Img getImg() {
            return img;
        }

        public String getLanding() {
            return landing;
        }

        public Monitor getMonitor() {
            return monitor;
        }

        public String getPrice() {
            return price;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public ArrayList<TrackingList> getTrackingList() {
            return trackingList;
        }

        private ArrayList<FileList> fileList;
        private Img img;
        private Monitor monitor;
        /**
         * Plain int, 0 on a fresh instance, so an unset template cannot be told from id 0.
         */
        private int template_id;

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public void setAd_source_mark(String ad_source_mark) {
            this.ad_source_mark = ad_source_mark;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setFileList(ArrayList<FileList> fileList) {
            this.fileList = fileList;
        }

        public void setImg(Img img) {
            this.img = img;
        }

        public void setLanding(String landing) {
            this.landing = landing;
        }

        public void setMonitor(Monitor monitor) {
            this.monitor = monitor;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setTrackingList(ArrayList<TrackingList> trackingList) {
            this.trackingList = trackingList;
        }
    }

    /**
     * Pairs one int event code with its list of URLs; the list is returned by reference, not
     * copied.
     */
    public class TrackingList implements Serializable {
        private int trackingEvent;
        private List<String> trackUrls;

        public List<String> getTrackUrls() {
            return trackUrls;
        }

        public int getTrackingEvent() {
            return trackingEvent;
        }

        public void setTrackUrls(List<String> trackUrls) {
            this.trackUrls = trackUrls;
        }

        public void setTrackingEvent(int trackingEvent) {
            this.trackingEvent = trackingEvent;
        }
    }

    /**
     * Bundles win, click and impression reporting addresses; the two URL lists are null until set.
     */
    public class Monitor implements Serializable {
        private String win_notice_url;//上报地址，成功是发送{AUCTION_PRICE}，该字段可能为空，空表示不上报
        private List<String> click_urls; // 广告点击地址
        private List<String> impress_urls;// 广告曝光地址

        public List<String> getClick_urls() {
            return click_urls;
        }

        public List<String> getImpress_urls() {
            return impress_urls;
        }

        /**
         * Returns the stored text as is; no placeholder in it is replaced here.
         */
        public String getWin_notice_url() {
            return win_notice_url;
        }

        public void setClick_urls(List<String> click_urls) {
            this.click_urls = click_urls;
        }

        public void setImpress_urls(List<String> impress_urls) {
            this.impress_urls = impress_urls;
        }

        public void setWin_notice_url(String win_notice_url) {
            this.win_notice_url = win_notice_url;
        }
    }

    /**
     * Image size is kept as two ints that are 0 on a fresh instance; mime and url are free text.
     */
    public class Img implements Serializable {
        private int height;
        private String mime;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getMime() {
            return mime;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setMime(String mime) {
            this.mime = mime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


    /**
     * Describes one downloadable file by an int type, a checksum string and a URL; nothing here
     * compares the checksum to a file.
     */
    public class FileList implements Serializable {
        private int fileType;
        private String md5;
        private String url;

        public int getFileType() {
            return fileType;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Null on a fresh instance; the error fields can be set while data stays null.
     */
    public Data getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Same field as the public error_code, so writes here and direct writes overwrite each other.
     */
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
