/*
 * Func1 applied after toSortedList: it receives the whole sorted list and has the repository's
 * toGoalItem build a GoalNewsItem from its first, newest entry, so an empty list makes that lookup
 * throw.
 */
package com.sydatia.mobile.copa2015.news;

import rx.functions.Func1;

import java.util.List;

final class NewsToGoalMapper implements Func1 {

    private final NewsRepository repository;

    private NewsToGoalMapper(NewsRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(NewsRepository repository) {
        return new NewsToGoalMapper(repository);
    }

    @Override
    public Object call(Object newses) {
        return repository.toGoalItem((List<NewsItem>) newses);
    }

}
