/*
 * Runs a two-player death swap game on a Bukkit server. The start command pairs the sender with a
 * named online player. A timer that ticks every game tick counts up to the round length, warns
 * with a countdown, and then swaps the two players' positions. If either player dies, the round
 * ends and the other player is announced as the winner. The command handler, the timer and the
 * event handlers share the started, elapsed, time and players fields, and all messages go through
 * Translator.
 */
package DraviRex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Serves as its own command executor and event listener, so onEnable registers this one instance
 * for both roles.
 */
public class Plugin extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * defaultTime is the round length in seconds taken from config, used when start has no third
     * argument, while time is the length of the current round.
     */
    int defaultTime;
    int warning;
    int time;
    /**
     * Counts ticks since the round started or since the last swap, and is reset to zero on each
     * swap and on stop.
     */
    int elapsed = 0;
    boolean started = false;
    /**
     * Holds the two participants, with the command sender at index 0, and is only read while
     * started is true.
     */
    Player[] players = new Player[2];
    boolean heal;
    boolean feed;
    boolean clear;

    public void onEnable() {
        // Writes the bundled config file if none exists, so the getConfig reads below have values.
        saveDefaultConfig();
        // Set before any message is sent, because every sendMessage path goes through Translator.
        Translator.setLanguage(getConfig().getString("language"));
        defaultTime = getConfig().getInt("time");
        warning = getConfig().getInt("warning");
        heal = getConfig().getBoolean("on-start.heal");
        feed = getConfig().getBoolean("on-start.feed");
        clear = getConfig().getBoolean("on-start.clear");
        getCommand("dravirex").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);
        // Runs every tick; time and warning are in seconds (20 ticks each)
        new BukkitRunnable() {
            public void run() {
                if (!started) return;
                elapsed++;
                // Ticks left until the swap; with time 30, ticksLeft starts at 599 and reaches 0
                // on the 600th tick.
                int ticksLeft = time * 20 - elapsed;
                if (ticksLeft != 0) {
                    // Countdown only inside the warning window and once per second, so with
                    // warning 5 it prints 5,4,3,2,1 and stays silent at ticksLeft 0.
                    if (ticksLeft <= warning * 20 && elapsed % 20 == 0)
                        sendMessage("&6Swapping in %d!", ticksLeft / 20);
                } else sendMessage("&6Death Swap!");
                // Uses >= rather than == so the swap still happens if time is lowered by the time
                // command mid-round below the ticks already counted.
                if (elapsed >= time * 20) {
                    elapsed = 0;
                    // Saves the first location before any teleport, because after the first
                    // teleport that player already stands at the second player's spot.
                    Location loc = players[0].getLocation();
                    players[0].teleport(players[1]);
                    players[1].teleport(loc);
                }
            }
        }.runTaskTimer(this, 0, 1);
    }

    /**
     * Broadcasts to every online player, while the overloads below send only to one player or
     * command sender; all three translate and format the text the same way.
     */
    static void sendMessage(String message, Object... objects) {
        Bukkit.broadcastMessage(Translator.translate(message, objects));
    }

    static void sendMessage(Player player, String message, Object... objects) {
        player.sendMessage(Translator.translate(message, objects));
    }

    static void sendMessage(CommandSender sender, String message, Object... objects) {
        sender.sendMessage(Translator.translate(message, objects));
    }

    /**
     * Does nothing when no round is running, so a second death or a stop command cannot announce
     * twice. Players and time are kept, and the next start replaces them.
     */
    void stop(String message, Object... objects) {
        if (!started) return;
        sendMessage(message, objects);
        elapsed = 0;
        started = false;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        // Compares by object identity with the stored players, so deaths of any other entity are
        // ignored.
        if(e.getEntity() == players[0]) stop("&a%s wins!", players[1].getDisplayName());
        else if (e.getEntity() == players[1]) stop("&a%s wins!", players[0].getDisplayName());
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        if (!started) return;
        // Replaces the stored reference with the joining player's object when display names match,
        // so later identity checks and teleports use the current object.
        if (e.getPlayer().getDisplayName().equals(players[0].getDisplayName())) players[0] = e.getPlayer();
        else if (e.getPlayer().getDisplayName().equals(players[1].getDisplayName())) players[1] = e.getPlayer();
    }

    /**
     * Handles start <player> [seconds], time <seconds> and stop. It returns true on every path, so
     * Bukkit never prints the usage text.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length > 0) {
            if (args[0].equalsIgnoreCase("start")) {
                if (args.length > 1) {
                    if (sender instanceof Player) {
                        if (!started) {
                            boolean found = false;
                            // Matches the exact, case-sensitive display name. A match sets found,
                            // so the not-found message only appears when no online player matched.
                            for (Player player : Bukkit.getOnlinePlayers()) if (player.getDisplayName().equals(args[1])) {
                                if (player == sender) {
                                    sendMessage(sender, "&cYou can't play with yourself!");
                                    return true;
                                }
                                players = new Player[] {(Player) sender, player};
                                // An optional third argument sets the round length in seconds. If
                                // it fails to parse, the command returns before started is set, so
                                // no round begins.
                                if (args.length > 2) {
                                    boolean err = true;
                                    try {
                                        time = Integer.parseInt(args[2]);
                                        err = false;
                                    } catch (NumberFormatException ignored) {
                                        sendMessage(sender, "&cWrong value!");
                                    }
                                    if (err) return true;
                                } else time = defaultTime;
                                started = true;
                                // Applies the config-selected resets to both players: full health,
                                // food and saturation of 20, and an empty inventory.
                                for (Player p : players) {
                                    if (heal) p.setHealth(20);
                                    if (feed) {
                                        p.setFoodLevel(20);
                                        p.setSaturation(20);
                                    }
                                    if (clear) p.getInventory().clear();
                                }
                                sendMessage("&aDraviRex started!");
                                found = true;
                            }
                            if (!found) sendMessage(sender, "&cPlayer not found!");
                        } else sendMessage(sender, "&cDraviRex arledy started!");
                    } else sendMessage(sender, "&cYou are not a player!");
                } else sendMessage(sender, "&cIncomplete command!");
            } else if (args[0].equalsIgnoreCase("time")) {
                if (args.length > 1) {
                    try {
                        // Changes the length of a running round on its next tick, because the
                        // timer recomputes ticksLeft from time each tick. The next start without a
                        // third argument resets time to defaultTime.
                        time = Integer.parseInt(args[1]);
                    } catch (NumberFormatException ignored) {
                        sendMessage(sender, "&cWrong value!");
                    }
                } else sendMessage(sender, "&cIncomplete command!");
            } else if (args[0].equalsIgnoreCase("stop")) {
                if (started) stop("&cDraviRex has been stopped!");
                else sendMessage(sender, "&cDraviRex isn't started!");
            } else sendMessage(sender, "&cNo such command!");
        } else sendMessage(sender, "&cIncomplete command!");
        return true;
    }

    /**
     * Adds the subcommand when it begins with the last typed argument, so an empty argument offers
     * all three, and "st" yields start and stop.
     */
    void addSubcommand(String subcommand, String[] args, List<String> list) {
        if (subcommand.startsWith(args[args.length - 1])) list.add(subcommand);
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> result = new ArrayList<>();
        // While the second argument is typed after start, lists every other online player's
        // display name without filtering by what was typed.
        if (args[0].equalsIgnoreCase("start") && args.length == 2) {
            for (Player player : Bukkit.getOnlinePlayers())
                if (player != sender) result.add(player.getDisplayName());
        }
        // Offers the subcommands only while the first argument is being typed.
        if (args.length < 2) {
            addSubcommand("start", args, result);
            addSubcommand("time", args, result);
            addSubcommand("stop", args, result);
        }
        return result;
    }
}
