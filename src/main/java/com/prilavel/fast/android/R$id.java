/*
 * Integer view ids used with View.findViewById to fetch a child from an inflated layout. An id
 * finds a view only in a layout that declares it, and findViewById returns null otherwise. Every
 * field is a static final int set by a constant, so the compiler copies the number into each class
 * that names it, and edits take effect there only after that class is rebuilt. Names such as fl,
 * guide, home, speed and policy_bt recur in R$mipmap, R$raw or R$drawable with different values.
 * The class named, not the field name, decides which resource is meant.
 */
package com.prilavel.fast.android;

/**
 * View IDs for findViewById.
 */
public final class R$id {
  public static final int anim = 2131361870;

  public static final int break_ip = 2131361896;

  public static final int break_load = 2131361897;

  public static final int break_region = 2131361898;

  public static final int break_traffic = 2131361899;

  public static final int bt = 2131361905;

  public static final int bt2 = 2131361906;

  public static final int cv = 2131361949;

  public static final int fail_bg = 2131361994;

  public static final int first_pb = 2131361999;

  public static final int fl = 2131362002;

  public static final int guide = 2131362016;

  public static final int home = 2131362021;

  public static final int home_connecting = 2131362023;

  public static final int home_fl = 2131362024;

  public static final int home_icon = 2131362025;

  public static final int home_not = 2131362026;

  public static final int home_server = 2131362027;

  public static final int home_state = 2131362028;

  public static final int home_tv = 2131362029;

  public static final int img = 2131362039;

  /**
   * ServerAdapter looks this up for the row's check-mark ImageView.
   */
  public static final int item_cb = 2131362053;

  /**
   * ServerAdapter looks this up for the row's group-name TextView.
   */
  public static final int item_f = 2131362054;

  /**
   * ServerAdapter looks this up for the row's icon ImageView.
   */
  public static final int item_icon = 2131362055;

  /**
   * ServerAdapter looks this up for the row's ping TextView.
   */
  public static final int item_ping = 2131362056;

  public static final int iv = 2131362058;

  public static final int iv1 = 2131362059;

  public static final int iv2 = 2131362060;

  public static final int iv3 = 2131362061;

  public static final int iv4 = 2131362062;

  public static final int ll = 2131362076;

  public static final int m_r = 2131362078;

  public static final int opt = 2131362156;

  public static final int policy = 2131362173;

  public static final int policy_bt = 2131362174;

  public static final int policy_check = 2131362175;

  public static final int r1 = 2131362181;

  public static final int r_l = 2131362182;

  public static final int r_rl = 2131362183;

  public static final int r_rl2 = 2131362184;

  public static final int rating = 2131362186;

  public static final int report_city = 2131362189;

  public static final int report_country = 2131362190;

  public static final int report_fl = 2131362191;

  public static final int report_ip = 2131362192;

  public static final int report_nav_content = 2131362193;

  public static final int report_nav_icon = 2131362194;

  public static final int report_nav_img = 2131362195;

  public static final int report_nav_install = 2131362196;

  public static final int report_nav_title = 2131362197;

  public static final int report_region = 2131362198;

  public static final int report_web = 2131362199;

  public static final int rl = 2131362208;

  public static final int sList = 2131362211;

  public static final int s_l = 2131362212;

  public static final int s_r = 2131362213;

  public static final int s_t = 2131362214;

  public static final int ser_cb = 2131362239;

  public static final int ser_fast = 2131362240;

  public static final int ser_icon = 2131362241;

  public static final int sp_ll = 2131362259;

  public static final int sp_lo = 2131362260;

  public static final int speed = 2131362263;

  public static final int speed_num = 2131362264;

  public static final int t = 2131362286;

  public static final int t1 = 2131362287;

  public static final int t2 = 2131362288;

  public static final int tb = 2131362303;

  public static final int tv = 2131362340;

  public static final int win_ic1 = 2131362358;

  public static final int win_ic2 = 2131362359;

  public static final int win_ip = 2131362360;

  public static final int win_load = 2131362361;

  public static final int win_ser = 2131362362;

  public static final int win_up = 2131362363;

  private R$id() {}
}
