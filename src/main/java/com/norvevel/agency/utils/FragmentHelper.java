package com.norvevel.agency.utils;

import android.support.annotation.NonNull;
import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.p;

public class FragmentHelper {

    /**
     * When addToBackStack is true, the transaction gets an empty string as its name. The
     * three-argument overload passes false.
     */
    public static void replaceFragment(@NonNull m fragmentManager, @NonNull h fragment, int containerViewId, boolean addToBackStack) {
        com.google.gson.b.a_2.a(fragmentManager);
        com.google.gson.b.a_2.a(fragment);
        p transaction = fragmentManager.a();
        transaction.a(containerViewId, fragment);
        if (addToBackStack)
            transaction.a("");
        transaction.b();
    }

    public static void replaceFragment(@NonNull m fragmentManager, @NonNull h fragment, int containerViewId) {
        replaceFragment(fragmentManager, fragment, containerViewId, false);
    }


    /**
     * Same steps as replaceFragment, except the container and fragment go to b instead of a.
     */
    public static void addFragment(@NonNull m fragmentManager, @NonNull h fragment, int containerViewId, boolean addToBackStack) {
        com.google.gson.b.a_2.a(fragmentManager);
        com.google.gson.b.a_2.a(fragment);
        p transaction = fragmentManager.a();
        transaction.b(containerViewId, fragment);
        if (addToBackStack)
            transaction.a("");
        transaction.b();
    }

}
