// Stand-in for the Baidu Location SDK: Address, the address of a fix.
package com.baidu.location;

public class Address {

    public final String city;

    Address(String city) {
        this.city = city;
    }
}
