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

/**
 * Binds activity_new_app_version; btUpgrade, imageView6 and tvTitle are all required.
 */
public final class ActivityNewAppVersionBinding implements ViewBinding {
    public final AppCompatButton btUpgrade;
    public final ImageView imageView6;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private ActivityNewAppVersionBinding(ConstraintLayout rootView2, AppCompatButton btUpgrade2,
                                         ImageView imageView62, TextView tvTitle2) {
        this.rootView = rootView2;
        this.btUpgrade = btUpgrade2;
        this.imageView6 = imageView62;
        this.tvTitle = tvTitle2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNewAppVersionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates unattached and adds to the parent only when asked; a null parent with
     * attachToParent true throws.
     */
    public static ActivityNewAppVersionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.activity_new_app_version, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    /**
     * id tracks the lookup in progress, so the exception names the first missing view in the order
     * btUpgrade, imageView6, tvTitle. A root that is not a ConstraintLayout fails the cast.
     */
    public static ActivityNewAppVersionBinding bind(View rootView2) {
        int id = R.id.btUpgrade;
        AppCompatButton btUpgrade2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2,
                R.id.btUpgrade);
        if (btUpgrade2 != null) {
            id = R.id.imageView6;
            ImageView imageView62 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageView6);
            if (imageView62 != null) {
                id = R.id.tvTitle;
                TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvTitle);
                if (tvTitle2 != null) {
                    return new ActivityNewAppVersionBinding((ConstraintLayout) rootView2, btUpgrade2,
                            imageView62, tvTitle2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView2.getResources().getResourceName(id)));
    }
}
