// Stand-in for the Bukkit API's PlayerInventory: the names of the items a player carries.
package org.bukkit.inventory;

import java.util.ArrayList;

public class PlayerInventory extends ArrayList<String> {

    final String owner;

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public void clear() {
        super.clear();
        System.out.println(owner + " inventory cleared");
    }
}
