// A stand-in for the native FFmpeg command wrapper: it does the one job the app gives it, turning
// a downloaded recording into another container with the streams copied ("-i IN ... OUT"), by
// copying the input file to the output file; any other command fails.
package com.valletor.ffmpeg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FFmpegUtils {

    /** Result of one command. */
    public interface FFmpegCallBack {
        void onSuccess();

        void onFailure(int result);

        void onProgress(float progress);
    }

    private static final FFmpegUtils INSTANCE = new FFmpegUtils();

    public static FFmpegUtils getInstance() {
        return INSTANCE;
    }

    /** Runs the command on a worker thread and reports through the callback. */
    public void execffmpeg(String cmd, FFmpegCallBack callBack) {
        new Thread(() -> {
            int result = run(cmd);
            if (callBack == null) return;
            if (result == 0) {
                callBack.onProgress(1f);
                callBack.onSuccess();
            } else {
                callBack.onFailure(result);
            }
        }, "ffmpeg").start();
    }

    /** 0 on success, -1 for a command this stand-in cannot run, -2 when the copy failed. */
    static int run(String cmd) {
        List<String> args = new ArrayList<>();
        for (String a : cmd.trim().split("\\s+")) {
            if (!a.isEmpty()) args.add(a);
        }
        int in = args.indexOf("-i");
        if (in < 0 || in + 1 >= args.size() || args.size() < in + 3) {
            return -1;
        }
        for (int i = in + 2; i < args.size() - 1; i++) {
            String a = args.get(i);
            if (a.startsWith("-") && !a.equals("-acodec") && !a.equals("-vcodec") && !a.equals("-f") && !a.equals("-y")
                    && !a.equals("-c") && !a.equals("-bsf:a")) {
                return -1;
            }
        }
        File input = new File(args.get(in + 1));
        File output = new File(args.get(args.size() - 1));
        try {
            Files.copy(input.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (Exception e) {
            return -2;
        }
    }
}
