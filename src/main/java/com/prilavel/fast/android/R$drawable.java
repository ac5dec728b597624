/*
 * Drawable resource ids held as static final int fields. Each is a compile-time constant, so Java
 * copies the number into every class that names it at compile time. Changing a value here doesn't
 * reach callers already compiled until they are rebuilt. The private constructor blocks instances.
 */
package com.prilavel.fast.android;

public final class R$drawable {
  public static final int about_pb = 2131230806;

  public static final int dialog_bg = 2131230843;

  public static final int fail_again = 2131230844;

  public static final int fail_list = 2131230845;

  public static final int first_pro = 2131230846;

  public static final int home_nav_bg = 2131230849;

  public static final int ic_launcher_background = 2131230872;

  public static final int ic_launcher_foreground = 2131230873;

  public static final int item_bg = 2131230903;

  public static final int my_bar = 2131230932;

  public static final int nav_home_install = 2131230933;

  public static final int nav_install = 2131230934;

  public static final int opt_bg = 2131230948;

  public static final int opt_bt = 2131230949;

  public static final int policy_bt = 2131230950;

  public static final int policy_cb = 2131230951;

  public static final int report_bg = 2131230952;

  public static final int sp_bt = 2131230953;

  private R$drawable() {}
}
