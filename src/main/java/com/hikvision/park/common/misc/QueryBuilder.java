/*
 * Accumulates field:value pairs, each followed by |, and returns them as one string.
 */
package com.hikvision.park.common.misc;

public class QueryBuilder {

    private StringBuilder builder = new StringBuilder();

    public QueryBuilder append2(String fieldName, String value) {
        builder.append(fieldName)
                .append(":")
                .append(value)
                .append("|");
        return this;
    }

    public String build() {
        String query = "";
        if (builder.length() != 0) {
            query = builder.toString();
            // Drops the trailing | left by the last append2, so a:1 then b:2 gives a:1|b:2; with
            // no appends the result is empty.
            query = query.substring(0, query.length() - 1);
        }
        return query;
    }

}
