/*
 * Binds the colleagues_list_fragment layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up seven required descendants by id and constructs the
 * binding only if all of them are found. The root must be a CoordinatorLayout, and callers reach
 * the tree through getRoot and the public final fields. If any view is absent, binding stops with
 * a NullPointerException naming the first missing id, so a binding is never partly filled.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.vk.vkdoc.R;

/**
 * Represents colleagues list page
 */
public final class ColleaguesListFragmentBinding implements ViewBinding {
    /**
     * Kept private and returned only by getRoot; it is the very view bind was given, cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Like every public field below, this is set once in the constructor and is never null,
     * because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final Guideline collapsedTop;

    @NonNull
    public final RecyclerView rvColleagues;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MotionLayout toolbarMotionLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final EditText tvSearch;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor only stores them.
     */
    private ColleaguesListFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull Guideline collapsedTop, @NonNull RecyclerView rvColleagues, @NonNull Toolbar toolbar,
            @NonNull MotionLayout toolbarMotionLayout, @NonNull TextView tvName, @NonNull EditText tvSearch) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.collapsedTop = collapsedTop;
        this.rvColleagues = rvColleagues;
        this.toolbar = toolbar;
        this.toolbarMotionLayout = toolbarMotionLayout;
        this.tvName = tvName;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColleaguesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColleaguesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the inflated root rather than
        // parent, which is what bind needs; a non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.colleagues_list_fragment, parent, false);
        // Attaching is done by hand; passing true with a null parent throws NullPointerException
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColleaguesListFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Each null lookup breaks out of this labeled block; only a full set of views reaches the
        // return, and the checks always run in this fixed order.
        missingId: {
            id = R.id.appbarLayout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.collapsed_top;
            Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTop == null) {
                break missingId;
            }

            id = R.id.rvColleagues;
            RecyclerView rvColleagues = ViewBindings.findChildViewById(rootView, id);
            if (rvColleagues == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarMotionLayout;
            MotionLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMotionLayout == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a CoordinatorLayout.
            return new ColleaguesListFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
                    collapsedTop, rvColleagues, toolbar, toolbarMotionLayout, tvName, tvSearch);
        }
        // Example: if rvColleagues is absent, the first two checks pass, id still holds
        // R.id.rvColleagues, and the message carries that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
