// Stand-in for the Bukkit API's Player: a named player at a place, printing all that is done to it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    final String name;
    Location location;
    public double health = 20;
    public int foodLevel = 20;
    public float saturation = 5;
    final PlayerInventory inventory;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
        inventory = new PlayerInventory(name);
    }

    public String getDisplayName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void teleport(Player destination) {
        teleport(destination.location);
    }

    public void teleport(Location location) {
        this.location = location;
        System.out.println(name + " teleported to " + location);
    }

    public void setHealth(double health) {
        // Any value is stored here, while Bukkit throws IllegalArgumentException for health below
        // zero or above the maximum.
        this.health = health;
        System.out.println(name + " health " + health);
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
        System.out.println(name + " food level " + foodLevel);
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        System.out.println(name + " saturation " + saturation);
    }
}
