/*
 * Gives typed access to the activity_setting layout, whose RelativeLayout root must contain one
 * required child, img. inflate builds the layout and passes the root to bind, which checks that
 * child and creates the binding, or throws a NullPointerException naming the id.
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

import com.eg.zero.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout img;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block; the null check throws directly.
    int id = R.id.img;
    RelativeLayout img = (RelativeLayout) j_2.L(id, rootView);
    if (img == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivitySettingBinding((RelativeLayout) rootView, img);
  }
}
