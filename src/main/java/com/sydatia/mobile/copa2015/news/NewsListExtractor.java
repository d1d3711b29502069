package com.sydatia.mobile.copa2015.news;

import f.c.h;

/**
 * Stateless adapter to NewsRepository.toNewsItems, so one shared instance serves every call.
 */
final class NewsListExtractor implements h {

    private static final NewsListExtractor INSTANCE = new NewsListExtractor();

    private NewsListExtractor() {
    }

    public static h getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object feed) {
        return NewsRepository.toNewsItems((NewsFeed) feed);
    }
}
