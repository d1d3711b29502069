/*
 * Builds the cache root paths and the per-ad folders that CacheCleaner later scans and deletes.
 */
package com.garvevo.mobilesdk.publisher.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CachePaths {

    public static String getCacheDirectory( Context context, boolean external) {
        final StringBuilder extCacheDir = new StringBuilder();
        if (external) {
            extCacheDir.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append("/Android/data/").append(context.getPackageName());
        } else {
            // The parent of the app's cache dir is its data dir, so this branch yields <data
            // dir>/cache.
            extCacheDir.append(context.getCacheDir().getParent());
        }
        extCacheDir.append("/cache");
        return extCacheDir.toString();
    }

    public static String createCacheDirectory(Context context, boolean external, int cacheId) throws CacheException {
        // The folder name carries its expiry time, one week from now.
        final String extCacheDir = getCacheDirectory(context, external) + "/" +cacheId + "_" + (System.currentTimeMillis() + 604800000L);
        final File cacheFolder = new File(extCacheDir);
        // An existing folder is reused; only a failed mkdirs raises CacheException.
        if (!cacheFolder.exists()) {
            if(!cacheFolder.mkdirs()) {
                throw new CacheException("Cache directory could not be created.");
            }
        }
        return extCacheDir;
    }

}
