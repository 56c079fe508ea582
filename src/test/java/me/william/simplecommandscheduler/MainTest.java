/*
 * Tests the plugin by driving the stub's tick loop and capturing System.out, where the stub prints
 * each dispatched command and message.
 */
package me.william.simplecommandscheduler;

import java.io.*;
import java.nio.file.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Main main = new Main();

    {
        System.setOut(new PrintStream(out));
    }

    private String tick(int ticks)
    {
        for(int i = 0; i < ticks; i++) main.tick();
        // Returns all output since construction, so the second assertion in a test also sees
        // earlier text.
        return out.toString();
    }

    @Test
    public void runsSavedDefaultConfigAMinuteLater()
    {
        main.enable(folder.getRoot(), "Steve");
        // Nothing is expected before tick 1200, one minute at Bukkit's 20 ticks per second.
        Assert.assertEquals("", tick(1199));
        Assert.assertEquals("say 1 online, hi Steve\n", tick(1));
    }

    @Test
    public void reportsNonNumberKeyInRed() throws IOException
    {
        Files.writeString(folder.newFile("config.yml").toPath(), "schedule: {x: [a], 0: [say <RANDOM_PLAYER>.]}");
        main.enable(folder.getRoot());
        Assert.assertEquals("\u00A7c[SimpleCommandScheduler] Failed to schedule command(s). 'x' is not a valid number.\nsay .\n", tick(20));
    }
}
