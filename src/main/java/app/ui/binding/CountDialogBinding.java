/*
 * Binds layout oOoOO0o000O0OO0oo: inflate builds the tree, and bind looks up ten child views, one
 * of them an included layout bound as its own LinearButtonBinding. Only a complete set reaches the
 * private constructor, so every field is non-null as annotated. The first missing id ends bind
 * with a NullPointerException carrying that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.dimen.Strings;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

public final class CountDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; this is the layout's root view, cast to ConstraintLayout in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageFilterView confirmButton;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding, not a view: its root is the included layout, found by the include's id.
   */
  @NonNull
  public final LinearButtonBinding includedBinding;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final CustomFontTextView subtitleText;

  @NonNull
  public final CustomFontTextView labelText;

  @NonNull
  public final CustomFontTextView valueText;

  private CountDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageFilterView confirmButton, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull FrameLayout frameLayout,
      @NonNull LinearButtonBinding includedBinding, @NonNull CustomFontTextView titleText,
      @NonNull CustomFontTextView subtitleText, @NonNull CustomFontTextView labelText,
      @NonNull CustomFontTextView valueText) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.confirmButton = confirmButton;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.frameLayout = frameLayout;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent but never auto-attached; attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static CountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oOoOO0o000O0OO0oo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.O0Oo0O0ooO;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.O00oo00ooOo;
      ImageFilterView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.oo000oOO0o0o;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.o0oOoOOO0ooo;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.o00oOoo0Oo0o;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The include's id finds the included layout's root, which LinearButtonBinding.bind then
      // binds on its own; only a missing root is reported here.
      id = R.id.Oo00oo0O0ooo000o0;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      LinearButtonBinding binding_includedBinding = LinearButtonBinding.bind(includedBinding);

      id = R.id.O00000O0O00O;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.oOo000OOo0;
      CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.o00oo000OO0OO;
      CustomFontTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.oooOOO0o0oo0o;
      CustomFontTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new CountDialogBinding((ConstraintLayout) rootView, imageOne, confirmButton, imageTwo,
          imageThree, frameLayout, binding_includedBinding, titleText, subtitleText, labelText,
          valueText);
    }
    // id still holds the last id tried, the missing one; its full resource name is appended to
    // Strings.cipher's result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
