/*
 * Gives typed access to the views of one layout whose root is a ConstraintLayout: six ImageViews,
 * two CustomFontTextViews and two nested bindings for the included header and footer. Both inflate
 * overloads end in bind, which finds every view by id and only then calls the private constructor,
 * so a constructed instance always has all its fields set. If any required view is absent, bind
 * throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.dimen.Strings;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

public final class GridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  /**
   * Built by BarBinding.bind over the included header view, so that view's own children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final BarBinding headerBinding;

  @NonNull
  public final ActionPanelBinding footerBinding;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final CustomFontTextView nextButton;

  @NonNull
  public final CustomFontTextView subtitleText;

  /**
   * Private so that bind is the only way to create an instance; it stores the arguments without
   * checking them.
   */
  private GridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView guideImage, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull BarBinding headerBinding,
      @NonNull ActionPanelBinding footerBinding, @NonNull ImageView imageSix,
      @NonNull CustomFontTextView nextButton, @NonNull CustomFontTextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.guideImage = guideImage;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.imageSix = imageSix;
    this.nextButton = nextButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent still supplies layout
    // params to the root while the view is added to it explicitly below.
    View root = inflater.inflate(R.layout.oOoOOO000O0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each step sets id before its lookup, so after a break id still holds the view
    // that was not found. Lookups run in field order, so if backButton and nextButton were both
    // absent, the error names backButton's id.
    missingId: {
      id = R.id.o0o0OOo0oo00oo000o;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.O0Oo0O0ooO;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.OOooOOoOo0000oOo0;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.OoOooooo0000OO00o;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.oOO0000O00o0o;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.o000ooOoooOoooo;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so any failure inside BarBinding.bind surfaces
      // here before the remaining lookups run.
      BarBinding binding_headerBinding = BarBinding.bind(headerBinding);

      id = R.id.oOoo0OooOo0Ooo0O;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ActionPanelBinding binding_footerBinding = ActionPanelBinding.bind(footerBinding);

      id = R.id.ooOOoO00Oo;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.o0oO0o0ooo0O0o0O;
      CustomFontTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.oooOOO0o0oo0o;
      CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root view of any other type throws
      // ClassCastException here.
      return new GridBinding((ConstraintLayout) rootView, backButton, guideImage, imageThree, imageFour,
          imageFive, binding_headerBinding, binding_footerBinding, imageSix, nextButton,
          subtitleText);
    }
    // Reached only by a break from the block above; the numeric id is turned into its full
    // resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
