/*
 * Deletes files and directory trees, prunes entries older than seven days, reads whole files into
 * memory and zips a folder tree. deleteFile and cleanDirectory call each other, so a directory is
 * emptied before it is removed. zipFolder walks the tree through zipFile, writing one entry per
 * directory and per file. Most failures are reported as false or null rather than thrown.
 */
package com.belvirex.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件、目录的增删与压缩
 */
public class MyFileUtil {

    /**
     * 日志等文件保留天数
     */
    private static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public static boolean isFileExits(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // A null path gives false.
        return path != null && deleteFile(new File(path));
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // File.delete removes only empty directories, hence the recursive clean first.
        if (file.isDirectory()) {
            cleanDirectory(file);
        }
        // False if this file, or a directory with children left in it, could not be deleted.
        return file.delete();
    }

    /**
     * 清空目录，保留目录本身
     */
    public static void cleanDirectory(File dir) {
        // A null or non-directory argument does nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
    }

    /**
     * 删除目录下超过保留天数的文件
     */
    public static void deleteOldFiles(String dirPath) {
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            // Age is judged by lastModified. An old directory is deleted with its whole tree,
            // whatever the ages of the files inside it.
            if (now - f.lastModified() > KEEP_MILLIS) {
                deleteFile(f);
            }
        }
    }

    public static byte[] path2ByteArray(String path) {
        // Holds the whole file in memory and returns null for a missing or unreadable file, which
        // DecryptUtil treats as failure.
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把目录压缩为 zip 文件
     */
    public static boolean zipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // Entries are rooted at the source folder's name, so unzipping recreates the folder:
            // logs/a.txt is stored as "logs/a.txt".
            zipFile(src, src.getName(), zip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void zipFile(File file, String name, ZipOutputStream zip) throws Exception {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // An explicit entry ending in "/" keeps empty directories in the archive.
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            if (files != null) {
                for (File f : files) {
                    zipFile(f, name + "/" + f.getName(), zip);
                }
            }
            return;
        }
        // The file is opened before its entry is started, so an unreadable file throws before any
        // entry is written for it.
        try (InputStream in = new FileInputStream(file)) {
            zip.putNextEntry(new ZipEntry(name));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zip.write(buffer, 0, len);
            }
            zip.closeEntry();
        }
    }
}
