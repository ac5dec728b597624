/*
 * XML resource id constants in a class with only a private constructor.
 */
package com.prilavel.fast.android;

public final class R$xml {
  public static final int backup_rules = 2132082689;

  public static final int data_extraction_rules = 2132082690;

  private R$xml() {}
}
