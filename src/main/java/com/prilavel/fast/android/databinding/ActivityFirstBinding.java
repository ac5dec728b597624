/*
 * Binds the activity_first layout, holding its progress bar, img container and tb text view as
 * final fields beside the root. Both inflate overloads funnel into bind. bind returns an instance
 * only when all three views are found, and otherwise throws with the name of the first absent one.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar firstPb;

  @NonNull
  public final RelativeLayout img;

  @NonNull
  public final TextView tb;

  /**
   * Private, so fields are set only after bind has found each view.
   */
  private ActivityFirstBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar firstPb,
      @NonNull RelativeLayout img, @NonNull TextView tb) {
    this.rootView = rootView;
    this.firstPb = firstPb;
    this.img = img;
    this.tb = tb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but attaching waits for the check below. The root passed
    // to bind is the layout root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If first_pb is absent, the block is left at once with id still R.id.first_pb, and img and
      // tb are never looked up.
      id = R.id.first_pb;
      ProgressBar firstPb = (ProgressBar) j_2.L(id, rootView);
      if (firstPb == null) {
        break missingId;
      }

      id = R.id.img;
      RelativeLayout img = (RelativeLayout) j_2.L(id, rootView);
      if (img == null) {
        break missingId;
      }

      id = R.id.tb;
      TextView tb = (TextView) j_2.L(id, rootView);
      if (tb == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityFirstBinding((RelativeLayout) rootView, firstPb, img, tb);
    }
    // getResourceName converts id into its full resource name so the exception reads as a layout
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
