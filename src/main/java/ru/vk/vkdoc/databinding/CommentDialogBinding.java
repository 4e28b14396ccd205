/*
 * Binds the comment_dialog layout, whose root is a ConstraintLayout, to four required descendant
 * views. inflate builds the tree and hands its root to bind. bind resolves each id in order and
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class CommentDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountHint;

    /**
     * Field layout_2 holds the view with id R.id.layout; bind pairs them even though the names
     * differ.
     */
    @NonNull
    public final ConstraintLayout layout_2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView thing;

    /**
     * Reached only from bind, after all four views have been found, so no argument is null.
     */
    private CommentDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountHint,
            @NonNull ConstraintLayout layout_2, @NonNull RecyclerView recyclerView,
            @NonNull ImageView thing) {
        this.rootView = rootView;
        this.accountHint = accountHint;
        this.layout_2 = layout_2;
        this.recyclerView = recyclerView;
        this.thing = thing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root; parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.comment_dialog, parent, false);
        // A non-null parent is required when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accountHint;
            TextView accountHint = ViewBindings.findChildViewById(rootView, id);
            if (accountHint == null) {
                break missingId;
            }

            // id now holds R.id.layout, so a failure here reports that name, not layout_2.
            id = R.id.layout;
            ConstraintLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
            if (layout_2 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.thing;
            ImageView thing = ViewBindings.findChildViewById(rootView, id);
            if (thing == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new CommentDialogBinding((ConstraintLayout) rootView, accountHint, layout_2,
                    recyclerView, thing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
