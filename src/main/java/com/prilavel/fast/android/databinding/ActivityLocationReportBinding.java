/*
 * Binds the activity_location_report layout, which holds a WebView beside report text views and
 * three containers. All nine views are kept as final fields with the root. Either inflate overload
 * inflates the layout and hands its root to bind, which looks the views up in a fixed order and
 * builds the binding only when each one is present. The first absent view ends the lookups and is
 * reported by its resource name in a NullPointerException.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class ActivityLocationReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rL;

  @NonNull
  public final RelativeLayout rRl;

  @NonNull
  public final RelativeLayout rRl2;

  @NonNull
  public final TextView reportCity;

  @NonNull
  public final TextView reportCountry;

  @NonNull
  public final FrameLayout reportFl;

  @NonNull
  public final TextView reportIp;

  @NonNull
  public final TextView reportRegion;

  @NonNull
  public final WebView reportWeb;

  /**
   * Private, so the only way in is bind, which passes a non-null view for every parameter.
   */
  private ActivityLocationReportBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rL,
      @NonNull RelativeLayout rRl, @NonNull RelativeLayout rRl2, @NonNull TextView reportCity,
      @NonNull TextView reportCountry, @NonNull FrameLayout reportFl, @NonNull TextView reportIp,
      @NonNull TextView reportRegion, @NonNull WebView reportWeb) {
    this.rootView = rootView;
    this.rL = rL;
    this.rRl = rRl;
    this.rRl2 = rRl2;
    this.reportCity = reportCity;
    this.reportCountry = reportCountry;
    this.reportFl = reportFl;
    this.reportIp = reportIp;
    this.reportRegion = reportRegion;
    this.reportWeb = reportWeb;
  }

  /**
   * Gives back the root that bind received, typed as the RelativeLayout it was cast to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the result is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this returns the layout root, which bind needs. Attaching, if
    // asked for, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Order matters for the message: with rRl2 and reportWeb both absent, the break happens with
      // id equal to R.id.rRl2, so only rRl2 is named.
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

      id = R.id.rRl2;
      RelativeLayout rRl2 = (RelativeLayout) j_2.L(id, rootView);
      if (rRl2 == null) {
        break missingId;
      }

      id = R.id.report_city;
      TextView reportCity = (TextView) j_2.L(id, rootView);
      if (reportCity == null) {
        break missingId;
      }

      id = R.id.report_country;
      TextView reportCountry = (TextView) j_2.L(id, rootView);
      if (reportCountry == null) {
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

      id = R.id.report_region;
      TextView reportRegion = (TextView) j_2.L(id, rootView);
      if (reportRegion == null) {
        break missingId;
      }

      // reportWeb is the last lookup, so reaching the constructor means all nine views were found.
      id = R.id.reportWeb;
      WebView reportWeb = (WebView) j_2.L(id, rootView);
      if (reportWeb == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here instead of the missing-view exception.
      return new ActivityLocationReportBinding((RelativeLayout) rootView, rL, rRl, rRl2,
          reportCity, reportCountry, reportFl, reportIp, reportRegion, reportWeb);
    }
    // id is left at the view whose lookup gave null, and getResourceName expands it to the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
