/*
 * Pager adapter over a fixed list of page views that returns getItem(position) rather than
 * building a view.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sydatia.mobile.copa2015.ui.shared.ItemPagerAdapter;

import java.util.List;

public class WelcomePagerAdapter extends ItemPagerAdapter<View> {

  /**
   * Index of the tutorial view in the page list WelcomeSeriesActivity passes in; the language view
   * is index 0.
   */
  public static final int TUTORIAL_PAGE = 1;

  public WelcomePagerAdapter(Context context, List<View> views) {
    super(context, views);
  }

  @Override public View createView(int position, ViewPager parent) {
    return getItem(position);
  }
}
