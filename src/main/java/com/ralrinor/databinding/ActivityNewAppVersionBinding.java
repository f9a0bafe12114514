/*
 * Binds the activity_new_app_version layout: a ConstraintLayout root with an upgrade button, an
 * image and a title text view. inflate builds the tree and passes it to bind, which looks the
 * three children up in order and fails on the first one missing.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ActivityNewAppVersionBinding implements ViewBinding {
    public final AppCompatButton btUpgrade;
    public final ImageView imageView6;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private ActivityNewAppVersionBinding(ConstraintLayout rootView, AppCompatButton btUpgrade,
                                         ImageView imageView6, TextView tvTitle) {
        this.rootView = rootView;
        this.btUpgrade = btUpgrade;
        this.imageView6 = imageView6;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNewAppVersionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent by hand after inflation, so parent
     * must not be null in that case.
     */
    public static ActivityNewAppVersionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_app_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewAppVersionBinding bind(View rootView) {
        // id tracks the lookup in progress so the exception below can name whichever of btUpgrade,
        // imageView6 or tvTitle was absent first.
        int id = R.id.btUpgrade;
        AppCompatButton btUpgrade = ViewBindings.findChildViewById(rootView,
                R.id.btUpgrade);
        if (btUpgrade != null) {
            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);
            if (imageView6 != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    return new ActivityNewAppVersionBinding((ConstraintLayout) rootView, btUpgrade,
                            imageView6, tvTitle);
                }
            }
        }
        // getResourceName gives the id as package:type/entry, for example package:id/tvTitle when
        // the button and image are found but the title is not.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
