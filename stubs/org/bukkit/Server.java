// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, ticks 20 times a second
// and plays the lines typed on standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final List<Player> players = new ArrayList<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = message -> System.out.println("[console] " + message);
    public long ticks;
    JavaPlugin plugin;

    public Server(String... names) {
        for (String name : names) players.add(new Player(name, new Location(players.size() * 100, 64, 0)));
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void enable(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put((String) name, new PluginCommand());
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        plugin.onEnable();
        System.out.println(description.get("name") + " enabled");
    }

    public void tick() {
        ticks++;
        for (BukkitRunnable task : tasks) if (task.next == ticks) {
            task.next += task.period;
            task.run();
        }
    }

    public void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", -1);
        CommandSender sender = words[0].equals("console") ? console : null;
        for (Player player : players) if (player.getDisplayName().equals(words[0])) sender = player;
        String what = words.length > 1 ? words[1] : "";
        int at = what.equals("tab") && words.length > 2 ? 2 : 1;
        String label = words.length > at && words[at].startsWith("/") ? words[at].substring(1) : "";
        PluginCommand command = commands.get(label);
        if (sender == null) System.out.println("No such player: " + words[0]);
        else if (command != null) {
            String[] args = Arrays.copyOfRange(words, at + 1, words.length);
            // The command's boolean result is ignored here, while Bukkit sends the command's usage
            // message when onCommand returns false. A null from onTabComplete prints "null" here,
            // while Bukkit then offers the online players' names.
            if (at == 2) System.out.println(plugin.onTabComplete(sender, command, label, args));
            else command.executor.onCommand(sender, command, label, args);
        } else if (sender instanceof Player player && what.equals("dies")) {
            pluginManager.callEvent(new EntityDeathEvent(player));
        } else if (sender instanceof Player player && what.equals("rejoins")) {
            Player again = new Player(player.getDisplayName(), player.getLocation());
            players.set(players.indexOf(player), again);
            pluginManager.callEvent(new PlayerJoinEvent(again));
        } else System.out.println("Unknown line: " + line);
    }

    public static void main(String[] names) throws Exception {
        Server server = new Server(names);
        server.enable(new File("plugins"));
        Queue<String> lines = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.start();
        while (reader.isAlive() || !lines.isEmpty()) {
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    server.handle(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Thread.sleep(50);
        }
    }
}
