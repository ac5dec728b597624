/*
 * Binds the activity_main layout, holding thirteen child views as final fields beside the root.
 * Among them are two Lottie animation views, a CardView, image and text views, and layout
 * containers. Control runs from either inflate overload into bind, which looks the views up in a
 * fixed order and returns an instance only when each is present. The first absent view stops the
 * lookups and is reported by its resource name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eg.zero.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final LottieAnimationView guide;

  @NonNull
  public final LottieAnimationView homeConnecting;

  @NonNull
  public final FrameLayout homeFl;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView homeNot;

  @NonNull
  public final RelativeLayout homeServer;

  @NonNull
  public final TextView homeState;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final RelativeLayout mR;

  @NonNull
  public final LinearLayout opt;

  @NonNull
  public final LinearLayout spLl;

  @NonNull
  public final LinearLayout speed;

  /**
   * Private, so fields are only ever set from bind after every lookup succeeded.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull LottieAnimationView guide, @NonNull LottieAnimationView homeConnecting,
      @NonNull FrameLayout homeFl, @NonNull ImageView homeIcon, @NonNull ImageView homeNot,
      @NonNull RelativeLayout homeServer, @NonNull TextView homeState, @NonNull TextView homeTv,
      @NonNull RelativeLayout mR, @NonNull LinearLayout opt, @NonNull LinearLayout spLl,
      @NonNull LinearLayout speed) {
    this.rootView = rootView;
    this.cv = cv;
    this.guide = guide;
    this.homeConnecting = homeConnecting;
    this.homeFl = homeFl;
    this.homeIcon = homeIcon;
    this.homeNot = homeNot;
    this.homeServer = homeServer;
    this.homeState = homeState;
    this.homeTv = homeTv;
    this.mR = mR;
    this.opt = opt;
    this.spLl = spLl;
    this.speed = speed;
  }

  /**
   * Returns the root handed to bind, already typed as RelativeLayout by the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout root comes back even when a parent is given.
    // That root is what bind expects, and attaching follows only if requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView is called on parent, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups start with cv. If cv and speed were both absent, id would be R.id.cv at the break,
      // and that is the only name reported.
      id = R.id.cv;
      CardView cv = (CardView) j_2.L(id, rootView);
      if (cv == null) {
        break missingId;
      }

      // guide and homeConnecting are cast to LottieAnimationView, so the layout must use that view
      // type for these ids or the cast throws.
      id = R.id.guide;
      LottieAnimationView guide = (LottieAnimationView) j_2.L(id, rootView);
      if (guide == null) {
        break missingId;
      }

      id = R.id.homeConnecting;
      LottieAnimationView homeConnecting = (LottieAnimationView) j_2.L(id, rootView);
      if (homeConnecting == null) {
        break missingId;
      }

      id = R.id.home_fl;
      FrameLayout homeFl = (FrameLayout) j_2.L(id, rootView);
      if (homeFl == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = (ImageView) j_2.L(id, rootView);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.home_not;
      ImageView homeNot = (ImageView) j_2.L(id, rootView);
      if (homeNot == null) {
        break missingId;
      }

      id = R.id.home_server;
      RelativeLayout homeServer = (RelativeLayout) j_2.L(id, rootView);
      if (homeServer == null) {
        break missingId;
      }

      id = R.id.home_state;
      TextView homeState = (TextView) j_2.L(id, rootView);
      if (homeState == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = (TextView) j_2.L(id, rootView);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.mR;
      RelativeLayout mR = (RelativeLayout) j_2.L(id, rootView);
      if (mR == null) {
        break missingId;
      }

      // Here opt is a LinearLayout, so its type differs from the ImageView of the same name in
      // ActivityBreakBinding; each layout fixes its own type.
      id = R.id.opt;
      LinearLayout opt = (LinearLayout) j_2.L(id, rootView);
      if (opt == null) {
        break missingId;
      }

      id = R.id.sp_ll;
      LinearLayout spLl = (LinearLayout) j_2.L(id, rootView);
      if (spLl == null) {
        break missingId;
      }

      id = R.id.speed;
      LinearLayout speed = (LinearLayout) j_2.L(id, rootView);
      if (speed == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for a root of another
      // type.
      return new ActivityMainBinding((RelativeLayout) rootView, cv, guide, homeConnecting, homeFl,
          homeIcon, homeNot, homeServer, homeState, homeTv, mR, opt, spLl, speed);
    }
    // Reached only through a break, so id names the view whose lookup gave null, expanded by
    // getResourceName to its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
