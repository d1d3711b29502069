/*
 * One shared, stateless effect that calls onStart on the Lifecycle it is given.
 */
package com.sydatia.mobile.copa2015.lifecycle;

import fj.function.Effect1;

final class StartAction implements Effect1 {

  private static final StartAction INSTANCE = new StartAction();

  private StartAction() {
  }

  public static Effect1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void f(Object o) {
    ((Lifecycle) o).onStart();
  }
}
