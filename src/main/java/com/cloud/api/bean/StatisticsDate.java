/*
 * Pairs RevenueData with QuantityData; the quantity accessors read and write the field named flow,
 * which is also its JSON key under default Gson naming.
 */
package com.cloud.api.bean;

public class StatisticsDate {
    private RevenueData revenue;
    private QuantityData flow;

    public RevenueData getRevenue() {
        return revenue;
    }

    public void setRevenue(RevenueData revenue) {
        this.revenue = revenue;
    }

    public QuantityData getQuantity() {
        return flow;
    }

    public void setQuantity(QuantityData flow) {
        this.flow = flow;
    }
}
