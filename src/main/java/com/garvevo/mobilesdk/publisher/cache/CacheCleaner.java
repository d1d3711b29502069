/*
 * Removes cached ad folders from disk. start launches one CacheCleanerTask per process on a new
 * thread. The task uses the package-private helpers to wipe the legacy folder, delete folders of
 * expired ads and sweep unknown folders whose names show they have expired. initLatch and
 * awaitCleanup let other code wait for that pass, which counts the latch down in a finally block.
 */
package com.garvevo.mobilesdk.publisher.cache;

import android.content.Context;
import android.os.Environment;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CacheCleaner {
    final static Logger logger = Logger.forClass(CacheCleaner.class);
    /**
     * Created by initLatch with a count of 1; while null, awaitCleanup returns immediately.
     */
    static CountDownLatch cleanupLatch;

    private CacheCleaner() { }

    /**
     * Directories are emptied depth-first before their own delete, because File.delete fails on a
     * non-empty directory. listFiles returns null for plain files, which are deleted directly.
     * Delete results are not checked.
     */
    private static void deleteFolder(final String folderPath) {
        logger.debug("Deleting the files for an old-ad: " + folderPath);
        File[] files =  new File(folderPath).listFiles();
        if( files != null ){
            for(File f : files){
                if(f.listFiles()!=null){
                    deleteFolder(f.getAbsolutePath());
                }
                f.delete();
            }
        }
    }

    public static void deleteAdFiles(AdResponse ad) {
        // The ad's impression URL is treated as its cache folder path.
        deleteCacheFolder(ad.getImpressionUrl());
    }

    private static void deleteCacheFolder(final String folderPath) {
        // A null path does nothing; otherwise the contents go first, then the folder itself if it
        // still exists.
        if (folderPath != null) {
            deleteFolder(folderPath);
            final File file = new File(folderPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static void initLatch() {
        if (cleanupLatch == null) {
            cleanupLatch = new CountDownLatch(1);
        }
    }

    public static void awaitCleanup() {
        if (cleanupLatch != null) {
            try {
                // Waits at most 30 seconds; timeout and interruption both just return.
                cleanupLatch.await(30, TimeUnit.SECONDS);
            } catch (final InterruptedException ignored) { }
        }
    }

    /**
     * Guards start so only the first call spawns a cleaner thread.
     */
    private static AtomicBoolean started = new AtomicBoolean(false);


    static void cleanLegacyCache(Context context){
        // Removes leftovers of the legacy "garvevo" cache folder under the package folder.
        final String legacyCachePath= Environment.getExternalStorageDirectory()+"/"+context.getPackageName()+"/garvevo";
        File legacyCache = new File(legacyCachePath);
        if (legacyCache.exists()) {
            deleteCacheFolder(legacyCachePath);
        }
    }


    static void cleanExpiredFolders(HashSet<String>savedCacheFiles, String cacheRootPath){
        logger.debug("Checking and cleaning path: " + cacheRootPath);

        File[] foundFolders =  new File(cacheRootPath).listFiles();
        if( foundFolders != null ){
            for(final File foundFolder : foundFolders){
                // Folders still referenced by an ad in the database are never deleted, whatever
                // their names say.
                if (!savedCacheFiles.contains(foundFolder.getAbsolutePath())) {
                    final String expiry = extractExpiry(foundFolder.getAbsolutePath());
                    // A null expiry, meaning the name has no trailing underscore and digits, keeps
                    // the folder.
                    if (expiry != null && Long.valueOf(expiry) <= System.currentTimeMillis()) {
                        logger.debug("Expired cache folder not found in database. Deleting all files for: " + foundFolder.getAbsolutePath());
                        deleteCacheFolder(foundFolder.getAbsolutePath());
                    }
                }
            }
        }
    }

    // Cache folder names end with "_" and their expiry time in milliseconds.
    private static String extractExpiry(String folderPath) {
        // The greedy [\s\S]* makes the last underscore count, and the whole path must end in
        // digits: .../cache/12_5_900 gives 900, while .../12_900/img gives null.
        final Pattern cacheFolderPattern = Pattern.compile("[\\s\\S]*_(\\d*)");
        final Matcher matcher = cacheFolderPattern.matcher(folderPath);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return null;
    }


    public static void start(Context context) {
        // No need to continue if already started.
        if (started.get()) {
            logger.debug("CacheCleaner has already been started.");
        } else {
            logger.debug("CacheCleaner starting up.");
            started.set(true);
            WeakReference<Context> contextRef = new WeakReference<Context>(context);
            Thread cleaner = new Thread(new CacheCleanerTask(context, contextRef));
            cleaner.start();
        }
    }

}
