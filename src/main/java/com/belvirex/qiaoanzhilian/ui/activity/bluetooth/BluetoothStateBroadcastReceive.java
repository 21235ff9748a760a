/*
 * Forwards Bluetooth adapter state changes to the interface given in the constructor. Only the
 * fully off and fully on states produce a call; the turning-on and turning-off states are ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听手机蓝牙开关，关闭、打开时回调 BluetoothStateInterface
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    private final BluetoothStateInterface stateInterface;

    public BluetoothStateBroadcastReceive(BluetoothStateInterface stateInterface) {
        this.stateInterface = stateInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null interface or any other action makes the receiver do nothing.
        if (stateInterface == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // ERROR is the default, so an intent without the state extra matches neither branch.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF) {
            stateInterface.onBluetoothStateOFF();
        } else if (state == BluetoothAdapter.STATE_ON) {
            stateInterface.onBluetoothStateON();
        }
    }
}
