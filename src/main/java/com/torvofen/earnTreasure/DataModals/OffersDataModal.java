/*
 * Plain holder for one offer: an image URL, a link URL, an id and a server-side Date. Values come
 * in through one of three constructors or the setters and are read back through the getters.
 * Nothing is validated or copied, so the Date held is the same object that was passed in.
 */
package com.torvofen.earnTreasure.DataModals;

import java.util.Date;

public class OffersDataModal {
    private String OfferImageUrl;
    private String OfferLinkUrl,OfferId;
    private Date serverTime;

    public OffersDataModal(){

    }

    /**
     * Leaves OfferId and serverTime null, so a caller reading them must set them afterward or use
     * the four-argument constructor.
     */
    public OffersDataModal(String offerImageUrl, String offerLinkUrl) {
        OfferImageUrl = offerImageUrl;
        OfferLinkUrl = offerLinkUrl;
    }

    public OffersDataModal(String offerImageUrl, String offerLinkUrl, String offerId, Date serverTime) {
        OfferImageUrl = offerImageUrl;
        OfferLinkUrl = offerLinkUrl;
        OfferId = offerId;
        this.serverTime = serverTime;
    }

    public String getOfferImageUrl() {
        return OfferImageUrl;
    }

    public void setOfferImageUrl(String offerImageUrl) {
        OfferImageUrl = offerImageUrl;
    }

    public String getOfferLinkUrl() {
        return OfferLinkUrl;
    }

    public void setOfferLinkUrl(String offerLinkUrl) {
        OfferLinkUrl = offerLinkUrl;
    }

    public String getOfferId() {
        return OfferId;
    }

    public void setOfferId(String offerId) {
        OfferId = offerId;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }
}
