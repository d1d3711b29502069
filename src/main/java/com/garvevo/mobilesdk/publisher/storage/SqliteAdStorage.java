/*
 * Persists ads as rows of the "ads" table through a shared SQLiteOpenHelper, grouping them by a
 * cache_id taken from the EventKey's timestamp. attachToCache inserts a row and gives the ad its
 * row id, after which saveAd and deleteAd address that row by _id. The read methods turn rows back
 * into AdResponse objects with CursorMapper.toAd and close their cursor in a finally block. Every
 * public method is synchronized on the instance, so calls on one storage object never interleave,
 * and any failure surfaces as an SdkException wrapping the cause.
 */
package com.garvevo.mobilesdk.publisher.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;
import com.garvevo.mobilesdk.publisher.persistence.AdRepository;

import java.util.ArrayList;
import java.util.List;

public class SqliteAdStorage implements AdRepository {
    private static Logger log = Logger.forClass(SqliteAdStorage.class);

    /**
     * Each call asks the helper for a readable or writable database rather than caching one here.
     */
    private SQLiteOpenHelper database;

    public SqliteAdStorage(SQLiteOpenHelper database) {
        this.database = database;
    }

    /**
     * The row id returned by the insert is kept through setId, and the cache id through
     * setCacheId. saveAd, deleteAd and the resource lookups find the row again by getId.
     */
    @Override
    public synchronized AdResponse attachToCache(AdResponse ad, EventKey event) throws SdkException {
        try {
            ContentValues values = new ContentValues();
            // cache_id is written only here; putAdValues never sets it, so a later saveAd cannot
            // move an ad to another cache.
            values.put("cache_id", event.getTimestamp());
            putAdValues(ad, values);
            // insertOrThrow raises an exception instead of returning -1, so a failed insert
            // reaches the catch and never leaves the ad with a bogus id.
            long loadTime = database.getWritableDatabase().insertOrThrow("ads", null, values);
            ad.setId(loadTime);
            ad.setCacheId(event.getTimestamp());
            return ad;
        } catch (Exception e) {
            throw new SdkException("Failed to create ad.", e);
        }
    }

    /**
     * Keys left out of values are not touched by saveAd's update, so metadata_signals is put as
     * null when the ad no longer has any signals.
     */
    private void putAdValues(AdResponse ad, ContentValues values) {
        // Enums are stored by name() as text, and a null enum becomes a null column.
        values.put("status", ad.getResultType() == null ? null : ad.getResultType().name());
        AnimationType animation = ad.getTransition();
        values.put("animation", animation == null ? null : animation.name());
        values.put("type", ad.getAdType() == null ? null : ad.getAdType().name());
        values.put("html_content", ad.getAdSnippet());
        // A null refresh rate is written as -1, so this column never receives null from this
        // method.
        values.put("refresh_interval", ad.getRefreshRate() == null ? -1 : ad.getRefreshRate());
        values.put("resources_path", ad.getImpressionUrl());
        values.put("timestamp", ad.getReceivedTime());
        values.put("expiration_date", ad.getExpirationTime());
        // Stored as 1 or 0 because findOldestAd filters on allow_offline_display=1.
        values.put("allow_offline_display", ad.isOfflineEnabled() ? 1 : 0);
        values.put("html_uri", ad.getClickTrackingUrl());
        values.put("ad_count_url", ad.getCallbackUrl());
        values.put("delivery_id", ad.getDeliveryId());
        values.put("manifest_url", ad.getManifestUrl());
        values.put("mediation_partner", ad.getMediationPartner() == null ? null : ad.getMediationPartner().getPartnerName());
        values.put("cache_size", ad.getCacheSize());
        values.put("mediation_action", ad.getAction() != null ? ad.getAction().name() : null);
        values.put("failed_mediation_providers", ad.getFailedMediationProviders());
        // Example: view ids {3, 7, 12} replace the null with "3|7|12", while an empty array or
        // null signals leave it null.
        values.putNull("metadata_signals");
        if (ad.getSignals() != null) {
            if (ad.getSignals().getViewIds() != null && ad.getSignals().getViewIds().length > 0) {
                values.put("metadata_signals", joinIds(ad.getSignals().getViewIds()));
            }
        }
        values.put("ad_debug_value", ad.getDebugValue());
    }

