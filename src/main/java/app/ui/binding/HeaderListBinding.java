/*
 * Binds a layout with a ConstraintLayout root to four typed child views: an ImageView, a
 * RecyclerView and two CustomFontTextViews. Inflate creates the tree and passes its root to bind.
 * Bind finds each child by ID and stops at the first one absent, reporting its resource name;
 * otherwise it builds the binding through the private constructor. Every public field is therefore
 * non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;

public final class HeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final CustomFontTextView subtitleText;

  @NonNull
  public final CustomFontTextView titleText;

  private HeaderListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView headerImage,
      @NonNull RecyclerView itemList, @NonNull CustomFontTextView subtitleText,
      @NonNull CustomFontTextView titleText) {
    this.rootLayout = rootLayout;
    this.headerImage = headerImage;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below and only when requested,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.OooOooOo0Oo0Oo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order headerImage, itemList, subtitleText, titleText. If two are absent,
    // the exception names the earlier one, since the block exits on the first null.
    missingId: {
      id = R.id.O00oo00ooOo;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.OOoo0oOOO0o00Oo;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.oo0ooo00OO0;
      CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.o000oOOo0ooO;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, in which subtitleText comes before
      // titleText. Both are CustomFontTextView, so swapping them would still compile. The cast
      // requires a ConstraintLayout root.
      return new HeaderListBinding((ConstraintLayout) rootView, headerImage, itemList, subtitleText,
          titleText);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
