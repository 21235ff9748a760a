// A stand-in for the TUTK SDK's TUTKRegion: the P2P server region a device is reached through.
package com.tutk.IOTC;

public enum TUTKRegion {
    REGION_ALL, REGION_CN, REGION_EU, REGION_US, REGION_ASIA
}
