/*
 * Gives typed access to the four child views of the activity_speed layout, one of them a Lottie
 * animation view, plus its RelativeLayout root. inflate builds the layout and passes the root to
 * bind, which checks ll, rl, sp_lo and speed_num in that order and creates the binding, or throws
 * a NullPointerException naming the first id that came back null.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eg.zero.R;

public final class ActivitySpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rl;

  /**
   * bind casts the view under sp_lo to LottieAnimationView, so the layout must declare that class
   * or a subclass there.
   */
  @NonNull
  public final LottieAnimationView spLo;

  @NonNull
  public final TextView speedNum;

  private ActivitySpeedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll,
      @NonNull RelativeLayout rl, @NonNull LottieAnimationView spLo,
      @NonNull TextView speedNum) {
    this.rootView = rootView;
    this.ll = ll;
    this.rl = rl;
    this.spLo = spLo;
    this.speedNum = speedNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; attaching, if asked, follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Because id is set before each lookup, a break leaves the failing id; with speed_num absent,
    // ll, rl and sp_lo were found and the message names speed_num.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = (LinearLayout) j_2.L(id, rootView);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) j_2.L(id, rootView);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sp_lo;
      LottieAnimationView spLo = (LottieAnimationView) j_2.L(id, rootView);
      if (spLo == null) {
        break missingId;
      }

      id = R.id.speed_num;
      TextView speedNum = (TextView) j_2.L(id, rootView);
      if (speedNum == null) {
        break missingId;
      }

      // rootView is cast only here, after all four checks pass.
      return new ActivitySpeedBinding((RelativeLayout) rootView, ll, rl, spLo, speedNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
