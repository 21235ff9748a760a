// Stand-in for the AnyThink (TopOn) ad SDK: the confirmation details of an app download from an ad.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
