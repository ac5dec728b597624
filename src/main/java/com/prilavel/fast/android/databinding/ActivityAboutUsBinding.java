/*
 * Wraps the activity_about_us layout so callers reach its img container and policy button as final
 * fields, without looking them up again. Both inflate overloads end in bind, which either returns
 * a fully populated instance or throws an exception that names the first absent view.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout img;

  @NonNull
  public final Button policy;

  /**
   * Private, so instances come only from bind after both views have been found.
   */
  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout img,
      @NonNull Button policy) {
    this.rootView = rootView;
    this.img = img;
    this.policy = policy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false, so the call returns the layout's own root and bind works on that root. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      RelativeLayout img = (RelativeLayout) j_2.L(id, rootView);
      if (img == null) {
        break missingId;
      }

      id = R.id.policy;
      Button policy = (Button) j_2.L(id, rootView);
      if (policy == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((RelativeLayout) rootView, img, policy);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
