/*
 * The videos list view: a DataView of CopaGoalVideos with no methods of its own.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import com.sydatia.mobile.copa2015.mvp.base.DataView;
import com.sydatia.mobile.copa2015.ui.model.CopaGoalVideos;

public interface VideosListView extends DataView<CopaGoalVideos> {

}
