/*
 * Hands out the RxJava schedulers: the Android main thread for UI work and the shared I/O pool.
 */
package com.sydatia.mobile.copa2015.common;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Scheduler;

public class SchedulerProvider {
  public Scheduler mainScheduler() {
    return AndroidSchedulers.mainThread();
  }

  public Scheduler ioScheduler() {
    return Schedulers.io();
  }

}
