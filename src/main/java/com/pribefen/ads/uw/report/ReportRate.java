/*
 * Holds an event name paired with a double reportHit value, both public.
 */
package com.pribefen.ads.uw.report;

public class ReportRate {

    public ReportRate(String eventName, double reportHit) {
        this.eventName = eventName;
        this.reportHit = reportHit;
    }

    public String eventName;
    public double reportHit;
}
