/*
 * Keeps one row per placement id in the "cache" table and hands it out as an EventKey whose
 * timestamp holds that row's id, which SqliteAdStorage then uses as the cache_id of its ads.
 * saveCache is a get-or-create built on findByPlacementId; both are synchronized on the instance,
 * so the lookup and the insert run as one step for callers sharing the object.
 */
package com.garvevo.mobilesdk.publisher.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;
import com.garvevo.mobilesdk.publisher.persistence.AdRepository;
import com.garvevo.mobilesdk.publisher.persistence.CacheRepository;

public class SqliteCacheStorage implements CacheRepository {
    private SQLiteOpenHelper database;
    private AdRepository adStorage;

    public SqliteCacheStorage(SQLiteOpenHelper database, AdRepository adStorage) {
        this.database = database;
        this.adStorage = adStorage;
    }

    public synchronized EventKey findByPlacementId(String placementId) throws SdkException {
        Cursor cursor = null;
        try {
            // The placement id is bound as an argument, and ordering by _id makes the earliest
            // matching row win if several exist.
            cursor = database.getReadableDatabase().query(true, "cache", null, "placement_ID=?",
                    new String[]{String.valueOf(placementId)}, null, null, "_id", null);
            if (cursor.moveToFirst()) {
                return CursorMapper.toPlacement(cursor);
            }
        } catch (Exception e) {
            throw new SdkException("Failed to get cache.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public synchronized EventKey saveCache(EventKey event) throws SdkException {
        // The nested call re-enters this object's monitor, so no other saveCache on the same
        // instance can insert between the lookup and the insert.
        EventKey cached = findByPlacementId(event.getKey());
        if (cached == null) {
            try {
                ContentValues values = new ContentValues();
                values.put("placement_ID", event.getKey());
                long cacheId = database.getWritableDatabase().insertOrThrow("cache", null, values);
                // The new row id becomes the key's timestamp; when a row already exists, the
                // stored key is returned instead and the passed-in event is left unchanged.
                event.setTimestamp(cacheId);
                return event;
            } catch (Exception e) {
                throw new SdkException("Failed to create cache.", e);
            }
        }
        return cached;
    }

}
