/*
 * Animation resource id constant in a class that cannot be instantiated.
 */
package com.prilavel.fast.android;

public final class R$anim {
  public static final int loading = 2130771997;

  private R$anim() {}
}
