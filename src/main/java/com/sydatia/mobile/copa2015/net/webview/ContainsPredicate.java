package com.sydatia.mobile.copa2015.net.webview;

import fj.F;

/**
 * Tests whether the url given to of contains the entry passed to f.
 */
final class ContainsPredicate implements F {

  private final String needle;

  private ContainsPredicate(String needle) {
    this.needle = needle;
  }

  public static F of(String needle) {
    return new ContainsPredicate(needle);
  }

  @Override
  public Object f(Object o) {
    // The argument must be a String, or the cast throws.
    return needle.contains((String) o);
  }

}
