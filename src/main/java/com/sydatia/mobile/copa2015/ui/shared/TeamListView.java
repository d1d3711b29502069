/*
 * View contract for screens that receive a list of ContentItem pages to display.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import com.sydatia.mobile.copa2015.mvp.base.BaseView;
import com.sydatia.mobile.copa2015.ui.model.ContentItem;

import java.util.List;

public interface TeamListView extends BaseView {
    void showTeams(List<ContentItem> pages);
}
