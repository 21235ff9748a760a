// A stand-in for the TUTK Kalay sample's CameraAllChannel: the channels of one device.
package com.tutk.kalay.camera;

import java.util.ArrayList;
import java.util.List;

public class CameraAllChannel {
    public String devUid;
    public List<Integer> channels = new ArrayList<>();
}
