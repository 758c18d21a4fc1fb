package com.norvevel.agency.data.databaseEntities;

import com.norvevel.agency.flight.model.PricedItinerary;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A paid ticket: its PNR, the booked itinerary as JSON and when it was saved.
 */
@Entity
public class TicketEntity {

    @Id(autoincrement = true)
    private Long id;
    private String pnr;
    private String itinerary;
    private long timestamp;

    public TicketEntity(Long id, String pnr, String itinerary, long timestamp) {
        this.id = id;
        this.pnr = pnr;
        this.itinerary = itinerary;
        this.timestamp = timestamp;
    }

    public TicketEntity() {
    }

    /**
     * Parsed from the stored JSON on each call; null when the JSON is unreadable.
     */
    public PricedItinerary getFlight() {
        return PricedItinerary.fromJson(itinerary);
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

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
