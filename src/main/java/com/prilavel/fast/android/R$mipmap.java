/*
 * Mipmap resource ids as static final int constants in a class that cannot be instantiated. The
 * shown view code resolves them through Resources, by BitmapFactory.decodeResource for bitmaps and
 * by ImageView.setImageResource for marks. Because the values are compile-time constants, they are
 * inlined into callers when those are compiled, so a changed value needs those callers rebuilt. fl
 * also appears in R$id with a different value, so the class name decides which resource a
 * reference means.
 */
package com.prilavel.fast.android;

/**
 * Bitmap and icon resource IDs. RatingBar decodes the two star entries by field. ServerAdapter
 * sets the two round marks by field.
 */
public final class R$mipmap {
  public static final int at = 2131689472;

  public static final int au = 2131689473;

  public static final int be = 2131689475;

  public static final int bg = 2131689476;

  public static final int bg_ad = 2131689477;

  public static final int bg_ic = 2131689478;

  public static final int bg_server = 2131689479;

  public static final int br = 2131689480;

  public static final int ca = 2131689481;

  public static final int ch = 2131689482;

  public static final int de = 2131689483;

  public static final int dynamics_progress = 2131689484;

  public static final int es = 2131689485;

  public static final int fl = 2131689486;

  public static final int fr = 2131689487;

  public static final int gb = 2131689488;

  public static final int hk = 2131689489;

  public static final int i_gp = 2131689490;

  /**
   * ServerAdapter uses this as the mark for rows that are not the selected server.
   */
  public static final int i_notselected_round = 2131689491;

  public static final int i_path = 2131689492;

  public static final int i_refresh = 2131689493;

  public static final int i_return = 2131689494;

  /**
   * ServerAdapter uses this as the mark for the selected server's row.
   */
  public static final int i_selected_round = 2131689495;

  public static final int ic_about = 2131689496;

  public static final int ic_ad = 2131689497;

  public static final int ic_check = 2131689498;

  public static final int ic_check_t = 2131689499;

  public static final int ic_download = 2131689500;

  public static final int ic_launcher = 2131689501;

  public static final int ic_launcher_round = 2131689502;

  public static final int ic_location = 2131689503;

  public static final int ic_logo = 2131689504;

  public static final int ic_logo_round = 2131689505;

  public static final int ic_optim_bg = 2131689506;

  public static final int ic_optimization = 2131689507;

  public static final int ic_rate = 2131689508;

  public static final int ic_renovate = 2131689509;

  public static final int ic_score = 2131689510;

  public static final int ic_settings = 2131689511;

  public static final int ic_share = 2131689512;

  public static final int ic_speed = 2131689513;

  public static final int ic_speed_bg = 2131689514;

  /**
   * Decoded once per RatingBar into mSelectedStar. It is drawn for each star whose index is below
   * the current step and placed by its own width.
   */
  public static final int ic_stars_selected = 2131689515;

  /**
   * Decoded into mNormalStar, which alone sets RatingBar's measured size and the star width used
   * to turn a touch x into a step. If this bitmap's width differs from the selected star's, drawn
   * positions and touched positions no longer line up.
   */
  public static final int ic_stars_unselected = 2131689516;

  public static final int ic_tick = 2131689517;

  public static final int ic_upload = 2131689518;

  public static final int ie = 2131689519;

  public static final int il = 2131689520;

  public static final int img_accomplish = 2131689521;

  public static final int img_below = 2131689522;

  public static final int img_connect = 2131689523;

  public static final int img_connected = 2131689524;

  public static final int img_disconnect = 2131689525;

  public static final int img_fail = 2131689526;

  public static final int img_logo = 2131689527;

  public static final int img_speed_test = 2131689528;

  public static final int img_success = 2131689529;

  public static final int img_upper = 2131689530;

  public static final int in = 2131689531;

  public static final int it = 2131689532;

  public static final int jp = 2131689533;

  public static final int kr = 2131689534;

  public static final int kz = 2131689535;

  public static final int lu = 2131689536;

  public static final int md = 2131689537;

  public static final int nl = 2131689538;

  public static final int no = 2131689539;

  public static final int pl = 2131689540;

  public static final int ro = 2131689541;

  public static final int ru = 2131689542;

  public static final int se = 2131689543;

  public static final int sg = 2131689544;

  public static final int tr = 2131689545;

  public static final int ua = 2131689546;

  public static final int uk = 2131689547;

  public static final int us = 2131689548;

  private R$mipmap() {}
}
