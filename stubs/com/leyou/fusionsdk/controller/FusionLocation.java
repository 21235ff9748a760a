// Stand-in for the Leyou Fusion ad SDK: a location the app may hand to the SDK.
package com.leyou.fusionsdk.controller;

public class FusionLocation {
    public double latitude;
    public double longitude;
}
