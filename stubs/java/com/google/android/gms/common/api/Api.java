// Stand-in for Google Play services base (com.google.android.gms.common.api.Api): names an API a client uses.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
