/*
 * Persists string values as UTF-8 files, each named after its URL-encoded key, in an "ACache"
 * folder under the app cache directory. Every get call makes a new handle on that same folder, so
 * all instances see the same data.
 */
package com.jalvovan.tbr.lhdke.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small string store: one file a key in the app's cache folder "ACache".
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) throws UnsupportedEncodingException {
        // URL-encoding turns any key into one flat file name, for example "a/b" becomes "a%2Fb".
        return new File(dir, URLEncoder.encode(key, "UTF-8"));
    }

    public void put(String key, String value) {
        // Created on each write because the cache folder's contents can be removed between writes.
        dir.mkdirs();
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The value stored under key, or null when there is none. */
    public String getAsString(String key) {
        try {
            File file = file(key);
            // A read error is logged and reported as null, the same as a missing key.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
