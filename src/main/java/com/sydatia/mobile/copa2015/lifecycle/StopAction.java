/*
 * One shared, stateless effect that calls onStop on the Lifecycle it is given.
 */
package com.sydatia.mobile.copa2015.lifecycle;

import fj.function.Effect1;

final class StopAction implements Effect1 {

  private static final StopAction INSTANCE = new StopAction();

  private StopAction() {
  }

  public static Effect1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void f(Object o) {
    ((Lifecycle) o).onStop();
  }
}
