/*
 * Converts the current row of a SQLite cursor into the SDK's model objects, with one static method
 * for each of the ads, resource, cache and offline_events tables. Each method looks columns up by
 * name, so the cursor must come from a query that returned every column the method reads, and it
 * must be positioned on a row. Most enum columns of an ad tolerate unknown text by logging it and
 * leaving the field unset. Animation, the offline event type and the signal list let parsing
 * exceptions reach the caller.
 */
package com.garvevo.mobilesdk.publisher.storage;

import android.database.Cursor;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEvent;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEventType;
import com.garvevo.mobilesdk.publisher.display.model.Resource;
import com.garvevo.mobilesdk.publisher.display.model.ResponseAction;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.display.model.ViewIdList;

import java.util.StringTokenizer;

public class CursorMapper {

    private static final Logger log = Logger.forClass(CursorMapper.class);

    public static AdResponse toAd(Cursor cursor) {
        AdResponse ad = new AdResponse();
        // _id is stored through setId, and cache_id below goes to setCacheId.
        ad.setId(cursor.getInt(cursor.getColumnIndex("_id")));

        String status = cursor.getString(cursor.getColumnIndex("status"));
        if (status != null) {
            try {
                // A null status leaves the result type unset; text that is not a ResultType
                // constant name makes valueOf throw, which is logged and skipped.
                ad.setResultType(ResultType.valueOf(status));
            } catch (Exception e) {
                log.warn("Invalid ad status: " + status);
            }
        }

        String type = cursor.getString(cursor.getColumnIndex("type"));
        if (type != null) {
            try {
                ad.setAdType(AdType.valueOf(type));
            } catch (Exception e) {
                log.warn("Invalid ad type: " + type);
            }
        }

        String mediationPartner = cursor.getString(cursor.getColumnIndex("mediation_partner"));
        if (mediationPartner != null) {
            try {
                ad.setMediationPartner(MediationPartner.fromName(mediationPartner));
            } catch (Exception e) {
                log.warn("Invalid ad type: " + mediationPartner);
            }
        }

        String mediationAction = cursor.getString(cursor.getColumnIndex("mediation_action"));
        if (mediationAction != null) {
            try {
                ad.setAction(ResponseAction.valueOf(mediationAction));
            } catch (Exception e) {
                log.warn("Invalid mediation action: " + mediationAction);
            }
        }

        String animation = cursor.getString(cursor.getColumnIndex("animation"));
        // Unlike the columns above, this valueOf is not wrapped in a try, so unknown animation
        // text throws IllegalArgumentException out of toAd; only SQL NULL maps to no transition.
        ad.setTransition(animation == null ? null : AnimationType.valueOf(animation));

        ad.setCacheId(cursor.getInt(cursor.getColumnIndex("cache_id")));
        // Every ad read from storage is marked cacheable, regardless of any column.
        ad.setCacheable(true);
        ad.setAdSnippet(cursor.getString(cursor.getColumnIndex("html_content")));

        // -1 means no refresh interval
        int refreshRate = cursor.getInt(cursor.getColumnIndex("refresh_interval"));
        ad.setRefreshRate(refreshRate != -1 ? refreshRate : null);

        // Column names differ from the fields they fill: resources_path feeds the impression URL,
        // html_uri the click-tracking URL and ad_count_url the callback URL, so a writer must
        // store the values in these same columns.
        ad.setImpressionUrl(cursor.getString(cursor.getColumnIndex("resources_path")));
        ad.setReceivedTime(cursor.getLong(cursor.getColumnIndex("timestamp")));
        ad.setExpirationTime(cursor.getLong(cursor.getColumnIndex("expiration_date")));
        // Any nonzero value, not just 1, means offline display is allowed.
        ad.setOfflineEnabled(cursor.getInt(cursor.getColumnIndex("allow_offline_display")) != 0);
        ad.setClickTrackingUrl(cursor.getString(cursor.getColumnIndex("html_uri")));
        ad.setCallbackUrl(cursor.getString(cursor.getColumnIndex("ad_count_url")));
        ad.setDeliveryId(cursor.getString(cursor.getColumnIndex("delivery_id")));
        ad.setCacheSize(cursor.getInt(cursor.getColumnIndex("cache_size")));
        ad.setManifestUrl(cursor.getString(cursor.getColumnIndex("manifest_url")));
        ad.setFailedMediationProviders(cursor.getString(cursor.getColumnIndex("failed_mediation_providers")));

        String metadataSignals = cursor.getString(cursor.getColumnIndex("metadata_signals"));
        if (metadataSignals != null) {
            // Creates the signals holder only when the ad has none, then replaces its view ids
            // with the parsed list.
            if (ad.getSignals() == null) {
                ad.setSignals(new ViewIdList());
            }

            ad.getSignals().setViewIds(parseIntList(metadataSignals));
        }

        ad.setDebugValue(cursor.getString(cursor.getColumnIndex("ad_debug_value")));

        return ad;
    }

    // Parses a '|'-separated list of integers.
    private static int[] parseIntList(String s) {
        // Trace: "3|17|42" gives [3, 17, 42]; empty separators are skipped, so "3||42" gives [3,
        // 42] and "" gives an empty array. A non-numeric token makes Integer.parseInt throw
        // NumberFormatException out of toAd.
        StringTokenizer st = new StringTokenizer(s, "|");
        int[] result = new int[st.countTokens()];
        int index = 0;

        while (st.hasMoreTokens()) {
            result[index] = Integer.parseInt(st.nextToken());
            index++;
        }

        return result;
    }

    public static Resource toResource(Cursor cursor) {
        return new Resource(cursor.getInt(cursor.getColumnIndex("adid")),
                cursor.getString(cursor.getColumnIndex("orginal_url")),
                cursor.getString(cursor.getColumnIndex("local_file")));
    }

    public static EventKey toPlacement(Cursor cursor) {
        EventKey eventKey = new EventKey(cursor.getString(cursor.getColumnIndex("placement_ID")));
        // The row _id goes into the timestamp field, where migratePlacementIds also parks it, so
        // getTimestamp on the result gives the cache row id that ads reference through cache_id.
        eventKey.setTimestamp(cursor.getInt(cursor.getColumnIndex("_id")));

        return eventKey;
    }

    public static OfflineEvent toOfflineEvent(Cursor cursor) {
        OfflineEvent event = new OfflineEvent();
        event.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        // A null type makes valueOf throw NullPointerException and unknown text throws
        // IllegalArgumentException; neither is caught here.
        event.setType(OfflineEventType.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
        event.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        event.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        return event;
    }

}
