// Stand-in for the Bukkit API's Location: a place in the world.
package org.bukkit;

/**
 * No world and no equals here, so Locations compare only by identity.
 */
public class Location {

    final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
