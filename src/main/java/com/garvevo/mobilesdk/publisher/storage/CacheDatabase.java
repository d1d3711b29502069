/*
 * Defines the SQLite schema for cached ads, their cache containers, offline events and downloaded
 * resources, and migrates older on-device databases to it. SQLiteOpenHelper calls onCreate for a
 * new file and onUpgrade when the stored version is below the one passed to the constructor.
 * onUpgrade chains per-version steps, and any failure, or a version no step matches, falls back to
 * dropping and recreating every table. CREATE_ADS_TABLE is shared by onCreate and rebuildTables,
 * so fresh and rebuilt databases get identical ads tables.
 */
package com.garvevo.mobilesdk.publisher.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;
import com.garvevo.mobilesdk.publisher.display.model.ResponseAction;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CacheDatabase extends SQLiteOpenHelper {

    private static final Logger log = Logger.forClass(CacheDatabase.class);

    /**
     * Includes every column the ALTER steps add (mediation_action, failed_mediation_providers,
     * metadata_signals, ad_debug_value), so a new column belongs both here and in a new upgrade
     * step. mediation_action defaults to the text of ResponseAction.CALL_AGAIN, which CursorMapper
     * turns back into the enum with valueOf.
     */
    private static final String CREATE_ADS_TABLE = "CREATE TABLE ads (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "type TEXT, "
            + "status TEXT, "
            + "animation TEXT, "
            + "cache_id INTEGER, "
            + "html_content TEXT, "
            + "html_uri TEXT, "
            + "refresh_interval INTEGER, "
            + "resources_path TEXT, "
            + "timestamp INTEGER, "
            + "expiration_date INTEGER, "
            + "allow_offline_display INTEGER, "
            + "ad_count_url TEXT DEFAULT NULL, "
            + "delivery_id TEXT DEFAULT NULL, "
            + "manifest_url TEXT DEFAULT NULL, "
            + "mediation_partner TEXT DEFAULT NULL, "
            + "cache_size INTEGER,"
            + "mediation_action TEXT DEFAULT '" + ResponseAction.CALL_AGAIN + "', "
            + "failed_mediation_providers TEXT DEFAULT NULL, "
            + "metadata_signals TEXT DEFAULT NULL, "
            + "ad_debug_value TEXT DEFAULT NULL"
            + ");";

    public CacheDatabase(Context context) {
        // Version 6 is the schema this class creates; raising it makes SQLiteOpenHelper call
        // onUpgrade with the device's stored version as oldVersion.
        super(context, "cache.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        log.debug("onCreate() called.");

        database.execSQL("CREATE TABLE cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "placement_ID TEXT"
                + ");");

        database.execSQL(CREATE_ADS_TABLE);

        database.execSQL("CREATE TABLE offline_events (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "url TEXT, "
                + "timestamp INTEGER DEFAULT 0, "
                + "type TEXT"
                + ");");

        database.execSQL("CREATE TABLE resource (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "orginal_url TEXT, "
                + "adid INTEGER DEFAULT 0, "
                + "local_file TEXT"
                + ");");

        // Orders resource rows by adid, then orginal_url, matching a search on both. The column is
        // spelled orginal_url here and in CursorMapper, so both must change together.
        database.execSQL("CREATE INDEX RESOURCE_INDEX ON resource (adid, orginal_url);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        try {
            // Stays false only when no step below matches, for example an oldVersion of 6 or
            // higher, which sends control to the destructive rebuild.
            boolean automaticallyUpdated = false;

            log.debug(MessageFormat.format("Updating cache database from version {0} to {1}.", oldVersion, newVersion));

            // The steps are cumulative and run in ascending order. The step for 4 rebuilds every
            // table in the current schema, so a database at version 3 runs that step alone.
            if (oldVersion < 2) {
                addMediationColumns(database);
                automaticallyUpdated = true;
            }

            if (oldVersion < 3) {
                migratePlacementIds(database, oldVersion, newVersion);
                automaticallyUpdated = true;
            }

            // The rebuilt ads table already carries metadata_signals and ad_debug_value, which is
            // why the two later steps exclude versions below 4; running those ALTERs again would
            // fail on duplicate columns and end in the catch below.
            if (oldVersion < 4) {
                rebuildTables(database, oldVersion, newVersion);
                automaticallyUpdated = true;
            }

            // Trace: oldVersion 4 runs this step and the next, adding metadata_signals, then
            // ad_debug_value; oldVersion 5 skips this step and runs only the next.
            if (oldVersion == 4) {
                addMetadataColumns(database, oldVersion, newVersion);
                automaticallyUpdated = true;
            }

            if (oldVersion >= 4 && oldVersion < 6) {
                addAdDebugValueColumn(database, oldVersion, newVersion);
                automaticallyUpdated = true;
            }

            if (!automaticallyUpdated) {
                log.warn("Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data and recreate the databse.");
                recreateSchema(database);
            }

        } catch (Throwable e) {
            log.debug("Could not migrate DB.", e);
            log.debug("Cleaning the database and setting up new structure.");
            recreateSchema(database);
        }
    }

    private void addMediationColumns(SQLiteDatabase database) {
        log.debug("Adding mediation action column to ads table.");
        database.execSQL("ALTER TABLE ads ADD COLUMN "
                + "mediation_action TEXT DEFAULT '" + ResponseAction.CALL_AGAIN
                + "';");
        database.execSQL("ALTER TABLE ads ADD COLUMN "
                + "failed_mediation_providers TEXT DEFAULT NULL;");
    }

    private void addMetadataColumns(SQLiteDatabase database, int oldVersion, int newVersion) {
        log.debug("Adding metadata columns to ads table.");
        database.execSQL("ALTER TABLE ads ADD COLUMN "
                + "metadata_signals TEXT DEFAULT NULL;");

    }

    private void addAdDebugValueColumn(SQLiteDatabase database, int oldVersion, int newVersion) {
        log.debug("Adding metadata columns to ads table.");
        database.execSQL("ALTER TABLE ads ADD COLUMN "
                + "ad_debug_value TEXT DEFAULT NULL;");
    }

    /**
     * Drops all four tables and the resource index, then reuses onCreate so the result matches a
     * fresh install.
     */
    private void recreateSchema(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS cache;");
        database.execSQL("DROP TABLE IF EXISTS ads;");
        database.execSQL("DROP TABLE IF EXISTS offline_events;");
        database.execSQL("DROP INDEX RESOURCE_INDEX;");
        database.execSQL("DROP TABLE IF EXISTS resource;");
        CacheDatabase.this.onCreate(database);
    }

    /**
     * Recreates every table with the current definitions and discards all stored ads, caches,
     * offline events and resources. A missing table makes DROP TABLE throw, which the catch in
     * onUpgrade turns into recreateSchema.
     */
    private void rebuildTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        log.debug("Replacing old cache structure to the new one: dropping old entries from cache.");

        database.execSQL("DROP TABLE ads;");
        database.execSQL("DROP TABLE cache;");
        database.execSQL("DROP TABLE offline_events;");
        database.execSQL("DROP TABLE resource;");

        database.execSQL("CREATE TABLE cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                 + "placement_ID TEXT"
                                 + ");");

        database.execSQL(CREATE_ADS_TABLE);

        database.execSQL("CREATE TABLE offline_events (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                 + "url TEXT, "
                                 + "timestamp INTEGER DEFAULT 0, "
                                 + "type TEXT"
                                 + ");");

        database.execSQL("CREATE TABLE resource (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                 + "orginal_url TEXT, "
                                 + "adid INTEGER DEFAULT 0, "
                                 + "local_file TEXT"
                                 + ");");

        // Dropping the resource table also removed its old index, so creating the index again does
        // not collide.
        database.execSQL("CREATE INDEX RESOURCE_INDEX ON resource (adid, orginal_url);");
    }

    // Rebuilds the cache table keyed by a single placement identifier and re-links the ads to the new cache ids.
    private void migratePlacementIds(SQLiteDatabase database, int oldVersion, int newVersion) {
        log.debug("Replacing old cache structure to the new one, based on a single placement identifier.");

        List<EventKey> cacheItems = new ArrayList<>();

        Cursor cacheCursor = null;

        try {

            // Reads the old cache rows in ascending _id order. The alias, domain, network_id and
            // subnetwork_id columns belong to the old layout, and EventKey.buildKey combines them
            // into the single key.
            cacheCursor = database.query(true, "cache",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "_id",
                    null);

            if (cacheCursor.moveToFirst()) {
                do {
                    long id = cacheCursor.getInt(cacheCursor.getColumnIndex("_id"));

                    String alias = cacheCursor.getString(cacheCursor.getColumnIndex("alias"));
                    String domain = cacheCursor.getString(cacheCursor.getColumnIndex("domain"));
                    int networkId = cacheCursor.getInt(cacheCursor.getColumnIndex("network_id"));
                    int subnetWorkId = cacheCursor.getInt(cacheCursor.getColumnIndex("subnetwork_id"));
                    EventKey eventKey = new EventKey(
                            EventKey.buildKey(domain, alias, networkId, subnetWorkId));
                    // The old row id is parked in the timestamp field, so it survives the table
                    // drop and can still locate the ads that point at it.
                    eventKey.setTimestamp(id);

                    cacheItems.add(eventKey);
                } while (cacheCursor.moveToNext());
            }
        } finally {
            if (cacheCursor != null) {
                cacheCursor.close();
            }
        }

        // Every old row must already be copied into cacheItems and the cursor closed before this
        // drop, since the loop below rebuilds the table from that list.
        database.execSQL("DROP TABLE cache;");

        database.execSQL("CREATE TABLE cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "placement_ID TEXT"
                + ");");

        for (EventKey item : cacheItems) {

            ContentValues values = new ContentValues();
            values.put("placement_ID", item.getKey());

            long oldId = item.getTimestamp();
            // Trace: an old row with _id 7 is inserted, insertOrThrow returns its new id, say 1,
            // and every ads row with cache_id 7 is then updated to 1. A failed insert throws, and
            // onUpgrade's catch handles it.
            long newKey = database.insertOrThrow("cache", null, values);

            ContentValues updatedKey = new ContentValues();
            updatedKey.put("cache_id", newKey);

            database.update("ads", updatedKey, "cache_id = " + oldId, null);
        }
    }

    @Override
    public void close() {
        // Only delegates to SQLiteOpenHelper.close, which closes the open database.
        super.close();
    }

}
