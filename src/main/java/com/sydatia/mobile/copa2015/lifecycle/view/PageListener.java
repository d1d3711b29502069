/*
 * Lifecycle that also receives page-ready and screen-change events.
 */
package com.sydatia.mobile.copa2015.lifecycle.view;

import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;

public interface PageListener extends Lifecycle {
  void onPageReady();

  void onPageChanged(String screen);

}
