// Stand-in for the leo618 zip library (com.leo618.zip, not served by Maven Central): only the members this
// app calls.
// Unzips with java.util.zip on a background thread; entry names are read as UTF-8, then as GBK.
// Not reproduced: password-protected archives and zipping.
package com.leo618.zip;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Extracts every entry of targetZipFilePath into destinationFolderPath (created if missing). */
    public static void unzip(final String targetZipFilePath, final String destinationFolderPath, final IZipCallback callback) {
        if (callback != null) {
            MAIN.post(callback::onStart);
        }
        new Thread(() -> {
            boolean success;
            try {
                try {
                    extract(targetZipFilePath, destinationFolderPath, StandardCharsets.UTF_8, callback);
                } catch (IllegalArgumentException malformedName) {
                    extract(targetZipFilePath, destinationFolderPath, Charset.forName("GBK"), callback);
                }
                success = true;
            } catch (IOException | RuntimeException e) {
                success = false;
            }
            final boolean result = success;
            if (callback != null) {
                MAIN.post(() -> callback.onFinish(result));
            }
        }, "ZipManager-unzip").start();
    }

    private static void extract(String zipPath, String destPath, Charset charset, IZipCallback callback) throws IOException {
        File destDir = new File(destPath);
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("Cannot create " + destPath);
        }
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(new File(zipPath), charset)) {
            int total = Math.max(zipFile.size(), 1);
            int done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("Entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("Cannot create " + out);
                    }
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Cannot create " + parent);
                    }
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                final int percent = ++done * 100 / total;
                if (callback != null && percent != lastPercent) {
                    lastPercent = percent;
                    MAIN.post(() -> callback.onProgress(percent));
                }
            }
        }
    }
}
