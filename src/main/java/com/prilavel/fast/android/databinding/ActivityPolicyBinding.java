/*
 * Gives typed access to the views of the activity_policy layout. The two inflate overloads build
 * that layout and pass its root to bind, which checks four required children and then creates the
 * binding through the private constructor, so each instance comes from bind and its final fields
 * are set once. A missing child stops binding with a NullPointerException naming that child's
 * resource id.
 */
package com.prilavel.fast.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout img;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final Button policyBt;

  @NonNull
  public final CheckBox policyCheck;

  private ActivityPolicyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout img,
      @NonNull LinearLayout ll, @NonNull Button policyBt, @NonNull CheckBox policyCheck) {
    this.rootView = rootView;
    this.img = img;
    this.ll = ll;
    this.policyBt = policyBt;
    this.policyCheck = policyCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the new layout root rather than parent;
    // parent, if given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failing id; with
    // policy_check absent, the message names R.id.policy_check.
    missingId: {
      id = R.id.img;
      RelativeLayout img = (RelativeLayout) j_2.L(id, rootView);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) j_2.L(id, rootView);
      if (ll == null) {
        break missingId;
      }

      id = R.id.policy_bt;
      Button policyBt = (Button) j_2.L(id, rootView);
      if (policyBt == null) {
        break missingId;
      }

      id = R.id.policy_check;
      CheckBox policyCheck = (CheckBox) j_2.L(id, rootView);
      if (policyCheck == null) {
        break missingId;
      }

      // The root cast comes after all four checks, so a root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view error.
      return new ActivityPolicyBinding((RelativeLayout) rootView, img, ll, policyBt, policyCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
