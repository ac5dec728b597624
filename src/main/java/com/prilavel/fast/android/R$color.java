/*
 * Colour resource ids held as static final ints. As compile-time constants, they are copied into
 * each class that reads them.
 */
package com.prilavel.fast.android;

public final class R$color {
  public static final int black = 2131099683;

  public static final int purple_200 = 2131100241;

  public static final int purple_500 = 2131100242;

  public static final int purple_700 = 2131100243;

  public static final int teal_200 = 2131100260;

  public static final int teal_700 = 2131100261;

  public static final int white = 2131100267;

  private R$color() {}
}
