package com.sydatia.mobile.copa2015.lifecycle;

import b.b.a_2;

/**
 * Holds no state, so one shared instance serves every stop.
 */
final class StopAction implements a_2 {

  private static final StopAction INSTANCE = new StopAction();

  private StopAction() {
  }

  public static a_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(Object o) {
    ((Lifecycle) o).onStop();
  }
}
