/*
 * Binds a layout with a ConstraintLayout root to seven SettingItemView rows, an ImageView and an
 * included header wrapped in a LinearButtonBinding. Inflate builds the tree and passes its root to
 * bind. Bind looks up each child by ID in a fixed order and hands the header view to
 * LinearButtonBinding.bind partway through. Only after every lookup succeeds does it call the
 * private constructor. The first missing ID is reported by resource name in a
 * NullPointerException, so every public field of an existing instance is non-null.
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

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.SettingItemView;
import ui.dimen.Strings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearButtonBinding headerBinding;

  @NonNull
  public final SettingItemView updateItem;

  @NonNull
  public final SettingItemView feedbackItem;

  @NonNull
  public final SettingItemView languageItem;

  @NonNull
  public final SettingItemView accountItem;

  @NonNull
  public final SettingItemView shareItem;

  @NonNull
  public final SettingItemView currentLanguageItem;

  @NonNull
  public final SettingItemView versionItem;

  /**
   * Seven parameters share the SettingItemView type and appear in lookup order rather than field
   * order, so a misplaced argument compiles but binds the wrong row.
   */
  private SettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull SettingItemView updateItem,
      @NonNull SettingItemView feedbackItem, @NonNull ImageView avatarImage,
      @NonNull SettingItemView languageItem, @NonNull LinearButtonBinding headerBinding,
      @NonNull SettingItemView accountItem, @NonNull SettingItemView shareItem,
      @NonNull SettingItemView currentLanguageItem, @NonNull SettingItemView versionItem) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.headerBinding = headerBinding;
    this.updateItem = updateItem;
    this.feedbackItem = feedbackItem;
    this.languageItem = languageItem;
    this.accountItem = accountItem;
    this.shareItem = shareItem;
    this.currentLanguageItem = currentLanguageItem;
    this.versionItem = versionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from the parent without attaching; the explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.OoOoo00OoOOOOO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Order of lookups is updateItem, feedbackItem, avatarImage, languageItem, header,
    // accountItem, shareItem, currentLanguageItem, versionItem. The first null ends the block, so
    // later views are never checked.
    missingId: {
      id = R.id.oOo0O0o0OO0oo0o;
      SettingItemView updateItem = ViewBindings.findChildViewById(rootView, id);
      if (updateItem == null) {
        break missingId;
      }

      id = R.id.O0o0OO00OO00O;
      SettingItemView feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.o00o0OOo0O0ooOO0O0;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.Oo0OoOo0oO0OO;
      SettingItemView languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.Oo00oo0O0ooo000o0;
      // The header is fetched as a plain View, since its own children are resolved by
      // LinearButtonBinding.bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence: an exception from it propagates directly, skipping the
      // error path below, and the four row lookups after it are never attempted.
      LinearButtonBinding headerBinding = LinearButtonBinding.bind(headerView);

      id = R.id.oo0O0Oooo0o000oO;
      SettingItemView accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.ooo00000OOoOoo;
      SettingItemView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.OOoO0O00oo0O00;
      SettingItemView currentLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguageItem == null) {
        break missingId;
      }

      id = R.id.o000OOo00oO00;
      SettingItemView versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments must follow the constructor's
      // parameter order.
      return new SettingsBinding((ConstraintLayout) rootView, updateItem, feedbackItem, avatarImage,
          languageItem, headerBinding, accountItem, shareItem, currentLanguageItem, versionItem);
    }
    // Reached only by a break, so id holds the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
