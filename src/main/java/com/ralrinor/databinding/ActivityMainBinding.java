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

/**
 * Binds activity_main; all six child views are required, and the root must be a ConstraintLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout animLayout;
    public final BottomNavigationView bottomNavigationView;
    public final ImageView ivLogo;
    public final FragmentContainerView navHostFragmentMain;
    public final PeopleLoadView peopleLoadView;
    private final ConstraintLayout rootView;
    public final View vSeparator;

    private ActivityMainBinding(ConstraintLayout rootView2, ConstraintLayout animLayout2,
                                BottomNavigationView bottomNavigationView2, ImageView ivLogo2, FragmentContainerView navHostFragmentMain2, PeopleLoadView peopleLoadView2, View vSeparator2) {
        this.rootView = rootView2;
        this.animLayout = animLayout2;
        this.bottomNavigationView = bottomNavigationView2;
        this.ivLogo = ivLogo2;
        this.navHostFragmentMain = navHostFragmentMain2;
        this.peopleLoadView = peopleLoadView2;
        this.vSeparator = vSeparator2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Same inflate-then-add order as the other bindings; passing attachToParent true with a null
     * parent throws on addView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null the exception names that
     * view. Lookups stop at the first miss, so only the earliest missing view in this order is
     * reported.
     */
    public static ActivityMainBinding bind(View rootView2) {
        int id = R.id.animLayout;
        ConstraintLayout animLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2,
                R.id.animLayout);
        if (animLayout2 != null) {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView2 = (BottomNavigationView) ViewBindings.findChildViewById(
                    rootView2, R.id.bottomNavigationView);
            if (bottomNavigationView2 != null) {
                id = R.id.ivLogo;
                ImageView ivLogo2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.ivLogo);
                if (ivLogo2 != null) {
                    id = R.id.navHostFragmentMain;
                    FragmentContainerView navHostFragmentMain2 = (FragmentContainerView) ViewBindings.findChildViewById(
                            rootView2, R.id.navHostFragmentMain);
                    if (navHostFragmentMain2 != null) {
                        id = R.id.peopleLoadView;
                        PeopleLoadView peopleLoadView2 = (PeopleLoadView) ViewBindings.findChildViewById(
                                rootView2, R.id.peopleLoadView);
                        if (peopleLoadView2 != null) {
                            id = R.id.vSeparator;
                            // vSeparator is bound as a plain View, so a view of any type with this
                            // ID passes.
                            View vSeparator2 = ViewBindings.findChildViewById(rootView2, R.id.vSeparator);
                            if (vSeparator2 != null) {
                                return new ActivityMainBinding((ConstraintLayout) rootView2, animLayout2,
                                        bottomNavigationView2, ivLogo2, navHostFragmentMain2,
                                        peopleLoadView2, vSeparator2);
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null; id still holds the ID of that lookup.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView2.getResources().getResourceName(id)));
    }
}
