/*
 * Binds the comment_item layout. inflate creates the view tree, and bind maps its ConstraintLayout
 * root plus nine required descendants onto public final fields. Unlike the other fields,
 * companyContainerConstraint is not looked up: it is the root view itself, so it and getRoot
 * return the same object. The other ids are resolved in a fixed order, and the first missing one
 * aborts binding with a NullPointerException carrying its resource name.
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

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class CommentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView; bind fills both from the root it receives.
     */
    @NonNull
    public final ConstraintLayout companyContainerConstraint;

    @NonNull
    public final RoundableLayout cvCompanyLogo;

    @NonNull
    public final ImageView ivCompany;

    @NonNull
    public final RoundableLayout rlCompanyComment;

    @NonNull
    public final TextView tvCommentTime;

    @NonNull
    public final TextView tvCompanyAvatar;

    @NonNull
    public final TextView tvCompanyComment;

    @NonNull
    public final TextView tvCompanyDescription;

    @NonNull
    public final TextView tvCompanyInfo;

    @NonNull
    public final TextView tvCompanyName;

    /**
     * Private; called only from bind once every view has been found, so no argument is null.
     */
    private CommentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout companyContainerConstraint,
            @NonNull RoundableLayout cvCompanyLogo, @NonNull ImageView ivCompany,
            @NonNull RoundableLayout rlCompanyComment, @NonNull TextView tvCommentTime,
            @NonNull TextView tvCompanyAvatar, @NonNull TextView tvCompanyComment,
            @NonNull TextView tvCompanyDescription, @NonNull TextView tvCompanyInfo,
            @NonNull TextView tvCompanyName) {
        this.rootView = rootView;
        this.companyContainerConstraint = companyContainerConstraint;
        this.cvCompanyLogo = cvCompanyLogo;
        this.ivCompany = ivCompany;
        this.rlCompanyComment = rlCompanyComment;
        this.tvCommentTime = tvCommentTime;
        this.tvCompanyAvatar = tvCompanyAvatar;
        this.tvCompanyComment = tvCompanyComment;
        this.tvCompanyDescription = tvCompanyDescription;
        this.tvCompanyInfo = tvCompanyInfo;
        this.tvCompanyName = tvCompanyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment; placing getRoot into a view hierarchy is left
        // to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the inflated root comes back for bind
        // instead of parent; parent only lends layout params.
        View root = inflater.inflate(R.layout.comment_item, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This field has no lookup: the root is cast directly, which throws ClassCastException
            // if it is not a ConstraintLayout, and it can never lead to the missing-id branch.
            ConstraintLayout companyContainerConstraint = (ConstraintLayout) rootView;
            // From here on, each lookup records its id first, so a break leaves id pointing at the
            // absent view.
            id = R.id.cvCompanyLogo;
            // Because the result is assigned to a RoundableLayout variable, a view of another type
            // under this id fails with ClassCastException instead of yielding null.
            RoundableLayout cvCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (cvCompanyLogo == null) {
                break missingId;
            }

            id = R.id.ivCompany;
            ImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
            if (ivCompany == null) {
                break missingId;
            }

            id = R.id.rlCompanyComment;
            RoundableLayout rlCompanyComment = ViewBindings.findChildViewById(rootView, id);
            if (rlCompanyComment == null) {
                break missingId;
            }

            id = R.id.tvCommentTime;
            TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentTime == null) {
                break missingId;
            }

            id = R.id.tvCompanyAvatar;
            TextView tvCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyAvatar == null) {
                break missingId;
            }

            id = R.id.tvCompanyComment;
            TextView tvCompanyComment = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyComment == null) {
                break missingId;
            }

            id = R.id.tvCompanyDescription;
            TextView tvCompanyDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyDescription == null) {
                break missingId;
            }

            id = R.id.tvCompanyInfo;
            TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyInfo == null) {
                break missingId;
            }

            id = R.id.tvCompanyName;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as companyContainerConstraint.
            return new CommentItemBinding((ConstraintLayout) rootView, companyContainerConstraint,
                    cvCompanyLogo, ivCompany, rlCompanyComment, tvCommentTime, tvCompanyAvatar,
                    tvCompanyComment, tvCompanyDescription, tvCompanyInfo, tvCompanyName);
        }
        // Example: a layout lacking tvCommentTime passes the first three checks, breaks with id
        // equal to R.id.tvCommentTime, and throws with that resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