    // Joins the ids with "|" between them.
    private String joinIds(int[] ids) {
        StringBuilder sb = new StringBuilder();
        int len = ids.length;
        // The separator is added only before a following element: {4, 9} gives "4|9", {5} gives
        // "5" and an empty array gives "".
        for(int i = 0; i < len; i++) {
            sb.append(ids[i]);
            if (i < len - 1) {
                sb.append("|");
            }
        }
        return sb.toString();
    }

    @Override
    public synchronized void saveAd(AdResponse ad) throws SdkException {
        try {
            ContentValues values = new ContentValues();
            putAdValues(ad, values);
            // The row is matched by _id from getId; if no row matches, nothing is updated, the
            // returned count is ignored and no exception is thrown.
            database.getWritableDatabase().update("ads", values, "_id = " + ad.getId(), null);
        } catch (Exception e) {
            throw new SdkException("Failed to create ad.", e);
        }
    }

    @Override
    public synchronized void deleteAd(AdResponse ad) throws SdkException {
        try {
            // Only the ads row goes; resource rows keyed by the same id live in the "resource"
            // table and are removed by SqliteResourceStorage.deleteResources.
            database.getWritableDatabase().delete("ads", "_id=" + ad.getId(), null);
            log.debug("Ad with id: " + ad.getId() + " has been deleted");
        } catch (Exception e) {
            throw new SdkException("Failed to delete ad.", e);
        }
    }

    @Override
    public synchronized List<AdResponse> getAdsForCache(EventKey eventKey) throws SdkException {
        try {
            List<AdResponse> ads = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Ordering by _id returns the ads of one cache in row id order; a cache with no
                // rows yields an empty list, not null.
                cursor = database.getReadableDatabase().query(true, "ads", null, "cache_id=" + eventKey.getTimestamp(), null, null, null, "_id", null);
                if (cursor.moveToFirst()) {
                    do {
                        ads.add(CursorMapper.toAd(cursor));
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return ads;
        } catch (Exception e) {
            throw new SdkException("Failed to retrieve ads.", e);
        }
    }

    @Override
    public synchronized int countAds(EventKey eventKey) throws SdkException {
        Cursor cursor = null;
        try {
            cursor = database.getReadableDatabase().query(true, "ads", null, "cache_id=" + eventKey.getTimestamp(), null, null, null, "_id", null);
            // getCount is evaluated before the finally block closes the cursor, so the count
            // returned is taken from the open cursor.
            return cursor.getCount();
        } catch (Exception e) {
            throw new SdkException("Failed to retrieve ad count.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Returns the oldest ad of the cache stored before the given time, or null.
    @Override
    public synchronized AdResponse findOldestAd(EventKey eventKey, long currentTime, boolean allowOfflineDisplay) throws SdkException {
        Cursor cursor = null;
        try {
            // The "timestamp" column holds getReceivedTime(), and the comparison is strict. When
            // allowOfflineDisplay is false, the flag column is not checked at all.
            String filter = "cache_id=" + eventKey.getTimestamp() +
                    " AND " + "timestamp" + "<" + currentTime + (allowOfflineDisplay ? " AND allow_offline_display=1" : "");
            // Sorting ascending by timestamp makes the first row the oldest. Example: with
            // currentTime 1000 and rows at 400, 900 and 1000, the 1000 row is excluded and the 400
            // row is returned.
            cursor = database.getReadableDatabase().query(true, "ads", null, filter, null, null, null, "timestamp", null);
            if (cursor.moveToFirst()) {
                return CursorMapper.toAd(cursor);
            }
        } catch (Exception e) {
            throw new SdkException("Failed to retrieve ad before timestamp.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when the query matched no row.
        return null;
    }

    @Override
    public synchronized List<AdResponse> getAllAds() throws SdkException {
        List<AdResponse> ads = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No filter, so ads of every cache are returned, ordered by _id.
            cursor = database.getReadableDatabase().query(true, "ads", null, null, null, null, null, "_id", null);
            if (cursor.moveToFirst()) {
                do {
                    ads.add(CursorMapper.toAd(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new SdkException("Failed to retrieve ads.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ads;
    }

}
