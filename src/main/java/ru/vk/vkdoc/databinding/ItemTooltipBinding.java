/*
 * Wraps the item_tooltip layout, a MaterialCardView root with count, indicators and title texts.
 * The root card is exposed both through getRoot and as cvComments. bind checks the three text
 * views in order, and the inflate overloads feed it a freshly built tree. Any absent text view
 * stops binding with an exception naming it.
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

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

/**
 * Подключение к файлу макета виде.
 */
public final class ItemTooltipBinding implements ViewBinding {
    /**
     * Корневой файл макета.
     */
    private final MaterialCardView rootView;

    /**
     * Карточка подсказки (совпадает с корневым элементом).
     */
    public final MaterialCardView cvComments;

    /**
     * Надпись количества.
     */
    public final TextView tvCount;

    /**
     * Надпись показателей.
     */
    public final TextView tvIndicators;

    /**
     * Заголовок.
     */
    public final TextView tvTitle;

    /**
     * Параметризованный конструктор.
     *
     * @param rootView        Корневой файл макета.
     * @param cvComments      Карточка подсказки.
     * @param tvCount         Надпись количества.
     * @param tvIndicators    Надпись показателей.
     * @param tvTitle         Заголовок.
     */
    private ItemTooltipBinding(MaterialCardView rootView, MaterialCardView cvComments, TextView tvCount,
            TextView tvIndicators, TextView tvTitle) {
        // Only bind reaches this constructor, with the same card passed as rootView and
        // cvComments.
        this.rootView = rootView;
        this.cvComments = cvComments;
        this.tvCount = tvCount;
        this.tvIndicators = tvIndicators;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the card stored at bind time; it is identical to cvComments.
     */
    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent, so the caller decides where the card goes.
     */
    @NonNull
    public static ItemTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Создать новый экземпляр.
     *
     * @param inflater       LayoutInflater
     * @param parent         ViewGroup
     * @param attachToParent Надо использовать родителя.
     *
     * @return Экземпляр привязки.
     */
    @NonNull
    public static ItemTooltipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always given to the inflater, so the card is returned and parent only provides
        // layout parameters.
        View root = inflater.inflate(R.layout.item_tooltip, parent, false);
        // Manual attaching requires a non-null parent, and it happens before the checks in bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to the card, then looks up the three text views and fails on the first
     * missing one.
     */
    @NonNull
    public static ItemTooltipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast is the only check on the root; any other root class throws a
            // ClassCastException before any lookup.
            MaterialCardView cvComments = (MaterialCardView) rootView;
            // id holds the view currently being checked. For example, if tvCount and tvIndicators
            // exist but tvTitle does not, the error reports R.id.tvTitle.
            id = R.id.tvCount;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tvIndicators;
            TextView tvIndicators = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIndicators == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null.
            return new ItemTooltipBinding((MaterialCardView) rootView, cvComments, tvCount, tvIndicators, tvTitle);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
