/*
 * Turns a numeric filter choice into the field:value query string sent to the server to filter
 * parking lots, built through QueryBuilder.
 */
package com.hikvision.park.common.misc;

public class ParkingFilter {

    /**
     * 构建向服务端请求过滤车场的查询条件.
     *
     * @param filterType  过滤条件
     */
    public static String buildFilterQuery(Integer filterType){
        QueryBuilder queryBuilder=new QueryBuilder();
        // filterType is unboxed, so it must not be null. For example 1 yields
        // bagable:1|isOnline:1, and any value other than 1, 2 or 3 yields an empty string.
        if(filterType==1){
            queryBuilder.append2("bagable","1");
            queryBuilder.append2("isOnline","1");
        }else if(filterType==2){
            queryBuilder.append2("bookable","1");
            queryBuilder.append2("isOnline","1");
        }else if(filterType==3){
            queryBuilder.append2("parkingType",String.valueOf(0));
        }
        return queryBuilder.build();
    }
}
