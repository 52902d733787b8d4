package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Status (common API): a status name; a() the name, b() success.
 */
public class Status {

    public static final Status SUCCESS = new Status("SUCCESS");

    private final String name;

    public Status(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }

    public boolean b() {
        return this == SUCCESS;
    }
}
