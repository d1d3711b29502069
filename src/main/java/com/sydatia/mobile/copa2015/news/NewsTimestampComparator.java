package com.sydatia.mobile.copa2015.news;

import f.c.i;

final class NewsTimestampComparator implements i {

    private final NewsRepository repository;

    private NewsTimestampComparator(NewsRepository repository) {
        this.repository = repository;
    }

    public static i create(NewsRepository repository) {
        return new NewsTimestampComparator(repository);
    }

    @Override
    public Object a(Object news1, Object news2) {
        // Returns the boxed -1, 0 or 1 from compareByTimestamp; both arguments must be NewsItem or
        // the cast throws.
        return repository.compareByTimestamp((NewsItem) news1, (NewsItem) news2);
    }
}
