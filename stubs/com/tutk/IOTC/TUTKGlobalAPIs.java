// A stand-in for the TUTK SDK's TUTKGlobalAPIs (native): keeps the region the SDK was set to.
package com.tutk.IOTC;

public class TUTKGlobalAPIs {
    private static TUTKRegion sRegion = TUTKRegion.REGION_ALL;

    public static int TUTK_SDK_Set_Region(TUTKRegion region) {
        sRegion = region;
        return 0;
    }

    public static TUTKRegion getRegion() {
        return sRegion;
    }
}
