/*
 * File helpers. createFile makes sure the directory exists and leaves a new, empty file at the
 * path, replacing any existing one. getJsonObjectFromFile parses a UTF-8 JSON file into the given
 * class with Gson.
 */
package com.belvirex.basic.util;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Remark: 文件工具
 */
public class FileUtils {

    /**
     * 在目录下建（或重建为空的）文件，目录不存在时一并创建
     */
    public static File createFile(String dirPath, String name) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdirs failed: " + dirPath);
        }
        File file = new File(dir, name);
        // The old file is deleted first, so its contents are gone even if createNewFile then
        // fails.
        if (file.exists() && !file.delete()) {
            throw new IOException("delete failed: " + file);
        }
        if (!file.createNewFile()) {
            throw new IOException("create failed: " + file);
        }
        return file;
    }

    /**
     * 读取 json 文件为对象，失败返回 null
     */
    public static <T> T getJsonObjectFromFile(String path, Class<T> cls) {
        // Any failure, such as a missing file or malformed JSON, is printed and returns null. An
        // empty file also gives null from Gson.
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
