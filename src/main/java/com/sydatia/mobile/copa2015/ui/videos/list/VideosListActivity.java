/*
 * Shows the list of videos with pull-to-refresh and an error view, and asks VideosListPresenter to
 * load and open videos. A successful load arrives as showData, which stores the result in
 * cachedVideos, followed by showEmpty, which builds the rows. The stored result is saved in the
 * instance state bundle and restored in onCreate, so onResume reloads only when nothing is held.
 * Errors show a message chosen by whether the failure was a network error, with a retry button
 * that loads again.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fj.data.Option;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.mvp.base.Presenter;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;
import com.sydatia.mobile.copa2015.ui.model.CopaGoalVideos;
import com.sydatia.mobile.copa2015.ui.model.ListItemType;
import com.sydatia.mobile.copa2015.ui.model.Video;
import com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity;
import com.sydatia.mobile.copa2015.ui.shared.ErrorView;
import com.sydatia.mobile.copa2015.videos.VideosRequest;

import java.util.ArrayList;
import java.util.List;

public class VideosListActivity extends BaseActionBarActivity<VideosListView, VideosListPresenter> implements VideosListView {

    @InjectView(R.id.videos_list)
    RecyclerView videosRecyclerView;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.error_view)
    ErrorView errorView;

    /**
     * Last loaded result. It starts as Option.none() and is replaced by showData or by the saved bundle.
     */
    private Option<CopaGoalVideos> cachedVideos = Option.none();

    @Override
    protected VideosListPresenter createPresenter() {
        return configurePresenter();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, VideosListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CopaApplication application = (CopaApplication) getApplication();
        application.getComponent().inject(this);
        // Injection comes before super.onCreate so that injected fields are set before the base
        // activity uses them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videos_list);
        // ButterKnife.inject must follow setContentView, because it looks the views up in that
        // layout.
        ButterKnife.inject(this);
        videosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setColorSchemeResources(R.color.copa_actionbar_background);
        // The presenter is copied into a final local so that the anonymous refresh listener can
        // capture it.
        final VideosListPresenter presenter = this.presenter;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadVideos();
            }
        });

        Bundle bundle = savedInstanceState;
        if(bundle != null) {
            // fromNull turns a missing entry into Option.none(), so a bundle saved without videos
            // leads to a reload in onResume.
            cachedVideos = Option.fromNull((CopaGoalVideos) bundle.getParcelable("videos.parcel.key"));
        }
    }

    protected VideosListPresenter configurePresenter() {
        // The three string resources fill the request as channel id, edition and player id. The
        // presenter reads this request when it fetches, so it has to be set first.
        presenter.setConfig(new VideosRequest(getString(R.string.video_channel_id), getString(R.string.video_channel_edition), getString(R.string.video_player_id)));
        return presenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written only when cachedVideos.isSome() holds. onCreate reads it back under the same key.
        if(cachedVideos.isSome()) {
            bundle.putParcelable("videos.parcel.key", cachedVideos.some());
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.section_title_video;
    }

    @Override
    public int getScreenNameRes() {
        return R.string.analytics_screen_videos;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depending on cachedVideos.isNone(), either reloads through the presenter or redraws from the
        // cached result.
        if(cachedVideos.isNone()) {
            presenter.loadVideos();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // pullToRefresh is not used here: first loads and refreshes alike show the swipe spinner
        // and hide any earlier error.
        errorView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        // Failures that ConnectionChecker classes as network errors get the connection texts, and
        // all others get the data texts.
        if(ConnectionChecker.isNetworkError(e)) {
            errorView.setErrorText(R.string.error_connection_message);
            errorView.setAdviceText(R.string.error_connection_advice);
        } else {
            errorView.setErrorText(R.string.error_data_message);
            errorView.setAdviceText(R.string.error_data_advice);
        }
        errorView.setVisibility(View.VISIBLE);
        // Retry reloads through onRetryClicked. The listener is set again on each error.
        errorView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClicked(v);
            }
        });
    }

    private void onRetryClicked(View view) {
        presenter.loadVideos();
    }

    @Override
    public void showData(CopaGoalVideos videos) {
        // Only stores the result. The list is redrawn when showEmpty follows, which the presenter
        // does right after showData.
        cachedVideos = Option.some(videos);
    }

    @Override
    public void showEmpty() {
        swipeRefreshLayout.setRefreshing(false);
        errorView.setVisibility(View.GONE);
        // Rows are rebuilt only when !cachedVideos.isNone(). Otherwise only the spinner and error view
        // are reset.
        if(!cachedVideos.isNone()) {
            // Example: 3 channel videos and 2 goal videos give 7 rows: the plain header, the 3
            // videos, the header with image, then the 2 goal videos.
            List<Video> videos = new ArrayList<Video>();
            videos.add(Video.createHeader(getString(R.string.section_title_video), ListItemType.HEADER_WITHOUT_IMAGE));
            videos.addAll(cachedVideos.some().getCopaVideos());

            videos.add(Video.createHeader(getString(R.string.videos_more_from_goal), ListItemType.HEADER_WITH_IMAGE));
            videos.addAll(cachedVideos.some().getGoalVideos());

            // Each redraw sets a new adapter rather than updating the old one.
            bindAdapter(videosRecyclerView, videos);
        }
    }

    private void bindAdapter(RecyclerView recyclerView, List<Video> videos) {
        VideosAdapter videosAdapter = new VideosAdapter(this, videos, new rx.functions.Action2() {
            @Override
            public void call(Object type, Object url) {
                // Action2 is raw here, so both arguments arrive as Object and are cast back to the
                // type and URL that VideosAdapter passes.
                openVideo((ListItemType) type, (String) url);
            }
        });
        recyclerView.setAdapter(videosAdapter);
    }

    private void openVideo(ListItemType type, String url) {
        // The activity itself is passed as the Context for opening the video.
        presenter.openVideo(this, type, url);
    }
}
