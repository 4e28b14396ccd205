/*
 * Wraps the about_app_fragment layout so callers get typed, non-null references to its app bar,
 * back icon, two buttons, app icon and three text views. Both inflate overloads end in bind, and
 * callers holding an already inflated root can call bind directly. bind looks up each child under
 * the root and either builds the holder or throws, naming the first view it could not find.
 * Nothing is shared between instances beyond the views themselves.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.vk.vkdoc.R;

public final class AboutAppFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnPK;

  @NonNull
  public final MaterialButton btnPS;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Same object as rootView. bind takes it from a cast of the passed root rather than from an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private AboutAppFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnPK, @NonNull MaterialButton btnPS, @NonNull ImageView ivAppIcon,
      @NonNull CoordinatorLayout root, @NonNull TextView tvCompany, @NonNull TextView tvName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.btnPK = btnPK;
    this.btnPS = btnPS;
    this.ivAppIcon = ivAppIcon;
    this.root = root;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the XML root have no container to resolve
    // against; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root instead of parent. parent
    // still supplies layout params, and attaching is done separately below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.about_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutAppFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only a run
    // where all eight lookups succeed reaches the return. Lookups run in field order, so if both
    // btnPK and tvName are absent, the message names btnPK.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPK;
      MaterialButton btnPK = ViewBindings.findChildViewById(rootView, id);
      if (btnPK == null) {
        break missingId;
      }

      id = R.id.btnPS;
      MaterialButton btnPS = ViewBindings.findChildViewById(rootView, id);
      if (btnPS == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // The passed view is cast here, before the remaining lookups. A root of any other type fails
      // at this line with ClassCastException, not with the missing-view exception.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new AboutAppFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack, btnPK,
          btnPS, ivAppIcon, root, tvCompany, tvName, tvVersion);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvVersion yields a
    // message ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
