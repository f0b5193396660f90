// Stand-in for the Bukkit API's Bukkit: static access to the one stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {

    public static Server server;

    /**
     * Sends to every player, with no permission check as Bukkit makes.
     */
    public static void broadcastMessage(String message) {
        for (Player player : server.players) player.sendMessage(message);
        server.console.sendMessage(message);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players;
    }
}
