/*
 * Binds a full-screen viewer: seven image buttons, a SurfaceView, a caption TextView, a
 * ZoomImageView, a nested top bar and a nested footer button row. inflate produces the view tree,
 * and bind resolves all twelve references by id in the order they are declared. Each nested
 * container is turned into its own binding right after it is found. The first lookup that returns
 * null ends the search, and bind throws with that view's resource name, so a caller never gets a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.ZoomImageView;
import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView retryButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * This holds BarBinding rather than a view; the bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final BarBinding toolbar;

  /**
   * This holds a LinearButtonBinding for the footer container, built when the viewer is bound.
   */
  @NonNull
  public final LinearButtonBinding footer;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ZoomImageView zoomImageView;

  private PhotoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView saveButton, @NonNull ImageView loadingImage, @NonNull ImageView playPauseButton,
      @NonNull ImageView moreButton, @NonNull ImageView retryButton, @NonNull ImageView shareButton,
      @NonNull BarBinding toolbar, @NonNull LinearButtonBinding footer,
      @NonNull SurfaceView surfaceView, @NonNull TextView captionText,
      @NonNull ZoomImageView zoomImageView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.loadingImage = loadingImage;
    this.playPauseButton = playPauseButton;
    this.moreButton = moreButton;
    this.retryButton = retryButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.footer = footer;
    this.surfaceView = surfaceView;
    this.captionText = captionText;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the viewer's root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false; the explicit addView below does the
    // attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.oOOO0O0OOOo00o0OO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup sets id first, so a break leaves id naming the first missing child. For
    // example, with all seven buttons present but the toolbar absent, id holds the toolbar's id
    // and none of the remaining four lookups run.
    missingId: {
      id = R.id.O00oo00ooOo;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.oOoOOO000O0;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.ooo0OOOOO00o00OO;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.ooooOOOoOO0;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.oOO000ooOo0oOO00;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.oOoO00oO0ooO;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.o00Ooo0ooOOoO0OO;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.o000ooOoooOoooo;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The bar's inner views are resolved only after its container is known to exist. An
      // exception from BarBinding.bind propagates out of this method.
      BarBinding binding_toolbar = BarBinding.bind(toolbar);

      id = R.id.Oo00oo0O0ooo000o0;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer gets the same two-step treatment as the toolbar: the container must exist, then
      // LinearButtonBinding.bind resolves its children.
      LinearButtonBinding binding_footer = LinearButtonBinding.bind(footer);

      // SurfaceView is looked up like any other child; the binding only stores the reference.
      id = R.id.O0oooOOOoO0;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.oO00Oo00ooOO0O;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.o00oO0oOOo0o0o00o;
      ZoomImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires a ConstraintLayout root,
      // otherwise it throws ClassCastException.
      return new PhotoViewerBinding((ConstraintLayout) rootView, backButton, saveButton, loadingImage,
          playPauseButton, moreButton, retryButton, shareButton, binding_toolbar, binding_footer, surfaceView,
          captionText, zoomImageView);
    }
    // The failing id's resource name is appended to the NullPointerException message, so the error
    // states which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
