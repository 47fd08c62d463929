/*
 * Binds the views of a tabbed screen: three image buttons, a bottom navigation bar, a text label
 * and a nested toolbar layout with its own binding. Both inflate overloads end in bind. bind
 * resolves each child by id in declaration order, and it builds the toolbar's binding from the
 * toolbar view before continuing. Any missing view stops the lookups at once, and the method
 * throws with that view's resource name, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView homeButton;

  /**
   * This is a nested binding rather than a view, so the toolbar's own children are reached through
   * its fields.
   */
  @NonNull
  public final BarBinding toolbar;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final CustomFontTextView labelText;

  private MainTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionButton,
      @NonNull ImageView moreButton, @NonNull ImageView homeButton, @NonNull BarBinding toolbar,
      @NonNull BottomNavigationView navigationView, @NonNull CustomFontTextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.moreButton = moreButton;
    this.homeButton = homeButton;
    this.toolbar = toolbar;
    this.navigationView = navigationView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is never attached;
    // the caller must add it, or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens separately below, so inflate returns
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.oOOO0oo0Ooo0o0O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id pointing at the first
    // absent view. For example, if both image buttons are found but the home button is absent, the
    // break happens with id set to the home button's id, and no further lookups run.
    missingId: {
      id = R.id.ooO0OOo0ooOoO0OOoo;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.oOO000ooOo0oOO00;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.oO0OOo000o0;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.o000ooOoooOoooo;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is checked for null first, then handed to BarBinding.bind, which resolves
      // its inner views. An exception thrown there propagates out of this method unchanged.
      BarBinding binding_toolbar = BarBinding.bind(toolbar);

      id = R.id.oo0o0Oo0OO00o0Oo;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.o000oOOo0ooO;
      CustomFontTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new MainTabBinding((ConstraintLayout) rootView, actionButton, moreButton, homeButton,
          binding_toolbar, navigationView, labelText);
    }
    // Only reached after a break. The resource name of the failing id becomes the tail of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
