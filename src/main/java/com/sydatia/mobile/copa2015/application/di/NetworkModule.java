/*
 * Builds the app's network-backed services: each provider method turns a Retrofit interface into a
 * REST proxy through createRetrofitService and wraps it in the matching service class. The
 * LanguageController and AppStateProvider are handed in where that class needs them. Every proxy
 * gets its own HmacSigner and RestAdapter, and all of them share the base URL lookup and the
 * CopaApplication given to the constructor.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.AppStateProvider;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.NewsSource;
import com.sydatia.mobile.copa2015.application.core.VideosService;
import com.sydatia.mobile.copa2015.common.hmac.HmacSigner;
import com.sydatia.mobile.copa2015.common.hmac.SigningClient;
import com.sydatia.mobile.copa2015.matches.MatchesRetrofitAPI;
import com.sydatia.mobile.copa2015.matches.MatchesService;
import com.sydatia.mobile.copa2015.news.NewsRepository;
import com.sydatia.mobile.copa2015.news.NewsRetrofiAPI;
import com.sydatia.mobile.copa2015.videos.VideosRetrofitAPI;
import com.sydatia.mobile.copa2015.videos.VideosServiceImpl;

import javax.inject.Singleton;

import retrofit.RestAdapter;

public class NetworkModule {
    /**
     * Only used to build each HmacSigner.
     */
    private final CopaApplication application;

    public NetworkModule(CopaApplication application) {
        this.application = application;
    }

    @Singleton
    VideosService provideVideosService() {
        return new VideosServiceImpl(createRetrofitService(VideosRetrofitAPI.class));
    }

    @Singleton
    NewsSource provideNewsService(LanguageController languageController) {
        return new NewsRepository(createRetrofitService(NewsRetrofiAPI.class), languageController);
    }

    @Singleton
    MatchRepository provideMatchesService(LanguageController languageController, AppStateProvider appStateProvider) {
        return new MatchesService(createRetrofitService(MatchesRetrofitAPI.class), languageController, appStateProvider);
    }

    /**
     * Each call builds a new signer and RestAdapter, so services never share a client; clazz must
     * be a Retrofit interface, since create returns a proxy that implements it.
     */
    private <T> T createRetrofitService(Class<T> clazz) {
        HmacSigner signer = new HmacSigner(application);

        // The base URL is the system property copa.api.url, read when the service is built. It
        // serves both SigningClient, which signs what follows it, and setEndpoint.
        String baseUrl = System.getProperty("copa.api.url", "http://api.example");
        // Request logging at BASIC covers the request line and response status, not bodies.
        return new RestAdapter.Builder()
                .setClient(new SigningClient(signer, baseUrl))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(baseUrl)
                .build()
                .create(clazz);
    }
}
