/*
 * Holds the SDK's storage objects as process-wide statics. connect builds one CacheDatabase and
 * shares it among the repositories it creates, alongside a FlagStore, and the getters hand out
 * those instances. Before connect runs, each getter returns null, so connect must be called first.
 * Later connect calls do nothing and keep the objects built from the first Context.
 */
package com.garvevo.mobilesdk.publisher.persistence;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.storage.CacheDatabase;
import com.garvevo.mobilesdk.publisher.storage.SqliteAdStorage;
import com.garvevo.mobilesdk.publisher.storage.SqliteCacheStorage;
import com.garvevo.mobilesdk.publisher.storage.SqliteOfflineEventStorage;
import com.garvevo.mobilesdk.publisher.storage.SqliteResourceStorage;

public class PersistenceClient {

    private static final Logger log = Logger.forClass(PersistenceClient.class);

    private static boolean isConnected;

    private static CacheRepository cacheRepository;
    private static AdRepository adRepository;
    private static OfflineEventRepository offlineEventRepository;
    private static ResourceRepository resourceRepository;
    private static FlagStore flagStore;

    public static void connect(Context context) {

        if (!isConnected) {
            CacheDatabase database = new CacheDatabase(context);
            flagStore = new FlagStore(context);
            // Built before the cache storage because SqliteCacheStorage receives it as a
            // constructor argument.
            adRepository = new SqliteAdStorage(database);
            cacheRepository = new SqliteCacheStorage(database, adRepository);
            offlineEventRepository = new SqliteOfflineEventStorage(database);
            resourceRepository = new SqliteResourceStorage(database);
            log.debug("PersistenceClient connected!");
            // Set last, so a constructor that throws leaves the client unconnected and a later
            // connect call rebuilds everything.
            isConnected = true;
        }
    }

    public static FlagStore getFlagStore() {
        return flagStore;
    }

    public static CacheRepository getCacheRepository() {
        return cacheRepository;
    }

    public static AdRepository getAdRepository() {
        return adRepository;
    }

    public static OfflineEventRepository getOfflineEventRepository() {
        return offlineEventRepository;
    }

    public static ResourceRepository getResourceRepository() {
        return resourceRepository;
    }

}
