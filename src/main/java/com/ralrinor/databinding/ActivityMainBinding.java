/*
 * Binds the activity_main layout and holds typed references to six views under its
 * ConstraintLayout root: an animation layout, bottom navigation, logo image, main navigation host,
 * a PeopleLoadView and a separator. inflate builds the tree and passes it to bind, which looks
 * each view up in a fixed order and only builds the binding when all six are found.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.PeopleLoadView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout animLayout;
    public final BottomNavigationView bottomNavigationView;
    public final ImageView ivLogo;
    public final FragmentContainerView navHostFragmentMain;
    public final PeopleLoadView peopleLoadView;
    private final ConstraintLayout rootView;
    public final View vSeparator;

    private ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout animLayout,
                                BottomNavigationView bottomNavigationView, ImageView ivLogo, FragmentContainerView navHostFragmentMain, PeopleLoadView peopleLoadView, View vSeparator) {
        this.rootView = rootView;
        this.animLayout = animLayout;
        this.bottomNavigationView = bottomNavigationView;
        this.ivLogo = ivLogo;
        this.navHostFragmentMain = navHostFragmentMain;
        this.peopleLoadView = peopleLoadView;
        this.vSeparator = vSeparator;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and adding the root afterwards means a null parent is
     * accepted only when attachToParent is false.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id always holds the id of the view currently being looked up, so when a lookup returns
        // null the nested ifs fall through to the throw with id still naming the first missing
        // view.
        int id = R.id.animLayout;
        ConstraintLayout animLayout = ViewBindings.findChildViewById(rootView,
                R.id.animLayout);
        if (animLayout != null) {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(
                    rootView, R.id.bottomNavigationView);
            if (bottomNavigationView != null) {
                id = R.id.ivLogo;
                ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
                if (ivLogo != null) {
                    id = R.id.navHostFragmentMain;
                    FragmentContainerView navHostFragmentMain = ViewBindings.findChildViewById(
                            rootView, R.id.navHostFragmentMain);
                    if (navHostFragmentMain != null) {
                        id = R.id.peopleLoadView;
                        PeopleLoadView peopleLoadView = ViewBindings.findChildViewById(
                                rootView, R.id.peopleLoadView);
                        if (peopleLoadView != null) {
                            id = R.id.vSeparator;
                            View vSeparator = ViewBindings.findChildViewById(rootView, R.id.vSeparator);
                            if (vSeparator != null) {
                                // The root itself is cast, not looked up, so a root that is not a
                                // ConstraintLayout fails here with ClassCastException after all
                                // six lookups succeed.
                                return new ActivityMainBinding((ConstraintLayout) rootView, animLayout,
                                        bottomNavigationView, ivLogo, navHostFragmentMain,
                                        peopleLoadView, vSeparator);
                            }
                        }
                    }
                }
            }
        }
        // For example, if animLayout and bottomNavigationView are found but ivLogo is not, id is
        // R.id.ivLogo here and the message gives its resource name; the later views are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
