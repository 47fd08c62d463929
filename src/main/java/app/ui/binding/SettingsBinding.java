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
  public final SettingItemView firstItem;

  @NonNull
  public final SettingItemView secondItem;

  @NonNull
  public final SettingItemView thirdItem;

  @NonNull
  public final SettingItemView fourthItem;

  @NonNull
  public final SettingItemView fifthItem;

  @NonNull
  public final SettingItemView sixthItem;

  @NonNull
  public final SettingItemView seventhItem;

  private SettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull SettingItemView firstItem,
      @NonNull SettingItemView secondItem, @NonNull ImageView avatarImage,
      @NonNull SettingItemView thirdItem, @NonNull LinearButtonBinding headerBinding,
      @NonNull SettingItemView fourthItem, @NonNull SettingItemView fifthItem,
      @NonNull SettingItemView sixthItem, @NonNull SettingItemView seventhItem) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.headerBinding = headerBinding;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.oOo0O0o0OO0oo0o;
      SettingItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.O0o0OO00OO00O;
      SettingItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.o00o0OOo0O0ooOO0O0;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.Oo0OoOo0oO0OO;
      SettingItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.Oo00oo0O0ooo000o0;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      LinearButtonBinding headerBinding = LinearButtonBinding.bind(headerView);

      id = R.id.oo0O0Oooo0o000oO;
      SettingItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.ooo00000OOoOoo;
      SettingItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.OOoO0O00oo0O00;
      SettingItemView sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.o000OOo00oO00;
      SettingItemView seventhItem = ViewBindings.findChildViewById(rootView, id);
      if (seventhItem == null) {
        break missingId;
      }

      return new SettingsBinding((ConstraintLayout) rootView, firstItem, secondItem, avatarImage,
          thirdItem, headerBinding, fourthItem, fifthItem, sixthItem, seventhItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
