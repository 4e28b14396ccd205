/*
 * Gives typed access to the views of the item_event_trivio layout: two cards, a progress bar and
 * three text views. Callers inflate the layout through one of the inflate methods, or wrap an
 * existing tree with bind. Both routes run the same required-view checks, in the same order. The
 * binding keeps no state beyond the final view references, so one instance stays tied to one
 * inflated tree.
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
 * Класс привязки данных для макета item_event_trivio.
 */
public final class ItemEventTrivioBinding implements ViewBinding {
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
    private ItemEventTrivioBinding(ConstraintLayout rootView, MaterialCardView cvPolling,
            MaterialCardView cvPollingDesctiprion, ProgressBar pbPolling, TextView tvErrorQuestion,
            TextView tvPolling, TextView tvPollingDescription) {
        // Reached only from bind once all six children were found, so none of these final fields
        // can be null.
        this.rootView = rootView;
        this.cvPolling = cvPolling;
        this.cvPollingDesctiprion = cvPollingDesctiprion;
        this.pbPolling = pbPolling;
        this.tvErrorQuestion = tvErrorQuestion;
        this.tvPolling = tvPolling;
        this.tvPollingDescription = tvPollingDescription;
    }

    /**
     * Gives back the ConstraintLayout root that bind cast and stored, for use as the item's
     * top-level view.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false; the returned
     * root is not placed in any hierarchy.
     */
    @NonNull
    public static ItemEventTrivioBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemEventTrivioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false whatever the caller asked, so the inflated root is
        // returned rather than parent. parent is used only to build layout parameters.
        View root = inflater.inflate(R.layout.item_event_trivio, parent, false);
        // Manual attaching happens before bind, so a missing view throws after the root is already
        // inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the six children one after another and stops at the first one that is absent.
     */
    @NonNull
    public static ItemEventTrivioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten just before every lookup, so after a break it names exactly the
            // view that failed. For example, a tree lacking only pbPolling leaves id equal to
            // R.id.pbPolling.
            id = R.id.cvPolling;
            // A null result means no view with this id exists below rootView; a view of the wrong
            // class would fail at this cast instead.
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

            // rootView must be a ConstraintLayout, otherwise this cast throws a ClassCastException
            // even with every child present.
            return new ItemEventTrivioBinding((ConstraintLayout) rootView, cvPolling, cvPollingDesctiprion, pbPolling,
                tvErrorQuestion, tvPolling, tvPollingDescription);
        }
        // Only the break paths get here. The numeric id is resolved to its resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly keeps the rule that every returned binding has all fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
