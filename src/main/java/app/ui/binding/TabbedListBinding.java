/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root, two
 * FrameLayouts, an included layout bound as LinearButtonBinding, a RecyclerView and a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * and calls the private constructor only once all five are found. A missing view ends bind with a
 * NullPointerException that names the resource, so a caller never gets a binding with a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.dimen.Strings;

import com.mellevex.app.R;

public final class TabbedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final LinearButtonBinding includedBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  private TabbedListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull LinearButtonBinding includedBinding,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.includedBinding = includedBinding;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. The view is
    // then added by hand, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.oOOOoO0OoO0OoOo0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order, so the exception names the first missing view, not every
    // missing one.
    missingId: {
      id = R.id.ooOOOO000o0OoOO;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.o0oOoo0oO0O0oo;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.Oo00oo0O0ooo000o0;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The included view is bound straight away, so an error inside LinearButtonBinding.bind
      // surfaces before the later ids are checked.
      LinearButtonBinding binding_includedBinding = LinearButtonBinding.bind(includedBinding);

      id = R.id.OOoo0oOOO0o00Oo;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ooooOOoooOoO0OO0O0;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new TabbedListBinding((ConstraintLayout) rootView, firstFrame, secondFrame,
          binding_includedBinding, recyclerView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
