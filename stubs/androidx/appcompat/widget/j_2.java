// Stand-in under an obfuscated library name that the bindings use: L is
// androidx.viewbinding.ViewBindings.findChildViewById.
package androidx.appcompat.widget;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class j_2 {
  private j_2() {}

  public static View L(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
