package com.sydatia.mobile.copa2015.lifecycle;

import b.b.a_2;

/**
 * Holds no state, so one shared instance serves every start.
 */
final class StartAction implements a_2 {

  private static final StartAction INSTANCE = new StartAction();

  private StartAction() {
  }

  public static a_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(Object o) {
    ((Lifecycle) o).onStart();
  }
}
