package com.sydatia.mobile.copa2015.lifecycle;

import android.app.Activity;

import b.b.a_2;

/**
 * Holds the activity for one onAttach call; each attach creates a new instance.
 */
final class AttachAction implements a_2 {

  private final Activity activity;

  private AttachAction(Activity activity) {
    this.activity = activity;
  }

  public static a_2 of(Activity activity) {
    return new AttachAction(activity);
  }

  @Override
  public void a(Object o) {
    CompositeLifecycle.notifyAttached(activity, (Lifecycle) o);
  }
}
