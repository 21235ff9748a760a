// Stand-in for the AnyThink (TopOn) ad SDK: the views a self-rendered native ad binds.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
