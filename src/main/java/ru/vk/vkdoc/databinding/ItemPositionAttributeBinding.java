/*
 * Wraps the item_position_attribute layout, which holds an input field inside its layout wrapper
 * plus two text views. The public fields give the attribute's label, text and editable value.
 * inflate creates the tree and then delegates to bind. bind resolves the four children in order
 * and fails on the first absent one.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;

/**
 * Подключение к файлу макета виде.
 */
public final class ItemPositionAttributeBinding implements ViewBinding {
    /**
     * Корневой файл макета.
     */
    private final ConstraintLayout rootView;

    /**
     * Ввод атрибута.
     */
    public final TextInputEditText etAttribute;

    /**
     * Поля ввода.
     */
    public final TextInputLayout tilAttribute;

    /**
     *Текстовое значение для вывода.
     */
    public final TextView tvAttribute;

    /**
     * Надпись для атрибута.
     */
    public final TextView tvAttributeLabel;

    /**
     * Параметризованный конструктор.
     *
     * @param rootView        Корневой файл макета.
     * @param etAttribute     Ввод атрибута.
     * @param tilAttribute    Поля ввода.
     * @param tvAttribute     Текстовое значение для вывода.
     * @param tvAttributeLabel    Надпись для атрибута.
     */
    private ItemPositionAttributeBinding(ConstraintLayout rootView, TextInputEditText etAttribute,
            TextInputLayout tilAttribute, TextView tvAttribute, TextView tvAttributeLabel) {
        // Called only by bind after all four lookups succeeded, so each field refers to a real
        // view in this tree.
        this.rootView = rootView;
        this.etAttribute = etAttribute;
        this.tilAttribute = tilAttribute;
        this.tvAttribute = tvAttribute;
        this.tvAttributeLabel = tvAttributeLabel;
    }

    /**
     * Returns the root ConstraintLayout stored at bind time.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to add the root to a
     * hierarchy.
     */
    @NonNull
    public static ItemPositionAttributeBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemPositionAttributeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, because false is passed here; parent, if any, only
        // shapes the layout parameters.
        View root = inflater.inflate(R.layout.item_position_attribute, parent, false);
        // Adding to parent is done manually. It needs a non-null parent whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the editable field, its wrapper and both text views, in that order. It throws if
     * any of them cannot be found.
     */
    @NonNull
    public static ItemPositionAttributeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup. For example, if etAttribute and tilAttribute exist but
            // tvAttribute does not, the error later reports R.id.tvAttribute.
            id = R.id.etAttribute;
            // The cast expects the Material input field class; another view type under this id
            // would throw a ClassCastException here.
            TextInputEditText etAttribute = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etAttribute == null) {
                break missingId;
            }
            id = R.id.tilAttribute;
            TextInputLayout tilAttribute = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tilAttribute == null) {
                break missingId;
            }
            id = R.id.tvAttribute;
            TextView tvAttribute = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAttribute == null) {
                break missingId;
            }
            id = R.id.tvAttributeLabel;
            TextView tvAttributeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAttributeLabel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only at this point, after the children were
            // checked.
            return new ItemPositionAttributeBinding((ConstraintLayout) rootView, etAttribute, tilAttribute, tvAttribute,
                tvAttributeLabel);
        }
        // Only a break leads here; the id is turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
