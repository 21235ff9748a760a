/*
 * Returns two optional banners under the common header, one for the algorithm service and one for
 * cloud storage, reached through getData(); either can be null when the response leaves it out.
 * Both banners carry title, content and button text.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryUserBannerResponse extends NewBaseHeader implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A caller checks each banner on its own, since one can be present without the other.
     */
    public static class Data implements Serializable {
        private AlgUserBanner algUserBanner;
        private CloudUserBanner cloudUserBanner;

        public AlgUserBanner getAlgUserBanner() {
            return algUserBanner;
        }

        public CloudUserBanner getCloudUserBanner() {
            return cloudUserBanner;
        }

        /** 算法（AI）服务横幅 */
        public static class AlgUserBanner implements Serializable {
            private String title;
            private String content;
            private String button;
            /**
             * Only the algorithm banner carries its own url; the cloud banner has none.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            public String getUrl() {
                return url;
            }
        }

        /** 云存储横幅：bannerStatus 为服务状态，expireTime 为到期时间 */
        public static class CloudUserBanner implements Serializable {
            private String title;
            private String content;
            private String button;
            /**
             * bannerStatus is an int and expireTime a long, so an absent value reads 0 rather than
             * null.
             */
            private int bannerStatus;
            /**
             * The unit of expireTime is not fixed by this class; it is returned exactly as
             * received.
             */
            private long expireTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            public int getBannerStatus() {
                return bannerStatus;
            }

            public long getExpireTime() {
                return expireTime;
            }
        }
    }
}
