/*
 * Style and theme resource id constants in a class that cannot be instantiated.
 */
package com.prilavel.fast.android;

public final class R$style {
  public static final int Theme_EgZero = 2131952116;

  public static final int dlStyle = 2131952638;

  private R$style() {}
}
