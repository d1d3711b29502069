package com.sydatia.mobile.copa2015.news;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.NewsSource;
import com.sydatia.mobile.copa2015.common.TimeBucket;
import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;

import java.util.List;

public class NewsRepository implements NewsSource {

    private final NewsRetrofiAPI api;
    private final LanguageController languageController;

    public NewsRepository(NewsRetrofiAPI api, LanguageController languageController) {
        this.api = api;
        this.languageController = languageController;
    }

    @Override
    public rx.Observable<GoalNewsItem> loadHpNews() {
        String timeBucket = TimeBucket.currentTimeBucket();
        // Edition follows the current language option and count is fixed at 5. toGoalItem takes
        // element 0 of the list delivered after the comparator stage.
        return api.fetchHpNews(timeBucket, "mapp", languageController.getLanguageOption().language.getLocaleTag(), 5)
            .flatMap(NewsListExtractor.getInstance())
            .toSortedList(NewsTimestampComparator.create(this))
            .map(NewsToGoalMapper.create(this));
    }

    static rx.Observable<NewsItem> toNewsItems(NewsFeed feed) {
        return rx.Observable.from(feed.items);
    }

    /**
     * Newest first. Uses the sign of the difference instead of casting it. A gap of 3_000_000_000 ms
     * cast to int wraps to -1294967296, while signum keeps it at 1. The result is always -1, 0 or 1.
     */
    final int compareByTimestamp(NewsItem a, NewsItem b) {
        return (int) Math.signum(b.timestamp - a.timestamp);
    }

    final GoalNewsItem toGoalItem(List<NewsItem> goals) {
        // Precondition: at least one item, and its media is non-null; otherwise get(0) or
        // media.url throws.
        NewsItem lastGoal = goals.get(0);
        return new GoalNewsItem(lastGoal.title, lastGoal.link, lastGoal.media.url);
    }

}
