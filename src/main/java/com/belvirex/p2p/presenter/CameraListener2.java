package com.belvirex.p2p.presenter;

import java.io.File;

/**
 * Told by the player when a snapshot has been written: where, whether the album is to be
 * updated, and which of the three purposes it was taken for.
 */
public interface CameraListener2 {
    void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File snapshotFile, boolean flag1, boolean flag2, boolean flag3);
}
