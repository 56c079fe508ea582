/*
 * Runs console commands on fixed repeating timers read from the config. On enable, each key under
 * "schedule" that parses as an integer gets one synchronous repeating task, and non-numeric keys
 * only produce a red console error. Each time a task fires, it reads its command list again and
 * replaces the online-player count and a random player's name before dispatching each command.
 */
package me.william.simplecommandscheduler;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private Random random;

    public void onEnable()
    {
        this.saveDefaultConfig();
        this.random = new Random();

        for(final String key : this.getConfig().getConfigurationSection("schedule").getKeys(false))
        {
            if(isInt(key))
            {
                // Keys are intervals in seconds; the scheduler counts in ticks (20 per second)
                final int interval = Math.max(1, Integer.parseInt(key)) * 20;

                // Initial delay and period are both the interval, so key "30" first fires after
                // 600 ticks.
                getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                    @Override
                    public void run()
                    {
                        for(String cmd : getConfig().getStringList("schedule." + key))
                        {
                            getServer().dispatchCommand(getServer().getConsoleSender(), cmd
                            .replaceAll("<ONLINE>", String.valueOf(getServer().getOnlinePlayers().length))
                            .replaceAll("<RANDOM_PLAYER>", getRandomPlayer()));
                        }
                    }
                }, interval, interval);
            }
            else getServer().getConsoleSender().sendMessage(ChatColor.RED + "[SimpleCommandScheduler] Failed to schedule command(s). '" + key + "' is not a valid number.");
        }
    }

    /**
     * Negative keys such as "-5" pass here and are then raised to one second.
     */
    private boolean isInt(String value)
    {
        try
        {
            Integer.parseInt(value);
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }

    private String getRandomPlayer()
    {
        // An empty server yields an empty name, so the placeholder disappears from the command.
        if(getServer().getOnlinePlayers().length == 0) return "";
        if(getServer().getOnlinePlayers().length == 1) return getServer().getOnlinePlayers()[0].getName();
        else return getServer().getOnlinePlayers()[random.nextInt(getServer().getOnlinePlayers().length)].getName();
    }
}
