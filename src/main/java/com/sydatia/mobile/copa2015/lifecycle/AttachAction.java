/*
 * Effect that holds one activity and passes it to a listener's onAttach; CompositeLifecycle makes
 * one per attach call and applies it to each listener.
 */
package com.sydatia.mobile.copa2015.lifecycle;

import android.app.Activity;

import fj.function.Effect1;

final class AttachAction implements Effect1 {

  private final Activity activity;

  private AttachAction(Activity activity) {
    this.activity = activity;
  }

  public static Effect1 of(Activity activity) {
    return new AttachAction(activity);
  }

  @Override
  public void f(Object o) {
    CompositeLifecycle.notifyAttached(activity, (Lifecycle) o);
  }
}
