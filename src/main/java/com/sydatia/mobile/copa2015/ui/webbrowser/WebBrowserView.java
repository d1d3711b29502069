/*
 * A data view of URL strings whose title can also be set.
 */
package com.sydatia.mobile.copa2015.ui.webbrowser;

import com.sydatia.mobile.copa2015.mvp.base.DataView;

public interface WebBrowserView extends DataView<String> {

  void setTitle(String url);

}
