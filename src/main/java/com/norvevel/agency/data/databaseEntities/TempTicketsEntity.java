/*
 * Row object for TEMP_TICKETS_ENTITY, read and written by TempTicketsEntityDao through the full
 * constructor, the setters and the getters; unlike TicketEntity it keeps no timestamp.
 */
package com.norvevel.agency.data.databaseEntities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A booking waiting for payment: its PNR and the booked itinerary as JSON.
 */
@Entity
public class TempTicketsEntity {

    /**
     * Null before insert; the DAO stores the new row id here afterwards.
     */
    @Id(autoincrement = true)
    private Long id;
    private String pnr;
    private String itinerary;

    public TempTicketsEntity(Long id, String pnr, String itinerary) {
        this.id = id;
        this.pnr = pnr;
        this.itinerary = itinerary;
    }

    public TempTicketsEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPnr() {
        return this.pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getItinerary() {
        return this.itinerary;
    }

    public void setItinerary(String itinerary) {
        this.itinerary = itinerary;
    }
}
