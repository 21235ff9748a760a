// Stand-in for the AnyThink (TopOn) ad SDK: a custom skip button of a splash ad.
package com.anythink.splashad.api;

public class ATSplashSkipInfo {
}
