/*
 * Checks that the manifest routes the instance-ID refresh action, limited to this app's package,
 * to exactly one service, and that it is the class under test. The test then creates that service
 * through Robolectric and calls onTokenRefresh. It passes if that call completes without throwing.
 */
package com.norvevel.agency.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.norvevel.agency.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SepehrFirebaseInstanceIdServiceTest {

    @Test
    public void tokenRefreshEventReachesTheServiceAndItsRefreshRuns() {
        // setPackage limits the lookup to this app's own components.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(AppTestSupport.app().getPackageName());
        List<ResolveInfo> services = AppTestSupport.app().getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(SepehrFirebaseInstanceIdService.class.getName(), services.get(0).serviceInfo.name);

        Robolectric.buildService(SepehrFirebaseInstanceIdService.class, event).create().get().onTokenRefresh();
    }
}
