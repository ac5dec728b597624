/*
 * Gives typed access to the eleven child views of the activity_server layout plus its
 * RelativeLayout root. inflate builds the layout and hands the root to bind, which checks the
 * children in a fixed order from anim to t, then builds the binding through the private
 * constructor. The first child that comes back null ends binding with a NullPointerException
 * naming its resource id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eg.zero.R;

public final class ActivityServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView anim;

  @NonNull
  public final CardView cv;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout sL;

  @NonNull
  public final RecyclerView sList;

  @NonNull
  public final RelativeLayout sR;

  @NonNull
  public final TextView sT;

  @NonNull
  public final ImageView serCb;

  @NonNull
  public final TextView serFast;

  @NonNull
  public final ImageView serIcon;

  @NonNull
  public final TextView t;

  private ActivityServerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView anim,
      @NonNull CardView cv, @NonNull FrameLayout fl, @NonNull LinearLayout sL,
      @NonNull RecyclerView sList, @NonNull RelativeLayout sR, @NonNull TextView sT,
      @NonNull ImageView serCb, @NonNull TextView serFast, @NonNull ImageView serIcon,
      @NonNull TextView t) {
    this.rootView = rootView;
    this.anim = anim;
    this.cv = cv;
    this.fl = fl;
    this.sL = sL;
    this.sList = sList;
    this.sR = sR;
    this.sT = sT;
    this.serCb = serCb;
    this.serFast = serFast;
    this.serIcon = serIcon;
    this.t = t;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached and gets no parent layout params, so the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root in both cases; the optional
    // attach is done next.
    View root = inflater.inflate(R.layout.activity_server, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each check writes id first and breaks on null, so after the block id names the child that
    // failed; with sList absent, id is R.id.sList and anim through sL were already found.
    missingId: {
      id = R.id.anim;
      // A child found under an id but of another class fails its cast with ClassCastException
      // before the null check runs.
      ImageView anim = (ImageView) j_2.L(id, rootView);
      if (anim == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = (CardView) j_2.L(id, rootView);
      if (cv == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = (FrameLayout) j_2.L(id, rootView);
      if (fl == null) {
        break missingId;
      }

      id = R.id.sL;
      LinearLayout sL = (LinearLayout) j_2.L(id, rootView);
      if (sL == null) {
        break missingId;
      }

      id = R.id.sList;
      RecyclerView sList = (RecyclerView) j_2.L(id, rootView);
      if (sList == null) {
        break missingId;
      }

      id = R.id.sR;
      RelativeLayout sR = (RelativeLayout) j_2.L(id, rootView);
      if (sR == null) {
        break missingId;
      }

      id = R.id.sT;
      TextView sT = (TextView) j_2.L(id, rootView);
      if (sT == null) {
        break missingId;
      }

      id = R.id.ser_cb;
      ImageView serCb = (ImageView) j_2.L(id, rootView);
      if (serCb == null) {
        break missingId;
      }

      id = R.id.ser_fast;
      TextView serFast = (TextView) j_2.L(id, rootView);
      if (serFast == null) {
        break missingId;
      }

      id = R.id.ser_icon;
      ImageView serIcon = (ImageView) j_2.L(id, rootView);
      if (serIcon == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = (TextView) j_2.L(id, rootView);
      if (t == null) {
        break missingId;
      }

      // Reached only when all eleven checks pass; the arguments follow the constructor's parameter
      // order, and several share a type, so a swap would still compile.
      return new ActivityServerBinding((RelativeLayout) rootView, anim, cv, fl, sL, sList, sR, sT,
          serCb, serFast, serIcon, t);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
