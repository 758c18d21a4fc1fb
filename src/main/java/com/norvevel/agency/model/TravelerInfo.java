/*
 * Plain holder of the three passenger counts. AirAvailRequest reads them to build one
 * PassengerType entry per type, and the counts are stored exactly as given.
 */
package com.norvevel.agency.model;

/**
 * How many adults, children and infants travel.
 */
public class TravelerInfo {
    private int adults;
    private int children;
    private int infants;

    public TravelerInfo(int adults, int children, int infants) {
        this.adults = adults;
        this.children = children;
        this.infants = infants;
    }

    public int getAdults() {
        return adults;
    }

    public int getChildren() {
        return children;
    }

    public int getInfants() {
        return infants;
    }
}
