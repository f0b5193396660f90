// Stand-in for the Bukkit API's EntityDeathEvent: a player has died.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDeathEvent {

    final Player entity;

    public EntityDeathEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }
}
