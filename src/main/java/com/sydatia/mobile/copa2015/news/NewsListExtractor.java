/*
 * Shared stateless Func1 used by flatMap in loadHpNews: it casts each emitted NewsFeed and turns
 * it into an Observable of its items through NewsRepository.toNewsItems.
 */
package com.sydatia.mobile.copa2015.news;

import rx.functions.Func1;

final class NewsListExtractor implements Func1 {

    private static final NewsListExtractor INSTANCE = new NewsListExtractor();

    private NewsListExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object feed) {
        return NewsRepository.toNewsItems((NewsFeed) feed);
    }
}
