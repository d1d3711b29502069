/*
 * Loads the two video lists for VideosListView and opens a chosen video. loadVideos checks
 * connectivity, shows loading and starts a fetch; results go to showData and then showEmpty, and
 * failures go to showError. The running subscription is kept so that a new fetch or detachView
 * cancels it first. setConfig must be called before loadVideos, because fetchVideos reads the
 * stored request.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import android.content.Context;

import fj.data.Option;

import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.VideosService;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;
import com.sydatia.mobile.copa2015.mvp.base.BasePresenter;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;
import com.sydatia.mobile.copa2015.net.NoConnectionException;
import com.sydatia.mobile.copa2015.ui.model.CopaGoalVideos;
import com.sydatia.mobile.copa2015.ui.model.ListItemType;
import com.sydatia.mobile.copa2015.videos.VideosRequest;

import javax.inject.Inject;

public class VideosListPresenter extends BasePresenter<VideosListView> {

    private final VideosService videosService;
    private final Navigator urlOpener;
    private final SchedulerProvider schedulers;
    private final ConnectionChecker connectivity;
    /**
     * This field has no value until setConfig stores the request built by the activity.
     */
    private Option<VideosRequest> videosRequest;
    
    @Inject
    public VideosListPresenter(VideosService videosService, Navigator urlOpener, SchedulerProvider schedulers, ConnectionChecker connectivity) {
        this.videosService = videosService;
        this.urlOpener = urlOpener;
        this.schedulers = schedulers;
        this.connectivity = connectivity;
    }

    public void setConfig(VideosRequest request) {
        videosRequest = Option.some(request);
    }

    /**
     * Starts as none, so unsubscribing before any fetch does nothing.
     */
    private Option<rx.Subscription> subscription = Option.none();
    
    @Override
    public void detachView() {
        super.detachView();
        // Cancelling after detach stops results from arriving for a view that is gone.
        unsubscribe();
    }

    protected void loadVideos() {
        if(!connectivity.isConnected()) {
            // Without a connection no request is made, and the view gets the error directly.
            view.showError(new NoConnectionException());
        } else {
            view.showLoading(true);
            fetchVideos();
        }
    }

    private void fetchVideos() {
        // Cancels any earlier fetch, so a refresh during a load leaves only the newest request to
        // deliver.
        unsubscribe();
        if (videosRequest.isSome()) {
            VideosRequest request = videosRequest.some();
            // The request runs on the io scheduler and results come back on the main scheduler, so
            // the handlers below can update the view.
            subscription = Option.some(videosService.getVideos(request.channelId, request.playerId, request.channelEdition)
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(schedulers.mainScheduler())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object items) {
                            handleVideos((CopaGoalVideos) items);
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object throwable) {
                            handleError((Throwable) throwable);
                        }
                    }));
        }
    }

    private void unsubscribe() {
        subscription.foreachDoEffect(UnsubscribeAction.getInstance());
    }

    private void handleError(Throwable throwable) {
        // Every failure is reported to Crashlytics, even when no view is attached to show it.
        com.crashlytics.android.Crashlytics.logException(throwable);
        if(isViewAttached()) {
            view.showError(throwable);
        }
    }

    private void handleVideos(CopaGoalVideos items) {
        if(isViewAttached()) {
            // showData must come before showEmpty, which draws from the data just stored.
            view.showData(items);
            view.showEmpty();
        }
    }

    protected void openVideo(Context context, ListItemType type, String url) {
        if(!connectivity.isConnected()) {
            view.showError(new NoConnectionException());
        } else if(type == ListItemType.GOAL_VIDEO) {
            // Goal videos and all other types go to different Navigator methods, and both receive
            // the link URL.
            urlOpener.openGoalVideo(context, url);
        } else {
            urlOpener.openVideoPlayer(context, url);
        }
    }

}
