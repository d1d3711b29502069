/*
 * Stateless helper: getMimeType takes the extension from the path, as png from a/b.png, then looks
 * it up in Android's MIME table.
 */
package com.garvevo.mobilesdk.publisher.cache;

import android.webkit.MimeTypeMap;

/**
 * File helpers for cached ad resources.
 */
public class CacheFiles
{

    private CacheFiles()
    {
    }

    /**
     * The MIME type for the file's extension, null where it is unknown.
     */
    public static String getMimeType(String path)
    {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
    }
}
