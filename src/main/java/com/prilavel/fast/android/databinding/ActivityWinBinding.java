/*
 * Gives typed access to the fourteen child views of the activity_win layout plus its
 * RelativeLayout root. inflate builds the layout and passes the root to bind, which checks the
 * children in a fixed order from fail_bg to win_up and builds the binding through the private
 * constructor. The first child whose lookup is null stops binding with a NullPointerException
 * naming its resource id, and no binding is returned.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class ActivityWinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView failBg;

  /**
   * R.id.opt is cast to ImageView here but to Button in ActivitySpeedReportBinding, so each layout
   * must declare the matching class under that id.
   */
  @NonNull
  public final ImageView opt;

  @NonNull
  public final LinearLayout r1;

  @NonNull
  public final LinearLayout rL;

  @NonNull
  public final RelativeLayout rRl;

  @NonNull
  public final FrameLayout reportFl;

  @NonNull
  public final TextView reportIp;

  @NonNull
  public final ImageView speed;

  @NonNull
  public final ImageView winIc1;

  @NonNull
  public final ImageView winIc2;

  @NonNull
  public final TextView winIp;

  @NonNull
  public final TextView winLoad;

  @NonNull
  public final TextView winSer;

  @NonNull
  public final TextView winUp;

  private ActivityWinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView failBg,
      @NonNull ImageView opt, @NonNull LinearLayout r1, @NonNull LinearLayout rL,
      @NonNull RelativeLayout rRl, @NonNull FrameLayout reportFl, @NonNull TextView reportIp,
      @NonNull ImageView speed, @NonNull ImageView winIc1, @NonNull ImageView winIc2,
      @NonNull TextView winIp, @NonNull TextView winLoad, @NonNull TextView winSer,
      @NonNull TextView winUp) {
    this.rootView = rootView;
    this.failBg = failBg;
    this.opt = opt;
    this.r1 = r1;
    this.rL = rL;
    this.rRl = rRl;
    this.reportFl = reportFl;
    this.reportIp = reportIp;
    this.speed = speed;
    this.winIc1 = winIc1;
    this.winIc2 = winIc2;
    this.winIp = winIp;
    this.winLoad = winLoad;
    this.winSer = winSer;
    this.winUp = winUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; a true attachToParent then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWinBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup and a null result breaks out, so the message names the first
    // absent child; with win_ip absent, the ten ids before it were found and win_load, win_ser and
    // win_up are never checked.
    missingId: {
      id = R.id.fail_bg;
      // A view found under an id but of a different class fails the cast with ClassCastException
      // rather than the missing-view message.
      ImageView failBg = (ImageView) j_2.L(id, rootView);
      if (failBg == null) {
        break missingId;
      }

      id = R.id.opt;
      ImageView opt = (ImageView) j_2.L(id, rootView);
      if (opt == null) {
        break missingId;
      }

      id = R.id.r1;
      LinearLayout r1 = (LinearLayout) j_2.L(id, rootView);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.rL;
      LinearLayout rL = (LinearLayout) j_2.L(id, rootView);
      if (rL == null) {
        break missingId;
      }

      id = R.id.rRl;
      RelativeLayout rRl = (RelativeLayout) j_2.L(id, rootView);
      if (rRl == null) {
        break missingId;
      }

      id = R.id.report_fl;
      FrameLayout reportFl = (FrameLayout) j_2.L(id, rootView);
      if (reportFl == null) {
        break missingId;
      }

      id = R.id.report_ip;
      TextView reportIp = (TextView) j_2.L(id, rootView);
      if (reportIp == null) {
        break missingId;
      }

      id = R.id.speed;
      ImageView speed = (ImageView) j_2.L(id, rootView);
      if (speed == null) {
        break missingId;
      }

      id = R.id.win_ic_1;
      ImageView winIc1 = (ImageView) j_2.L(id, rootView);
      if (winIc1 == null) {
        break missingId;
      }

      id = R.id.win_ic_2;
      ImageView winIc2 = (ImageView) j_2.L(id, rootView);
      if (winIc2 == null) {
        break missingId;
      }

      id = R.id.win_ip;
      TextView winIp = (TextView) j_2.L(id, rootView);
      if (winIp == null) {
        break missingId;
      }

      id = R.id.win_load;
      TextView winLoad = (TextView) j_2.L(id, rootView);
      if (winLoad == null) {
        break missingId;
      }

      id = R.id.win_ser;
      TextView winSer = (TextView) j_2.L(id, rootView);
      if (winSer == null) {
        break missingId;
      }

      id = R.id.win_up;
      TextView winUp = (TextView) j_2.L(id, rootView);
      if (winUp == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen checks; the ImageView and TextView arguments
      // must stay in constructor order, since swapping two of the same type still compiles.
      return new ActivityWinBinding((RelativeLayout) rootView, failBg, opt, r1, rL, rRl, reportFl,
          reportIp, speed, winIc1, winIc2, winIp, winLoad, winSer, winUp);
    }
    // getResourceName gives the id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
