/*
 * Gives typed access to the dialog_guide layout, whose RelativeLayout root must contain a
 * LottieAnimationView under R.id.guide. inflate builds the layout and passes its root to bind,
 * which checks that single view and builds the binding, or throws a NullPointerException naming
 * the id.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eg.zero.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView guide;

  private DialogGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView guide) {
    this.rootView = rootView;
    this.guide = guide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    int id = R.id.guide;
    LottieAnimationView guide = (LottieAnimationView) j_2.L(id, rootView);
    // With one required view the null check throws directly; a view of another class under guide
    // fails the cast above with ClassCastException first.
    if (guide == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogGuideBinding((RelativeLayout) rootView, guide);
  }
}
