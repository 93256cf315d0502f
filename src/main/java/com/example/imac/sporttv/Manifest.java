/*
 * Holds the C2D_MESSAGE permission name as a constant string.
 */
package com.example.imac.sporttv;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="sport.live.tv.permission.C2D_MESSAGE";
    }
}
