package com.norvevel.agency.webServices;

import com.norvevel.agency.model.PointOfSale;

/**
 * Parts shared by the requests.
 */
public class ApiFactory {

    /**
     * Names this agency's app as the requester.
     */
    public static PointOfSale getPointOfSale() {
        return new PointOfSale("DemoAgency");
    }
}
