package com.sydatia.mobile.copa2015.net.webview;

import b.m;

/**
 * Tests whether the url given to of contains the entry passed to a.
 */
final class ContainsPredicate implements m {

  private final String needle;

  private ContainsPredicate(String needle) {
    this.needle = needle;
  }

  public static m of(String needle) {
    return new ContainsPredicate(needle);
  }

  @Override
  public Object a(Object o) {
    // The argument must be a String, or the cast throws.
    return needle.contains((String) o);
  }

}
