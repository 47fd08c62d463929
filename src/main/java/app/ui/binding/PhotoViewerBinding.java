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
  public final ImageView imageView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final ImageView saveView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final BarBinding toolbar;

  @NonNull
  public final LinearButtonBinding footer;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ZoomImageView zoomImageView;

  private PhotoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView photoView, @NonNull ImageView thumbnailView, @NonNull ImageView closeView,
      @NonNull ImageView shareView, @NonNull ImageView saveView, @NonNull ImageView deleteView,
      @NonNull BarBinding toolbar, @NonNull LinearButtonBinding footer,
      @NonNull SurfaceView surfaceView, @NonNull TextView captionText,
      @NonNull ZoomImageView zoomImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.photoView = photoView;
    this.thumbnailView = thumbnailView;
    this.closeView = closeView;
    this.shareView = shareView;
    this.saveView = saveView;
    this.deleteView = deleteView;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.O00oo00ooOo;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.oOoOOO000O0;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.ooo0OOOOO00o00OO;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.ooooOOOoOO0;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.oOO000ooOo0oOO00;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.oOoO00oO0ooO;
      ImageView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.o00Ooo0ooOOoO0OO;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.o000ooOoooOoooo;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BarBinding binding_toolbar = BarBinding.bind(toolbar);

      id = R.id.Oo00oo0O0ooo000o0;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      LinearButtonBinding binding_footer = LinearButtonBinding.bind(footer);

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

      return new PhotoViewerBinding((ConstraintLayout) rootView, imageView, photoView, thumbnailView,
          closeView, shareView, saveView, deleteView, binding_toolbar, binding_footer, surfaceView,
          captionText, zoomImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
