/*
 * Reply to the algorithm-package detail query: an error code and message plus the list of
 * algorithm products in the package. Being Serializable, it and its items can be put into Intent
 * extras.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import java.io.Serializable;
import java.util.List;

/**
 * 智能算法套餐详情：套餐里的算法商品。
 */
public class ComboDetailsResponse implements Serializable {

    /**
     * Public, unlike the other fields, so it can also be read directly besides through its getter.
     */
    public String error_code;
    private String error_msg;
    private List<VasAiProductInfo> vasAiProductInfos;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<VasAiProductInfo> getVasAiProductInfos() {
        return vasAiProductInfos;
    }

    //套餐里的一个算法商品
    public static class VasAiProductInfo implements Serializable {
        /**
         * The product id is an int here, while the other fields are strings.
         */
        private int product_id;
        private String product_name;
        private String product_icon;

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_icon() {
            return product_icon;
        }
    }
}
