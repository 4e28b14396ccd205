/*
 * Binds the event_option_item layout, whose root is itself a RoundableLayout holding one required
 * TextView. Calls flow from inflate to bind to the private constructor. The root is exposed both
 * by getRoot and as rlOptionText, and the two are the same object.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

/**
 * Биндинг к {@code event_option_item.xml}.
 */
public final class EventOptionItemBinding implements ViewBinding {
    @NonNull
    private final RoundableLayout rootView;

    @NonNull
    public final RoundableLayout rlOptionText;

    @NonNull
    public final TextView tvOptionText;

    private EventOptionItemBinding(@NonNull RoundableLayout rootView,
            @NonNull RoundableLayout rlOptionText, @NonNull TextView tvOptionText) {
        this.rootView = rootView;
        this.rlOptionText = rlOptionText;
        this.tvOptionText = tvOptionText;
    }

    @Override
    @NonNull
    public RoundableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventOptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventOptionItemBinding bind(@NonNull View rootView) {
        // The root view is the option container itself, so it is cast rather than searched for,
        // since the child lookup would not match the root's own id. A root of another type fails
        // here with ClassCastException before any lookup runs.
        RoundableLayout rlOptionText = (RoundableLayout) rootView;

        int id;
        missingId: {
            // The single required child. If it is absent, id names it in the error below.
            id = R.id.tvOptionText;
            TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionText == null) {
                break missingId;
            }

            return new EventOptionItemBinding((RoundableLayout) rootView, rlOptionText, tvOptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
