/*
 * Func2 passed to toSortedList in loadHpNews: it casts both arguments to NewsItem and defers to
 * the repository's compareByTimestamp, so the list comes out newest first.
 */
package com.sydatia.mobile.copa2015.news;

import rx.functions.Func2;

final class NewsTimestampComparator implements Func2 {

    private final NewsRepository repository;

    private NewsTimestampComparator(NewsRepository repository) {
        this.repository = repository;
    }

    public static Func2 create(NewsRepository repository) {
        return new NewsTimestampComparator(repository);
    }

    @Override
    public Object call(Object news1, Object news2) {
        return repository.compareByTimestamp((NewsItem) news1, (NewsItem) news2);
    }
}
