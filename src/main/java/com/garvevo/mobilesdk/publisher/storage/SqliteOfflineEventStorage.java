/*
 * Queues OfflineEvent records in the "offline_events" table. insertEvent writes the url, timestamp
 * and type name and gives the event its row id, getAllEvents reads every event back in row id
 * order, and deleteEvent removes one by that id. Each method is synchronized on the instance and
 * wraps failures in SdkException.
 */
package com.garvevo.mobilesdk.publisher.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEvent;
import com.garvevo.mobilesdk.publisher.persistence.OfflineEventRepository;

import java.util.ArrayList;
import java.util.List;

public class SqliteOfflineEventStorage implements OfflineEventRepository {
    private SQLiteOpenHelper database;

    public SqliteOfflineEventStorage(SQLiteOpenHelper database) {
        this.database = database;
    }

    @Override
    public synchronized void deleteEvent(OfflineEvent event) throws SdkException {
        try {
            // An event whose id matches no row deletes nothing and raises no error.
            database.getWritableDatabase().delete("offline_events", "_id=" + event.getId(), null);
        } catch (Exception e) {
            throw new SdkException("Failed to delete event.", e);
        }
    }

    @Override
    public synchronized List<OfflineEvent> getAllEvents() throws SdkException {
        List<OfflineEvent> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            // An empty table yields an empty list rather than null.
            cursor = database.getReadableDatabase().query(true, "offline_events", null, null, null, null, null, "_id", null);
            if (cursor.moveToFirst()) {
                do {
                    events.add(CursorMapper.toOfflineEvent(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new SdkException("Failed to retrieve offline events.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    @Override
    public synchronized OfflineEvent insertEvent(OfflineEvent event) throws SdkException {
        try {
            ContentValues values = new ContentValues();
            values.put("url", event.getUrl());
            values.put("timestamp", event.getTimestamp());
            // A null type makes name() throw, which the catch turns into an SdkException, so no
            // row is written.
            values.put("type", event.getType().name());
            long id = database.getWritableDatabase().insertOrThrow("offline_events", null, values);
            // Setting the id here is what lets deleteEvent find this row later.
            event.setId(id);
            return event;
        } catch (Exception e) {
            throw new SdkException("Failed to save offline event.", e);
        }
    }

}
