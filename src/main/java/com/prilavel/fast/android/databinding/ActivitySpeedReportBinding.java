/*
 * Gives typed access to the six child views of the activity_speed_report layout plus its
 * RelativeLayout root. inflate builds the layout and hands the root to bind, which checks fl, ll,
 * opt, rl, speed_num and tv in that order, then creates the binding through the private
 * constructor; the first null result ends binding with a NullPointerException naming that id.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class ActivitySpeedReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout ll;

  /**
   * The same R.id.opt constant is cast to ImageView in ActivityWinBinding; here the view must be a
   * Button.
   */
  @NonNull
  public final Button opt;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView speedNum;

  @NonNull
  public final TextView tv;

  private ActivitySpeedReportBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
      @NonNull LinearLayout ll, @NonNull Button opt, @NonNull RelativeLayout rl,
      @NonNull TextView speedNum, @NonNull TextView tv) {
    this.rootView = rootView;
    this.fl = fl;
    this.ll = ll;
    this.opt = opt;
    this.rl = rl;
    this.speedNum = speedNum;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedReportBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup first stores its id, so a break leaves the failing id for the message; if tv is
    // absent, the other five were already found.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = (FrameLayout) j_2.L(id, rootView);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) j_2.L(id, rootView);
      if (ll == null) {
        break missingId;
      }

      id = R.id.opt;
      Button opt = (Button) j_2.L(id, rootView);
      if (opt == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) j_2.L(id, rootView);
      if (rl == null) {
        break missingId;
      }

      id = R.id.speed_num;
      TextView speedNum = (TextView) j_2.L(id, rootView);
      if (speedNum == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) j_2.L(id, rootView);
      if (tv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six checks pass.
      return new ActivitySpeedReportBinding((RelativeLayout) rootView, fl, ll, opt, rl, speedNum,
          tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
