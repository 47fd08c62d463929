/*
 * Binds a layout with a ConstraintLayout root to a RecyclerView and to an included header, which
 * is itself wrapped in a LinearButtonBinding. Bind finds the header view by ID, hands it to
 * LinearButtonBinding.bind, then finds the list. If either ID is not found, that ID is named in
 * the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellevex.app.R;
import ui.dimen.Strings;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearButtonBinding headerBinding;

  @NonNull
  public final RecyclerView itemList;

  private RecyclerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearButtonBinding headerBinding, @NonNull RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.headerBinding = headerBinding;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for LayoutParams; it is dereferenced when attachToParent is true, so
    // it must be non-null then.
    View root = inflater.inflate(R.layout.OooOOooooO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.Oo00oo0O0ooo000o0;
      // Looked up as a plain View, because its typed children are resolved by
      // LinearButtonBinding.bind below.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates as is rather than through the error path at
      // the end of this method. Because it runs before the list lookup, a header failure is
      // reported even if the list is also missing.
      LinearButtonBinding headerBinding = LinearButtonBinding.bind(headerView);

      id = R.id.OOoo0oOOO0o00Oo;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new RecyclerBinding((ConstraintLayout) rootView, headerBinding, itemList);
    }
    // id is the ID whose lookup returned null: the header's if the first check failed, the list's
    // otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
