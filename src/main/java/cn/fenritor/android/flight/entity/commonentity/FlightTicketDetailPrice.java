/*
 * Holds the price breakdown of a flight booking: passenger counts, amounts per passenger type for
 * adult, children and baby, insurance prices with their own counts, and separate total fields.
 * Everything is set and read through plain accessors. No method multiplies a price by a count or
 * adds parts into a Tal field, so each total is only as right as whoever set it. Counts are int
 * and amounts double, so both default to zero when unset, and nothing rejects negative values.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightTicketDetailPrice implements Serializable {
    /**
     * Passenger counts by type; the insurance counts further down are separate fields and are not
     * tied to these.
     */
    private int adultCount;
    /**
     * Service price per baby; children have their own service price below, while servicePrice and
     * servicePriceTal hold separate general and total amounts.
     */
    private double babyServicePrice;
    private int badyCount;
    private int childrenCount;
    private double childrenServicePrice;
    /**
     * Per-type fandian amounts, with their total kept in fandianPriceTal; that total is stored,
     * not derived from these three.
     */
    private double fandianPriceAdult;
    private double fandianPriceBaby;
    private double fandianPriceChildren;
    private double fandianPriceTal;
    /**
     * Per-type Bulider and Fuel amounts. For baby there is also the combined
     * flightBadyBuliderAndFuelTal, which is stored independently of flightBadyBulider and
     * flightBadyFuel.
     */
    private double flightAdultBulider;
    private double flightAdultFuel;
    private double flightBadyBulider;
    private double flightBadyBuliderAndFuelTal;
    private double flightBadyFuel;
    private double flightChildrenBulider;
    private double flightChildrenFuel;
    /**
     * Insurance price and count per type. For 2 adults at 30.0 each, a caller must multiply to
     * 60.0 itself, since insurancePriceTal is only a stored value.
     */
    private double insurancePriceAdult;
    private int insurancePriceAdultCount;
    private double insurancePriceBaby;
    private int insurancePriceBabyCount;
    private double insurancePriceChildren;
    private int insurancePriceChildrenCount;
    private double insurancePriceTal;
    /**
     * A single journey amount with no per-type split; nothing here relates it to the ticket or
     * total fields.
     */
    private double journeyPrice;
    /**
     * servicePrice and servicePriceTal are separate stored amounts, and neither is computed from
     * the other or from the per-type service prices.
     */
    private double servicePrice;
    private double servicePriceTal;
    /**
     * For 2 adults at 500.0 and 1 child at 250.0, the ticket total 2 × 500.0 + 1 × 250.0 = 1250.0
     * has to be summed by the caller before setTicketPriceTal. Being doubles, sums such as 0.1 +
     * 0.2 give 0.30000000000000004, so totals need rounding for display.
     */
    private double ticketPriceAdult;
    private double ticketPriceBady;
    private double ticketPriceChildren;
    private double ticketPriceTal;

    /**
     * Getters return the stored primitive, so an unset count reads 0 and an unset amount 0.0,
     * which can't be told apart from an explicit zero.
     */
    public int getAdultCount() {
        return adultCount;
    }

    public double getBabyServicePrice() {
        return babyServicePrice;
    }

    public int getBadyCount() {
        return badyCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public double getChildrenServicePrice() {
        return childrenServicePrice;
    }

    public double getFandianPriceAdult() {
        return fandianPriceAdult;
    }

    public double getFandianPriceBaby() {
        return fandianPriceBaby;
    }

    public double getFandianPriceChildren() {
        return fandianPriceChildren;
    }

    public double getFlightAdultBulider() {
        return flightAdultBulider;
    }

    public double getFlightAdultFuel() {
        return flightAdultFuel;
    }

    public double getFlightBadyBulider() {
        return flightBadyBulider;
    }

    public double getFlightBadyBuliderAndFuelTal() {
        return flightBadyBuliderAndFuelTal;
    }

    public double getFlightBadyFuel() {
        return flightBadyFuel;
    }

    public double getFlightChildrenBulider() {
        return flightChildrenBulider;
    }

    public double getFlightChildrenFuel() {
        return flightChildrenFuel;
    }

    public double getInsurancePriceAdult() {
        return insurancePriceAdult;
    }

    public int getInsurancePriceAdultCount() {
        return insurancePriceAdultCount;
    }

    public double getInsurancePriceBaby() {
        return insurancePriceBaby;
    }

    public int getInsurancePriceBabyCount() {
        return insurancePriceBabyCount;
    }

    public double getInsurancePriceChildren() {
        return insurancePriceChildren;
    }

    public int getInsurancePriceChildrenCount() {
        return insurancePriceChildrenCount;
    }

    public double getInsurancePriceTal() {
        return insurancePriceTal;
    }

    public double getJourneyPrice() {
        return journeyPrice;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public double getServicePriceTal() {
        return servicePriceTal;
    }

    public double getTicketPriceAdult() {
        return ticketPriceAdult;
    }

    public double getTicketPriceBady() {
        return ticketPriceBady;
    }

    public double getTicketPriceChildren() {
        return ticketPriceChildren;
    }

    public double getTicketPriceTal() {
        return ticketPriceTal;
    }

    /**
     * Setters store the value unchecked: negative counts and NaN or infinite amounts are kept as
     * given.
     */
    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setBabyServicePrice(double babyServicePrice) {
        this.babyServicePrice = babyServicePrice;
    }

    public void setBadyCount(int badyCount) {
        this.badyCount = badyCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setChildrenServicePrice(double childrenServicePrice) {
        this.childrenServicePrice = childrenServicePrice;
    }

    public void setFandianPriceAdult(double fandianPriceAdult) {
        this.fandianPriceAdult = fandianPriceAdult;
    }

    public void setFandianPriceBaby(double fandianPriceBaby) {
        this.fandianPriceBaby = fandianPriceBaby;
    }

    public void setFandianPriceChildren(double fandianPriceChildren) {
        this.fandianPriceChildren = fandianPriceChildren;
    }

    public void setFandianPriceTal(double fandianPriceTal) {
        this.fandianPriceTal = fandianPriceTal;
    }

    public void setFlightAdultBulider(double flightAdultBulider) {
        this.flightAdultBulider = flightAdultBulider;
    }

    public void setFlightAdultFuel(double flightAdultFuel) {
        this.flightAdultFuel = flightAdultFuel;
    }

    public void setFlightBadyBulider(double flightBadyBulider) {
        this.flightBadyBulider = flightBadyBulider;
    }

    public void setFlightBadyBuliderAndFuelTal(double flightBadyBuliderAndFuelTal) {
        this.flightBadyBuliderAndFuelTal = flightBadyBuliderAndFuelTal;
    }

    public void setFlightBadyFuel(double flightBadyFuel) {
        this.flightBadyFuel = flightBadyFuel;
    }

    public void setFlightChildrenBulider(double flightChildrenBulider) {
        this.flightChildrenBulider = flightChildrenBulider;
    }

    public void setFlightChildrenFuel(double flightChildrenFuel) {
        this.flightChildrenFuel = flightChildrenFuel;
    }

    public void setInsurancePriceAdult(double insurancePriceAdult) {
        this.insurancePriceAdult = insurancePriceAdult;
    }

    public void setInsurancePriceAdultCount(int insurancePriceAdultCount) {
        this.insurancePriceAdultCount = insurancePriceAdultCount;
    }

    public void setInsurancePriceBaby(double insurancePriceBaby) {
        this.insurancePriceBaby = insurancePriceBaby;
    }

    public void setInsurancePriceBabyCount(int insurancePriceBabyCount) {
        this.insurancePriceBabyCount = insurancePriceBabyCount;
    }

    public void setInsurancePriceChildren(double insurancePriceChildren) {
        this.insurancePriceChildren = insurancePriceChildren;
    }

    public void setInsurancePriceChildrenCount(int insurancePriceChildrenCount) {
        this.insurancePriceChildrenCount = insurancePriceChildrenCount;
    }

    public void setInsurancePriceTal(double insurancePriceTal) {
        this.insurancePriceTal = insurancePriceTal;
    }

    public void setJourneyPrice(double journeyPrice) {
        this.journeyPrice = journeyPrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServicePriceTal(double servicePriceTal) {
        this.servicePriceTal = servicePriceTal;
    }

    public void setTicketPriceAdult(double ticketPriceAdult) {
        this.ticketPriceAdult = ticketPriceAdult;
    }

    public void setTicketPriceBady(double ticketPriceBady) {
        this.ticketPriceBady = ticketPriceBady;
    }

    public void setTicketPriceChildren(double ticketPriceChildren) {
        this.ticketPriceChildren = ticketPriceChildren;
    }

    public void setTicketPriceTal(double ticketPriceTal) {
        this.ticketPriceTal = ticketPriceTal;
    }

    /**
     * Returns the total fandian amount exactly as last set by setFandianPriceTal, independent of
     * the three per-type fandian fields.
     */
    public double getFandianPriceTal() {
        return fandianPriceTal;
    }
}
