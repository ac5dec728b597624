/*
 * Font resource id constants in a class that cannot be instantiated.
 */
package com.prilavel.fast.android;

public final class R$font {
  public static final int extrabold = 2131296256;

  public static final int light = 2131296257;

  public static final int medium = 2131296258;

  private R$font() {}
}
