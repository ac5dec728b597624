/*
 * Gives typed access to the dialog_chn layout: a Button, bt, and two TextViews, t1 and t2, under a
 * RelativeLayout root. inflate builds the layout and passes its root to bind, which checks those
 * three children in that order and creates the binding, or throws a NullPointerException naming
 * the first id that came back null.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class DialogChnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  private DialogChnBinding(@NonNull RelativeLayout rootView, @NonNull Button bt,
      @NonNull TextView t1, @NonNull TextView t2) {
    this.rootView = rootView;
    this.bt = bt;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_chn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChnBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is stored before each lookup, so a break leaves the failing one; if t1 is absent, bt was
    // found and t2 is never checked.
    missingId: {
      id = R.id.bt;
      Button bt = (Button) j_2.L(id, rootView);
      if (bt == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = (TextView) j_2.L(id, rootView);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = (TextView) j_2.L(id, rootView);
      if (t2 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; the cast runs only after all three children are found.
      return new DialogChnBinding((RelativeLayout) rootView, bt, t1, t2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
