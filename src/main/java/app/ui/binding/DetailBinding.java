/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes eleven of its descendant
 * views as final fields, so callers can reach them without their own findViewById calls. Control
 * runs from inflate to bind. Inflate builds the view tree, attaches it if asked, and hands the
 * root to bind. Bind resolves every child by resource ID and only then calls the private
 * constructor. An instance exists only after all lookups succeed, so each field is non-null for
 * the life of the binding; a missing view makes bind throw rather than return a partial object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;

public final class DetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomFontTextView subtitleText;

  @NonNull
  public final CustomFontTextView priceText;

  @NonNull
  public final ImageFilterView shareIcon;

  @NonNull
  public final CustomFontTextView descriptionText;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final CustomFontTextView titleText;

  /**
   * Private, so bind is its only caller, and bind calls it only after every lookup has succeeded.
   * The parameter order differs from the field order. Because several parameters share a type
   * (four CustomFontTextView, two ImageFilterView, two AppCompatImageView), a swapped argument
   * still compiles but wires the wrong view.
   */
  private DetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout headerFrame,
      @NonNull AppCompatImageView backIcon, @NonNull ImageFilterView coverImage,
      @NonNull ImageFilterView shareIcon, @NonNull AppCompatImageView menuIcon,
      @NonNull ImageView badgeImage, @NonNull CustomFontTextView titleText,
      @NonNull CustomFontTextView subtitleText, @NonNull CustomFontTextView priceText,
      @NonNull CustomFontTextView descriptionText) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.badgeImage = badgeImage;
    this.headerFrame = headerFrame;
    this.menuIcon = menuIcon;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.shareIcon = shareIcon;
    this.descriptionText = descriptionText;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams suited
    // to the parent type, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.o00o0OOo0O0ooOO0O0, parent, false);
    // Parent is dereferenced here, so callers must supply a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still
    // holding the ID just tried. For example, if contentLayout is found but headerFrame is not, id
    // keeps headerFrame's ID and that name goes into the exception.
    missingId: {
      id = R.id.o0Oo0OoOO0oO;
      // findChildViewById searches rootView's descendants and yields null, rather than throwing,
      // when no view carries the ID.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Oo0OOOooOOoOO0OO00;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.O0Oo0O0ooO;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.O00oo00ooOo;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.OoOoo00OoOOOOO;
      ImageFilterView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.o0O00o0o00oo;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.O00O0o0OOoOO0oO;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.OO0O00OOOOOoooO0o;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o00oo000OO0OO;
      CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.OOOo0OOOoO0;
      CustomFontTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oooOOO0o0oo0o;
      CustomFontTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException even though every child was found.
      return new DetailBinding((ConstraintLayout) rootView, contentLayout, headerFrame, backIcon,
          coverImage, shareIcon, menuIcon, badgeImage, titleText, subtitleText, priceText,
          descriptionText);
    }
    // Reached only through a break, so id names the first lookup that returned null, in the order
    // the checks run above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is Strings.cipher's result followed by the full resource name. Throwing here
    // means bind never returns null.
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
