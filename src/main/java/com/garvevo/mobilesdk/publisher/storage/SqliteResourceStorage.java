/*
 * Records, for each ad row id and original url, the local file a resource was saved to, in the
 * "resource" table. saveResource always inserts a new row, findResource returns the first row for
 * the ad and url, or null, and deleteResources removes every row of one ad. Unlike the other
 * storage classes, these methods are not synchronized.
 */
package com.garvevo.mobilesdk.publisher.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.Resource;
import com.garvevo.mobilesdk.publisher.persistence.ResourceRepository;

/**
 * Stores resources in the "resource" table, keyed by the ad row id that getId returns.
 */
public class SqliteResourceStorage implements ResourceRepository {
    private static Logger log = Logger.forClass(SqliteResourceStorage.class);

    private SQLiteOpenHelper database;

    public SqliteResourceStorage(SQLiteOpenHelper database) {
        this.database = database;
    }

    @Override
    public Resource findResource(AdResponse ad, String url) throws SdkException {
        Resource resource = null;
        Cursor cursor = null;
        try {
            // The ad id is concatenated into the filter while the url is bound through the "?"
            // argument.
            String filter = "adid=" + ad.getId() + " AND orginal_url = ?";
            cursor = database.getReadableDatabase().query(true, "resource", null, filter,
                    new String[]{String.valueOf(url)}, null, null, "_id", null);
            // If the same ad and url were saved twice, ordering by _id returns the earlier row.
            if (cursor.moveToFirst()) {
                resource = CursorMapper.toResource(cursor);
            }
        } catch (Exception e) {
            throw new SdkException("Failed to get Resource.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Logs only whether a match was found, not the local file.
        log.debug("Found resource " + (resource != null) + " for: " + ad.getId() + ", url: " + url);
        return resource;
    }

    @Override
    public void saveResource(Resource resource) throws SdkException {
        try {
            ContentValues values = new ContentValues();
            values.put("adid", resource.getAdId());
            values.put("orginal_url", resource.getOriginalUrl());
            values.put("local_file", resource.getLocalFile());
            // No existing row is checked first, so repeated saves of one pair add further rows.
            database.getWritableDatabase().insertOrThrow("resource", null, values);
            log.debug("Saving resource for ad: " + resource.getAdId() + ", orginal: " + resource.getOriginalUrl());
        } catch (Exception e) {
            throw new SdkException("Failed to create resource.", e);
        }
    }

    @Override
    public void deleteResources(AdResponse ad) throws SdkException {
        try {
            // The delete returns how many rows matched, which is 0 when the ad had no resources.
            int deleted = database.getWritableDatabase().delete("resource", "adid=" + ad.getId(), null);
            log.debug(deleted + " resources for ad [id: " + ad.getId() + "] have been deleted");
        } catch (Exception e) {
            throw new SdkException("Failed to delete resource.", e);
        }
    }

}
