/*
 * Holds direct references to the views of the item_event_sign_verification layout: two cards, a
 * progress bar and three text views. Callers reach them without repeated lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds every required child by id
 * and only then calls the private constructor. A missing child ends in an exception, so a
 * half-filled binding is never returned.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

/**
 * Класс привязки данных для макета item_event_sign_verification.
 */
public final class ItemEventSignVerificationBinding implements ViewBinding {
    /**
     * Корневой элемент макета.
     */
    private final ConstraintLayout rootView;

    /**
     * Карточка опроса.
     */
    public final MaterialCardView cvPolling;

    /**
     * Карточка описания опроса.
     */
    public final MaterialCardView cvPollingDesctiprion;

    /**
     * Прогресс бар.
     */
    public final ProgressBar pbPolling;

    /**
     * Надпись вопроса об ошибке.
     */
    public final TextView tvErrorQuestion;

    /**
     * Надпись опроса.
     */
    public final TextView tvPolling;

    /**
     * Описание опроса.
     */
    public final TextView tvPollingDescription;

    /**
     * Параметризованный конструктор.
     *
     * @param rootView               Корневой макет.
     * @param cvPolling              Карточка опроса.
     * @param cvPollingDesctiprion   Карточка описания опроса.
     * @param pbPolling              Прогресс бар.
     * @param tvErrorQuestion        Надпись вопроса об ошибке.
     * @param tvPolling              Надпись опроса.
     * @param tvPollingDescription   Описание опроса.
     *
     */
    private ItemEventSignVerificationBinding(ConstraintLayout rootView, MaterialCardView cvPolling,
            MaterialCardView cvPollingDesctiprion, ProgressBar pbPolling, TextView tvErrorQuestion,
            TextView tvPolling, TextView tvPollingDescription) {
        // Only bind calls this constructor, and only after every lookup returned non-null. Each
        // public field is therefore set once here and is never null on an existing binding.
        this.rootView = rootView;
        this.cvPolling = cvPolling;
        this.cvPollingDesctiprion = cvPollingDesctiprion;
        this.pbPolling = pbPolling;
        this.tvErrorQuestion = tvErrorQuestion;
        this.tvPolling = tvPolling;
        this.tvPollingDescription = tvPollingDescription;
    }

    /**
     * Returns the same ConstraintLayout that bind received; callers place this view in a window or
     * a list item.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * parent and the caller must insert it into a hierarchy.
     */
    @NonNull
    public static ItemEventSignVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Создать новый экземпляр
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @param attachToParent Надо использовать родителя.
     * @return Экземпляр привязки.
     */
    @NonNull
    public static ItemEventSignVerificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag is always false, so here parent only supplies layout
        // parameters; attaching is handled by the next step.
        View root = inflater.inflate(R.layout.item_event_sign_verification, parent, false);
        // When attachToParent is true, the root is added to parent as its last child before
        // binding. In that case parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both paths end in the same bind call, so the checks are identical whether or not the
        // root was attached.
        return bind(root);
    }

    /**
     * Checks each required child in a fixed order. The labelled block lets any failed lookup jump
     * straight to the error code below, while id still holds the id that was last searched for.
     */
    @NonNull
    public static ItemEventSignVerificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup is what lets the error name the first absent view. For
            // example, if the first four views are found but tvPolling is not, id equals
            // R.id.tvPolling when the break happens.
            id = R.id.cvPolling;
            // findChildViewById searches the views below rootView. A found view of the wrong type
            // fails at this cast with a ClassCastException, not with a null result.
            MaterialCardView cvPolling = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvPolling == null) {
                break missingId;
            }
            id = R.id.cvPollingDesctiprion;
            MaterialCardView cvPollingDesctiprion = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvPollingDesctiprion == null) {
                break missingId;
            }
            id = R.id.pbPolling;
            ProgressBar pbPolling = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbPolling == null) {
                break missingId;
            }
            id = R.id.tvErrorQuestion;
            TextView tvErrorQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorQuestion == null) {
                break missingId;
            }
            id = R.id.tvPolling;
            TextView tvPolling = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPolling == null) {
                break missingId;
            }
            id = R.id.tvPollingDescription;
            TextView tvPollingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPollingDescription == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so binding a view of another class
            // fails here even when every child was found.
            return new ItemEventSignVerificationBinding((ConstraintLayout) rootView, cvPolling, cvPollingDesctiprion,
                pbPolling, tvErrorQuestion, tvPolling, tvPollingDescription);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never hold a
        // binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
