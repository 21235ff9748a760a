// A stand-in for the TUTK SDK's FaceInfo: one face file held by a device.
package com.tutk.rdt;

public class FaceInfo {
    public String name;
    public String path;
    public int size;
}
