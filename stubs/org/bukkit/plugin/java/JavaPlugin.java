// Bukkit stand-in: the plugin is its server, scheduler and console.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class JavaPlugin
{
    public record Player(String getName) {}

    private List<Runnable> tasks = new ArrayList<>();
    private File config;
    private Player[] players;

    public static void main(String[] args) throws Exception
    {
        var plugin = YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/plugin.yml")));
        var main = (JavaPlugin) Class.forName(plugin.getString("main")).getDeclaredConstructor().newInstance();
        main.enable(new File("plugins", plugin.getString("name")), args);
        for(;; Thread.sleep(50)) main.tick();
    }

    public void enable(File folder, String... names)
    {
        folder.mkdirs();
        config = new File(folder, "config.yml");
        players = Arrays.stream(names).map(Player::new).toArray(Player[]::new);
        onEnable();
    }

    public void tick()
    {
        tasks.forEach(Runnable::run);
    }

    public void onEnable()
    {
    }

    public void saveDefaultConfig()
    {
        if(config.exists()) return;
        try
        {
            Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
        }
        catch(IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public YamlConfiguration getConfig()
    {
        // Reparses the file on each call, unlike Bukkit, which caches the loaded config until
        // reloadConfig.
        return YamlConfiguration.loadConfiguration(config);
    }

    public JavaPlugin getServer()
    {
        return this;
    }

    public JavaPlugin getScheduler()
    {
        return this;
    }

    public JavaPlugin getConsoleSender()
    {
        return this;
    }

    public void scheduleSyncRepeatingTask(Object plugin, Runnable task, long delay, long period)
    {
        long[] ticks = {-delay};
        tasks.add(() -> { if(++ticks[0] >= 0 && ticks[0] % period == 0) task.run(); });
    }

    public void dispatchCommand(Object sender, String command)
    {
        // Prints the command rather than running it, unlike Bukkit.
        sendMessage(command);
    }

    public void sendMessage(String text)
    {
        System.out.println(text);
    }

    public Player[] getOnlinePlayers()
    {
        // Returns a fixed array, whereas current Bukkit returns a collection.
        return players;
    }
}
