// A small replacement for the TUTK SDK's RecordHelper: appends bytes to a file.
package com.tutk.util;

import java.io.FileOutputStream;
import java.io.IOException;

public class RecordHelper {
    public static void appendToFile(String path, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(path, true)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
