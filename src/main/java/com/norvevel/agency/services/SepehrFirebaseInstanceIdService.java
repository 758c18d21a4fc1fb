/*
 * Asks Firebase for the instance token each time it is refreshed, after the base class has handled
 * the refresh.
 */
package com.norvevel.agency.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class SepehrFirebaseInstanceIdService extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        FirebaseInstanceId.getInstance().getToken();
    }
}
