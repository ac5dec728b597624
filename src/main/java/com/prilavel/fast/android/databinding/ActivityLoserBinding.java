/*
 * Binds the activity_loser layout, keeping its failBg image, rL and rRl containers, reportFl frame
 * and the reportIp and t text views as final fields with the root. Both inflate overloads lead to
 * bind. bind checks the six views in a fixed order and either builds the binding or throws, naming
 * the first view it could not find.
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

public final class ActivityLoserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView failBg;

  @NonNull
  public final LinearLayout rL;

  @NonNull
  public final RelativeLayout rRl;

  @NonNull
  public final FrameLayout reportFl;

  @NonNull
  public final TextView reportIp;

  @NonNull
  public final TextView t;

  /**
   * Private, so each instance comes from a bind call that found all six views.
   */
  private ActivityLoserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView failBg,
      @NonNull LinearLayout rL, @NonNull RelativeLayout rRl, @NonNull FrameLayout reportFl,
      @NonNull TextView reportIp, @NonNull TextView t) {
    this.rootView = rootView;
    this.failBg = failBg;
    this.rL = rL;
    this.rRl = rRl;
    this.reportFl = reportFl;
    this.reportIp = reportIp;
    this.t = t;
  }

  /**
   * This is the same view that bind received, not a parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is separate, so the inflater returns
    // the layout root for bind, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_loser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If fail_bg is absent, id stays R.id.fail_bg at the break and the other five views are not
      // looked up.
      id = R.id.fail_bg;
      ImageView failBg = (ImageView) j_2.L(id, rootView);
      if (failBg == null) {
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

      // t is checked last, so passing this test means all six lookups succeeded.
      id = R.id.t;
      TextView t = (TextView) j_2.L(id, rootView);
      if (t == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException when the layout root is
      // another type.
      return new ActivityLoserBinding((RelativeLayout) rootView, failBg, rL, rRl, reportFl,
          reportIp, t);
    }
    // getResourceName gives the full package:type/entry name of the view left in id, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
