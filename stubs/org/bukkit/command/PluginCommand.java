// Stand-in for the Bukkit API's PluginCommand: a plug-in's command and who executes it.
package org.bukkit.command;

public class PluginCommand extends Command {

    public CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
