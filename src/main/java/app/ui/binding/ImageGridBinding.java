/*
 * Binds a layout rooted at a LinearLayout to five typed descendants: a FrameLayout, two
 * ImageFilterViews and two ImageViews. Inflate builds the tree against an optional parent and
 * hands the root to bind. Bind resolves the children one at a time by ID and only then calls the
 * private constructor. A missing child ends bind with an exception naming that child's resource,
 * so no instance with a null field is ever produced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellevex.app.R;
import ui.dimen.Strings;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageFilterView pictureImage;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final ImageView topIcon;

  /**
   * Parameters come in lookup order, not field order: frameContainer, pictureImage, avatarImage,
   * topIcon, bottomIcon. pictureImage and avatarImage share a type, as do topIcon and bottomIcon,
   * so swapping either pair compiles silently.
   */
  private ImageGridBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout frameContainer, @NonNull ImageFilterView pictureImage,
      @NonNull ImageFilterView avatarImage, @NonNull ImageView topIcon,
      @NonNull ImageView bottomIcon) {
    this.rootLayout = rootLayout;
    this.bottomIcon = bottomIcon;
    this.frameContainer = frameContainer;
    this.pictureImage = pictureImage;
    this.avatarImage = avatarImage;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields LayoutParams for that parent
    // type without attaching; attaching below dereferences parent, so it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.o00000o00o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // On the first null lookup, control jumps past the return to the throw with id unchanged. For
    // example, if only topIcon is missing, frameContainer, pictureImage and avatarImage resolve,
    // and the exception names topIcon's ID.
    missingId: {
      id = R.id.Oo0OOOooOOoOO0OO00;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.oo000OOoOoOOO0O;
      ImageFilterView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.OoOoo00OoOOOOO;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.oO0000OoO0oOoOoo0O;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.oOOoO000oo;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ImageGridBinding((LinearLayout) rootView, frameContainer, pictureImage, avatarImage,
          topIcon, bottomIcon);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
