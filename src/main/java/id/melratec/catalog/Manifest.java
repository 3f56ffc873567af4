/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package id.melratec.catalog;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "id.melratec.catalog.permission.C2D_MESSAGE";
    }
}
