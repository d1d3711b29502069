package com.sydatia.mobile.copa2015.news;

import f.c.h;

import java.util.List;

final class NewsToGoalMapper implements h {

    private final NewsRepository repository;

    private NewsToGoalMapper(NewsRepository repository) {
        this.repository = repository;
    }

    public static h create(NewsRepository repository) {
        return new NewsToGoalMapper(repository);
    }

    @Override
    public Object a(Object newses) {
        // Unchecked cast: a list of another element type fails only when toGoalItem reads element
        // 0.
        return repository.toGoalItem((List<NewsItem>) newses);
    }

}
