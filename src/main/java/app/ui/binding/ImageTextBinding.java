/*
 * Gives typed access to three required child views of a layout rooted in a LinearLayout: a
 * FrameLayout, an ImageFilterView and a CustomFontTextView. inflate builds the layout and hands it
 * to bind, which finds each view by id and only then constructs the binding. If any view is
 * absent, bind throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.dimen.Strings;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final CustomFontTextView messageText;

  /**
   * Private so that bind is the only way in; it stores the arguments without checks.
   */
  private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull ImageFilterView avatarImage, @NonNull CustomFontTextView messageText) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.avatarImage = avatarImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the root is added to the
    // parent explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.oOo0O0o0OO0oo0o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in the
    // order firstFrame, avatarImage, messageText.
    missingId: {
      id = R.id.Oo0OOOooOOoOO0OO00;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.OoOoo00OoOOOOO;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.oO0ooOO0O0ooOoO;
      CustomFontTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ImageTextBinding((LinearLayout) rootView, firstFrame, avatarImage, messageText);
    }
    // The resource name of the missing id forms the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
