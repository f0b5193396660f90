// Stand-in for the Bukkit API's Command: a command that plugin.yml names.
package org.bukkit.command;

public class Command {
}
