/*
 * Runs one fragment transaction that either replaces or adds a fragment in a container view,
 * optionally records it on the back stack, and commits it.
 */
package com.norvevel.agency.utils;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.internal.$Gson$Preconditions;

public class FragmentHelper {

    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int containerViewId, boolean addToBackStack) {
        // Gson's checkNotNull throws NullPointerException, so a null argument fails before any
        // transaction begins.
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragments already in the container before adding this one, whereas
        // addFragment adds it on top of them.
        transaction.replace(containerViewId, fragment);
        // The back stack entry has an empty name. With it, the Back button reverses this
        // transaction.
        if (addToBackStack)
            transaction.addToBackStack("");
        // commit runs asynchronously and, under FragmentManager rules, throws if called after the
        // host activity has saved its state.
        transaction.commit();
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int containerViewId) {
        replaceFragment(fragmentManager, fragment, containerViewId, false);
    }


    /**
     * Same steps as replaceFragment, except the container and fragment go to add instead of replace.
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int containerViewId, boolean addToBackStack) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment);
        if (addToBackStack)
            transaction.addToBackStack("");
        transaction.commit();
    }

}
