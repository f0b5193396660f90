package DraviRex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class PluginTest {

    /**
     * JUnit gives each test a new empty folder, so config.yml is written afresh every time.
     */
    @TempDir File plugins;
    final PrintStream stdout = System.out;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    Player alice, bob;

    @BeforeEach
    void setUp() throws Exception {
        // The field is static and would otherwise keep the language loaded by an earlier test,
        // such as the Russian one.
        Translator.lang = null;
        // Autoflush pushes each println into the buffer before run or ticks reads it.
        System.setOut(new PrintStream(out, true));
        // Players stand at x 0, 100 and 200 in this order, so index 0 is Alice and 1 is Bob.
        server = new Server("Alice", "Bob", "Carol");
        alice = server.players.get(0);
        bob = server.players.get(1);
        server.enable(plugins);
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    String run(String line) throws Exception {
        out.reset();
        server.handle(line);
        return out.toString();
    }

    String ticks(int count) {
        out.reset();
        while (count-- > 0) server.tick();
        return out.toString();
    }

    void says(String line, String message) throws Exception {
        assertTrue(run(line).contains(message), line);
    }

    @Test
    void enable() throws Exception {
        assertTrue(new File(plugins, "DraviRex/config.yml").isFile());
        says("Alice /dravirex stop", "[Alice] §cDraviRex isn't started!");
    }

    @Test
    void start() throws Exception {
        for (Player player : server.players) {
            player.health = player.foodLevel = 3;
            player.saturation = 0;
            player.getInventory().add("dirt");
        }
        // Only the two players in the game are healed, fed and emptied, so Carol keeps 3 health
        // and her dirt.
        says("Alice /dravirex start Bob", "[console] §aDraviRex started!");
        for (Player player : new Player[] {alice, bob})
            assertEquals("20.0 20 20.0 []", player.health + " " + player.foodLevel + " " + player.saturation + " " + player.getInventory());
        Player carol = server.players.get(2);
        assertEquals("3.0 [dirt]", carol.health + " " + carol.getInventory());
    }

    @Test
    void round() throws Exception {
        run("Alice /dravirex start Bob 3");
        Location a = alice.getLocation(), b = bob.getLocation();
        // With 3 given, nothing is printed for 19 ticks, then one countdown line comes at ticks
        // 20, 40 and 60, and the swap happens with the last one.
        for (String message : new String[] {"Swapping in 2!", "Swapping in 1!", "Death Swap!"}) {
            assertEquals("", ticks(19));
            assertTrue(ticks(1).contains("[console] §6" + message));
        }
        // assertSame holds because teleporting to a player takes that player's Location object
        // itself.
        assertSame(b, alice.getLocation());
        assertSame(a, bob.getLocation());
        // Another 60 ticks give a second swap, which brings Alice back to her first place.
        ticks(60);
        assertSame(a, alice.getLocation());
    }

    @Test
    void time() throws Exception {
        run("Alice /dravirex start Bob");
        Location a = alice.getLocation();
        ticks(20);
        run("Alice /dravirex time 2");
        // The swap is expected at tick 40 from the start, which is 20 ticks after the time
        // command.
        ticks(19);
        assertSame(a, alice.getLocation());
        ticks(1);
        assertSame(a, bob.getLocation());
    }

    @Test
    void stop() throws Exception {
        run("Alice /dravirex start Bob 1");
        Location a = alice.getLocation();
        says("Alice /dravirex stop", "[console] §cDraviRex has been stopped!");
        // With a period of 1, two rounds would have passed in 40 ticks if stop had not taken
        // effect.
        ticks(40);
        assertSame(a, alice.getLocation());
    }

    @Test
    void death() throws Exception {
        run("Alice /dravirex start Bob");
        // Carol is not in the game, so her death prints nothing. After Bob's death ends the game,
        // Alice's death prints nothing either.
        assertEquals("", run("Carol dies"));
        says("Bob dies", "[console] §aAlice wins!");
        assertEquals("", run("Alice dies"));
    }

    @Test
    void rejoin() throws Exception {
        run("Alice /dravirex start Bob 1");
        // The server puts a new Player object for Bob at index 1. The swap must move that new
        // object, not the old one.
        run("Bob rejoins");
        Player again = server.players.get(1);
        Location a = alice.getLocation();
        ticks(20);
        assertSame(a, again.getLocation());
    }

    @Test
    void tabComplete() throws Exception {
        // "st" matches both subcommands. After "start " the other players are offered, leaving out
        // Alice herself. "start" with no trailing space still completes the subcommand.
        assertEquals("[start, stop]", run("Alice tab /dravirex st").trim());
        assertEquals("[Bob, Carol]", run("Alice tab /dravirex start ").trim());
        assertEquals("[start]", run("Alice tab /dravirex start").trim());
    }

    @Test
    void russian() throws Exception {
        // The config is written before the second enable, and the plug-in then reads it from the
        // same folder.
        Files.writeString(new File(plugins, "DraviRex/config.yml").toPath(), "language: ru\n");
        new Server("Alice").enable(plugins);
        says("Alice /dravirex", "[Alice] §cНеполная команда!");
    }

    @Test
    void errors() throws Exception {
        // The sender "console" is the server console, not a player.
        says("console /dravirex start Bob", "[console] §cYou are not a player!");
        says("Alice /dravirex start Alice", "[Alice] §cYou can't play with yourself!");
        says("Alice /dravirex start Nobody", "[Alice] §cPlayer not found!");
        says("Alice /dravirex start Bob x", "[Alice] §cWrong value!");
        says("Alice /dravirex stop", "isn't started!");
        says("Alice /dravirex time x", "[Alice] §cWrong value!");
        for (String line : new String[] {"Alice /dravirex", "Alice /dravirex start", "Alice /dravirex time"})
            says(line, "[Alice] §cIncomplete command!");
        says("Alice /dravirex jump", "[Alice] §cNo such command!");
        run("Alice /dravirex start Bob");
        // Once a game runs, a start from any other player is refused.
        says("Carol /dravirex start Alice", "[Carol] §cDraviRex arledy started!");
    }
}
