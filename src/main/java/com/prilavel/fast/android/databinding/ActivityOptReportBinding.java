/*
 * Binds the activity_opt_report layout, holding the fl frame, home and speed buttons, iv image, ll
 * container and tv text as final fields beside the root. Both inflate overloads lead to bind. bind
 * checks the six views in order and builds the binding only if every one is present, otherwise
 * throwing with the name of the first absent view.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityOptReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final Button home;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final Button speed;

  @NonNull
  public final TextView tv;

  /**
   * Private, so instances exist only after bind found all six views.
   */
  private ActivityOptReportBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
      @NonNull Button home, @NonNull ImageView iv, @NonNull LinearLayout ll, @NonNull Button speed,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.fl = fl;
    this.home = home;
    this.iv = iv;
    this.ll = ll;
    this.speed = speed;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflater returns the layout root for bind, and
    // an attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_opt_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If fl is absent, id stays R.id.fl at the break and the other five lookups are skipped.
      id = R.id.fl;
      FrameLayout fl = (FrameLayout) j_2.L(id, rootView);
      if (fl == null) {
        break missingId;
      }

      // This id comes from the material library's R class, not the app's own R, so the home button
      // in the layout must carry that library id.
      id = com.google.android.material.R.id.home;
      Button home = (Button) j_2.L(id, rootView);
      if (home == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) j_2.L(id, rootView);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) j_2.L(id, rootView);
      if (ll == null) {
        break missingId;
      }

      id = R.id.speed;
      Button speed = (Button) j_2.L(id, rootView);
      if (speed == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) j_2.L(id, rootView);
      if (tv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout root is
      // another type.
      return new ActivityOptReportBinding((RelativeLayout) rootView, fl, home, iv, ll, speed, tv);
    }
    // id still holds the view that came back null, and getResourceName turns it into its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
