/*
 * Binds the activity_break layout. Its twelve child views (text views, images and containers) are
 * looked up once and held as final fields beside the root. Control runs from either inflate
 * overload into bind, which checks the views in a fixed order and stops at the first one that is
 * absent. The constructor is reached only from bind, so an instance exists only when all twelve
 * views were found.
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

public final class ActivityBreakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView breakIp;

  @NonNull
  public final TextView breakLoad;

  @NonNull
  public final TextView breakRegion;

  @NonNull
  public final TextView breakTraffic;

  @NonNull
  public final ImageView failBg;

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

  /**
   * Private and called only from bind, so every field holds a view that was found there.
   */
  private ActivityBreakBinding(@NonNull RelativeLayout rootView, @NonNull TextView breakIp,
      @NonNull TextView breakLoad, @NonNull TextView breakRegion, @NonNull TextView breakTraffic,
      @NonNull ImageView failBg, @NonNull ImageView opt, @NonNull LinearLayout r1,
      @NonNull LinearLayout rL, @NonNull RelativeLayout rRl, @NonNull FrameLayout reportFl,
      @NonNull TextView reportIp, @NonNull ImageView speed) {
    this.rootView = rootView;
    this.breakIp = breakIp;
    this.breakLoad = breakLoad;
    this.breakRegion = breakRegion;
    this.breakTraffic = breakTraffic;
    this.failBg = failBg;
    this.opt = opt;
    this.r1 = r1;
    this.rL = rL;
    this.rRl = rRl;
    this.reportFl = reportFl;
    this.reportIp = reportIp;
    this.speed = speed;
  }

  /**
   * Returns the root given to bind, which is the inflated layout root and not any parent it was
   * added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreakBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The inflater therefore returns the
    // layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_break, parent, false);
    // Attaching is done here by hand, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreakBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. If both break_load and speed were absent, id would still be
      // R.id.break_load at the break, so only that name reaches the message and the later views
      // are not checked.
      id = R.id.break_ip;
      TextView breakIp = (TextView) j_2.L(id, rootView);
      if (breakIp == null) {
        break missingId;
      }

      id = R.id.break_load;
      TextView breakLoad = (TextView) j_2.L(id, rootView);
      if (breakLoad == null) {
        break missingId;
      }

      id = R.id.break_region;
      TextView breakRegion = (TextView) j_2.L(id, rootView);
      if (breakRegion == null) {
        break missingId;
      }

      id = R.id.break_traffic;
      TextView breakTraffic = (TextView) j_2.L(id, rootView);
      if (breakTraffic == null) {
        break missingId;
      }

      id = R.id.fail_bg;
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

      id = R.id.reportIp;
      TextView reportIp = (TextView) j_2.L(id, rootView);
      if (reportIp == null) {
        break missingId;
      }

      id = R.id.speed;
      ImageView speed = (ImageView) j_2.L(id, rootView);
      if (speed == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a view whose root is another type throws
      // ClassCastException here.
      return new ActivityBreakBinding((RelativeLayout) rootView, breakIp, breakLoad, breakRegion,
          breakTraffic, failBg, opt, r1, rL, rRl, reportFl, reportIp, speed);
    }
    // Reached only through a break, so id is the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
