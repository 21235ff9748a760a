/*
 * Forwards debug, info, error, verbose and warning messages to android.util.Log only while
 * RetrofitMYAdsConfig.IS_SHOW_LOG is true; otherwise each call does nothing.
 */
package com.belvirex.myads.utils

import android.util.Log
import com.belvirex.myads.network.RetrofitMYAdsConfig

object MYAdsLogUtil {

    @JvmStatic
    fun d(TAG: String?, msg: String?){
        if (RetrofitMYAdsConfig.IS_SHOW_LOG){
            // With logging on, a null msg throws NullPointerException in every method here, while
            // a null tag is passed through as is.
            Log.d(TAG, msg!!)
        }
    }

    @JvmStatic
    fun i(TAG: String?, msg: String?){
        if (RetrofitMYAdsConfig.IS_SHOW_LOG){
            Log.i(TAG, msg!!)
        }
    }

    fun e(TAG: String?, msg: String?){
        if (RetrofitMYAdsConfig.IS_SHOW_LOG){
            Log.e(TAG, msg!!)
        }
    }

    fun v(TAG: String?, msg: String?){
        if (RetrofitMYAdsConfig.IS_SHOW_LOG){
            Log.v(TAG, msg!!)
        }
    }

    fun w(TAG: String?, msg: String?){
        if (RetrofitMYAdsConfig.IS_SHOW_LOG){
            Log.w(TAG, msg!!)
        }
    }

}
