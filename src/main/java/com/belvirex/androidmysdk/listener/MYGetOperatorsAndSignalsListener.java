/*
 * Delivers an Operators object together with an integer result code in one callback.
 */
package com.belvirex.androidmysdk.listener;

import com.belvirex.androidmysdk.bean.Operators;

/**
 * Operator and signal callback
 *
 */
public interface MYGetOperatorsAndSignalsListener {

    void onResult(Operators operators, int resultCode);
}
