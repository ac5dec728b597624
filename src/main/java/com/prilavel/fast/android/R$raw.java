/*
 * Raw resource id constants. guide, home and speed reuse names from R$id but hold separate values.
 */
package com.prilavel.fast.android;

public final class R$raw {
  public static final int guide = 2131820545;

  public static final int home = 2131820546;

  public static final int home2 = 2131820547;

  public static final int jd = 2131820548;

  public static final int speed = 2131820549;

  private R$raw() {}
}
