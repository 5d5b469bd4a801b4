/*
 * Holds one constant: the fully qualified name of the app's custom C2D_MESSAGE permission.
 */
package com.action.attack.zombies;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.action.attack.zombies.permission.C2D_MESSAGE";
    }
}
