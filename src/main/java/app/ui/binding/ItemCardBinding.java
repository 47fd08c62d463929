/*
 * Gives typed, non-null references to the views of one card layout: a ConstraintLayout root
 * holding an image, an image-filter overlay and two custom-font text views. inflate creates the
 * view tree and passes its root to bind. bind looks up each child by id in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageFilterView overlayImage;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final CustomFontTextView subtitleText;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageFilterView overlayImage, @NonNull CustomFontTextView titleText,
      @NonNull CustomFontTextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlayImage = overlayImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters but does
    // not add the view. The view is added only when attachToParent is true, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.oOO0OoOOO0OOo0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block is left by break as soon as a lookup returns null. Because id is set before each
    // lookup, it still holds the failing view's id at the throw. For example, if the image and
    // overlay are found but the title is missing, id equals the title's id.
    missingId: {
      id = R.id.OOooOOOoo0OooOO;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Oo0oO0OoOo0;
      ImageFilterView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.OOOO0ooo0oo00o0OOo;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.oOOoOooOO00;
      CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ItemCardBinding((ConstraintLayout) rootView, imageView, overlayImage, titleText,
          subtitleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // ends with the name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
