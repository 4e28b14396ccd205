/*
 * Binds the event_more_dialog layout, whose root is a LinearLayout, to typed fields for its app
 * bar, scroll area, three lists and two titles. The inflate overloads build the tree and call
 * bind, which can also wrap a tree inflated elsewhere. Unlike the other children, lrRoot is not
 * searched for: it is the root view itself, so it and the private root always refer to the same
 * object. bind stops at the first missing child and reports its resource name in a
 * NullPointerException.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.vk.vkdoc.R;

public final class EventMoreDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very object also exposed as lrRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout lrRoot;

  @NonNull
  public final NestedScrollView nswRoot;

  @NonNull
  public final RecyclerView rvEventDetails;

  @NonNull
  public final RecyclerView rvEventDocuments;

  @NonNull
  public final RecyclerView rvMeta;

  @NonNull
  public final TextView tvEventDocuments;

  @NonNull
  public final TextView tvEventMore;

  /**
   * Private, so bind is the only caller and every field is set to a view it has already found or
   * cast.
   */
  private EventMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull LinearLayout lrRoot, @NonNull NestedScrollView nswRoot,
      @NonNull RecyclerView rvEventDetails, @NonNull RecyclerView rvEventDocuments,
      @NonNull RecyclerView rvMeta, @NonNull TextView tvEventDocuments,
      @NonNull TextView tvEventMore) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.lrRoot = lrRoot;
    this.nswRoot = nswRoot;
    this.rvEventDetails = rvEventDetails;
    this.rvEventDocuments = rvEventDocuments;
    this.rvMeta = rvMeta;
    this.tvEventDocuments = tvEventDocuments;
    this.tvEventMore = tvEventMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, leaving the root unattached.
   */
  @NonNull
  public static EventMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the LinearLayout root is returned and the optional
    // addView below does the attaching; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.event_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must itself be a LinearLayout, since both lrRoot and the stored root are
   * casts of it.
   */
  @NonNull
  public static EventMoreDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // Cast instead of looked up, because findChildViewById searches only beneath rootView and
      // would not find the root's own id; this cast runs before the later lookups, so a wrong root
      // type throws ClassCastException here, and id is not updated.
      LinearLayout lrRoot = (LinearLayout) rootView;

      id = R.id.nswRoot;
      NestedScrollView nswRoot = ViewBindings.findChildViewById(rootView, id);
      if (nswRoot == null) {
        break missingId;
      }

      id = R.id.rvEventDetails;
      RecyclerView rvEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvEventDetails == null) {
        break missingId;
      }

      id = R.id.rvEventDocuments;
      RecyclerView rvEventDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvEventDocuments == null) {
        break missingId;
      }

      id = R.id.rvMeta;
      RecyclerView rvMeta = ViewBindings.findChildViewById(rootView, id);
      if (rvMeta == null) {
        break missingId;
      }

      id = R.id.tvEventDocuments;
      TextView tvEventDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDocuments == null) {
        break missingId;
      }

      id = R.id.tvEventMore;
      TextView tvEventMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMore == null) {
        break missingId;
      }

      // rootView and lrRoot are passed as two arguments but are the same LinearLayout.
      return new EventMoreDialogBinding((LinearLayout) rootView, appbarLayout, btnBack, lrRoot,
          nswRoot, rvEventDetails, rvEventDocuments, rvMeta, tvEventDocuments, tvEventMore);
    }
    // id still holds the last lookup tried, e.g. R.id.nswRoot if the scroll view is the first
    // missing child, and getResourceName turns it into text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
