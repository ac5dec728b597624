/*
 * Layout resource ids given to an inflater to build a view tree. item_ser's tree must hold the
 * views that ServerAdapter's holder looks up by the R$id item_* ids. This matters most for the
 * ping view, which getColor writes to without a check. Values are compile-time constants, copied
 * into callers when they are compiled.
 */
package com.prilavel.fast.android;

public final class R$layout {
  public static final int activity_about_us = 2131558428;

  public static final int activity_break = 2131558429;

  public static final int activity_first = 2131558430;

  public static final int activity_location_report = 2131558431;

  public static final int activity_loser = 2131558432;

  public static final int activity_main = 2131558433;

  public static final int activity_opt = 2131558434;

  public static final int activity_opt_report = 2131558435;

  public static final int activity_policy = 2131558436;

  public static final int activity_server = 2131558437;

  public static final int activity_setting = 2131558438;

  public static final int activity_speed = 2131558439;

  public static final int activity_speed_report = 2131558440;

  public static final int activity_win = 2131558441;

  public static final int dialog_break = 2131558461;

  public static final int dialog_chn = 2131558462;

  public static final int dialog_guide = 2131558463;

  public static final int dialog_review = 2131558464;

  public static final int dialog_sw = 2131558465;

  public static final int dialog_up_hint = 2131558466;

  public static final int home_nav = 2131558467;

  /**
   * ServerAdapter inflates this layout.
   */
  public static final int item_ser = 2131558469;

  public static final int report_nav = 2131558524;

  private R$layout() {}
}
