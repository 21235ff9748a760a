/*
 * Reuses the firmware upgrade progress dialog unchanged for algorithm package upgrades.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * Algorithm package upgrade progress (0 to 100).
 */
public class UpgradeAlgorithmDialog extends UpgradeDialog {

    public UpgradeAlgorithmDialog(Context context) {
        super(context);
    }
}
