/*
 * Exposes the link_feild_item layout, which holds a required-mark icon, a component title and a
 * Material input field with its wrapper. inflate produces the tree and passes its root to bind.
 * bind resolves the four children in a fixed order and builds the binding only when all exist. The
 * binding stores just these references and the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;

/**
 * Подключение к файлу макета виде.
 */
public final class LinkFeildItemBinding implements ViewBinding {
    /**
     * Корневой файл макета.
     */
    private final ConstraintLayout rootView;

    /**
     * Обязательный элемент.
     */
    public final ImageView ivRequiredDot;

    /**
     * Поле ввода значения.
     */
    public final TextInputLayout tilTextValue;

    /**
     * Заголовок компонета.
     */
    public final TextView tvComponentTitle;

    /**
     * Значение.
     */
    public final TextInputEditText tvTextValue;

    /**
     * Параметризованный конструктор.
     *
     * @param rootView            Корневой файл макета.
     * @param ivRequiredDot       Обязательный элемент.
     * @param tilTextValue        Поле ввода значения.
     * @param tvComponentTitle    Заголовок компонета.
     * @param tvTextValue         Значение.
     */
    private LinkFeildItemBinding(ConstraintLayout rootView, ImageView ivRequiredDot, TextInputLayout tilTextValue,
            TextView tvComponentTitle, TextInputEditText tvTextValue) {
        // Invoked only from bind after every lookup succeeded, so all five fields are non-null.
        this.rootView = rootView;
        this.ivRequiredDot = ivRequiredDot;
        this.tilTextValue = tilTextValue;
        this.tvComponentTitle = tvComponentTitle;
        this.tvTextValue = tvTextValue;
    }

    /**
     * Returns the ConstraintLayout root that bind cast and stored.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent, no attaching, so the root has no layout parameters from a
     * parent.
     */
    @NonNull
    public static LinkFeildItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LinkFeildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The inflater never attaches by itself here; parent only shapes layout parameters, and
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.link_feild_item, parent, false);
        // When attachToParent is true the root is appended to parent, so parent must be non-null
        // in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the icon, the wrapper, the title and the value field in that order, and stops at
     * the first absent one.
     */
    @NonNull
    public static LinkFeildItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the error names the exact missing view. For example,
            // if the icon and wrapper exist but tvComponentTitle does not, id is
            // R.id.tvComponentTitle at the break.
            id = R.id.ivRequiredDot;
            ImageView ivRequiredDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRequiredDot == null) {
                break missingId;
            }
            id = R.id.tilTextValue;
            TextInputLayout tilTextValue = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tilTextValue == null) {
                break missingId;
            }
            id = R.id.tvComponentTitle;
            TextView tvComponentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComponentTitle == null) {
                break missingId;
            }
            id = R.id.tvTextValue;
            // tvTextValue is cast to the Material input field class, not a plain TextView; a
            // different view type here throws a ClassCastException.
            TextInputEditText tvTextValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (tvTextValue == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens last, so a wrong root class is reported
            // only after all children were found.
            return new LinkFeildItemBinding((ConstraintLayout) rootView, ivRequiredDot, tilTextValue, tvComponentTitle,
                tvTextValue);
        }
        // Only reached through a break; the numeric id is resolved to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
