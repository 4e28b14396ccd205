/*
 * Binds the bottom_nav_bage layout directly into a caller-supplied parent instead of creating a
 * separate root. inflate adds the layout's views to the parent and then binds the parent, so
 * getRoot returns that parent. bind searches under it for menu_badge and menu_item_badge in that
 * order and throws naming the first one it cannot find.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class BottomNavBageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView menuBadge;

  @NonNull
  public final TextView menuItemBadge;

  private BottomNavBageBinding(@NonNull View rootView, @NonNull MaterialCardView menuBadge,
      @NonNull TextView menuItemBadge) {
    this.rootView = rootView;
    this.menuBadge = menuBadge;
    this.menuItemBadge = menuItemBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this parent-taking overload exists, because the layout's views have nowhere to live
   * without a container.
   */
  @NonNull
  public static BottomNavBageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent immediately, so a second addView is
    // not needed.
    inflater.inflate(R.layout.bottom_nav_bage, parent);
    // Binds the parent, not the inflated result, so the lookups search everything under the
    // parent, including any children it had before.
    return bind(parent);
  }

  @NonNull
  public static BottomNavBageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_badge;
      MaterialCardView menuBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuBadge == null) {
        break missingId;
      }

      id = R.id.menu_item_badge;
      TextView menuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadge == null) {
        break missingId;
      }

      // No cast is applied, so any View type can serve as the root.
      return new BottomNavBageBinding(rootView, menuBadge, menuItemBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
