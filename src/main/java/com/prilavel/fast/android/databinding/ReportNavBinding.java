package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding for report_nav: the result pages' native ad, with a main image besides home_nav's views.
 */
public final class ReportNavBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView reportNavContent;

  @NonNull
  public final ImageView reportNavIcon;

  @NonNull
  public final Button reportNavInstall;

  @NonNull
  public final ImageView reportNavImg;

  @NonNull
  public final TextView reportNavTitle;

  private ReportNavBinding(@NonNull NativeAdView rootView, @NonNull TextView reportNavContent, @NonNull ImageView reportNavIcon, @NonNull Button reportNavInstall, @NonNull ImageView reportNavImg, @NonNull TextView reportNavTitle) {
    this.rootView = rootView;
    this.reportNavContent = reportNavContent;
    this.reportNavIcon = reportNavIcon;
    this.reportNavInstall = reportNavInstall;
    this.reportNavImg = reportNavImg;
    this.reportNavTitle = reportNavTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_nav_content;
      TextView reportNavContent = (TextView) j_2.L(id, rootView);
      if (reportNavContent == null) {
        break missingId;
      }

      id = R.id.report_nav_icon;
      ImageView reportNavIcon = (ImageView) j_2.L(id, rootView);
      if (reportNavIcon == null) {
        break missingId;
      }

      id = R.id.report_nav_install;
      Button reportNavInstall = (Button) j_2.L(id, rootView);
      if (reportNavInstall == null) {
        break missingId;
      }

      id = R.id.report_nav_img;
      ImageView reportNavImg = (ImageView) j_2.L(id, rootView);
      if (reportNavImg == null) {
        break missingId;
      }

      id = R.id.report_nav_title;
      TextView reportNavTitle = (TextView) j_2.L(id, rootView);
      if (reportNavTitle == null) {
        break missingId;
      }

      return new ReportNavBinding((NativeAdView) rootView, reportNavContent, reportNavIcon, reportNavInstall, reportNavImg, reportNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
