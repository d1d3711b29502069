package com.sydatia.mobile.copa2015.common;

import f.a.a.a_2;
import f.g.n;
import f.i_2;

public class SchedulerProvider {
  /**
   * Non-static, so a subclass can return other schedulers in place of these.
   */
  public i_2 mainScheduler() {
    return a_2.a();
  }

  public i_2 ioScheduler() {
    return n.b();
  }

}
