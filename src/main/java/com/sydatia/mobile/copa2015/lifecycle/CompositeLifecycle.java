/*
 * Sends each lifecycle callback on to a fixed list of listeners, in the order given to the
 * constructor. A started flag guards attach and stop: attach reaches the listeners only once until
 * a stop, and stop reaches them only after an attach. Start and language changes are forwarded
 * every time, whatever the flag.
 */
package com.sydatia.mobile.copa2015.lifecycle;

import android.app.Activity;

import fj.data.List;

import com.sydatia.mobile.copa2015.language.LanguageOption;

public class CompositeLifecycle implements Lifecycle {

  private final List<Lifecycle> listeners;
  private boolean started;

  public CompositeLifecycle(Lifecycle... lifecycles) {
    listeners = List.list(lifecycles);
  }

  @Override
  public void onStart() {
    listeners.foreachDoEffect(StartAction.getInstance());
  }

  @Override
  public void onAttach(Activity activity) {
    if (!started) {
      listeners.foreachDoEffect(AttachAction.of(activity));
      started = true;
    }
  }

  static void notifyAttached(Activity activity, final Lifecycle listener) {
    listener.onAttach(activity);
  }

  @Override
  public void onStop() {
    if (started) {
      listeners.foreachDoEffect(StopAction.getInstance());
      started = false;
    }
  }

  static void notifyLanguage(LanguageOption option, final Lifecycle listener) {
    listener.onLanguage(option);
  }

  @Override
  public void onLanguage(LanguageOption option) {
    listeners.foreachDoEffect(LanguageAction.of(option));
  }
}
