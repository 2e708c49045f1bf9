/*
 * Exercises the plug-in end to end through standin.Server. Each test starts a server in a fresh
 * temporary folder and places a wall sign at 0 64 2. It then types console lines and "/"-prefixed
 * lines sent as Steve, and runs the scheduler's ticks. Finally it checks the sign's lines, the
 * saved Signs configuration and the printed replies. Replies are captured by redirecting
 * System.out, because the stub senders print what they are sent.
 */
package me.quavolin.signedit;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import me.quavolin.signedit.utils.Config;

import org.bukkit.Location;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

public class SignEditTest
  {
    /**
     * A fresh root for each test keeps one test's saved files from reaching another, while a
     * restart within one test reuses the same root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void Start() throws Exception
      {
        System.setOut(new PrintStream(this.out, true));
        this.server = new Server(getClass().getClassLoader(), this.folder.getRoot());
        // The sign lies two blocks along +Z from Steve's spot at 0 64 0, the direction the stub
        // player looks.
        Type("setblock 0 64 2 WALL_SIGN");
      }

    private String Type(String... lines)
      {
        // Clearing the buffer first means only the output of these lines is returned.
        this.out.reset();
        for (String line : lines)
          {
            this.server.type(line);
          }
        return this.out.toString();
      }

    private String Line(int line, int ticks)
      {
        // The ticks run before the read, so Line(n, 0) sees the sign without letting any task run.
        for (int i = 0; i < ticks; i++)
          {
            this.server.tick();
          }
        return SignEdit.GetSignAt(new Location(this.server.world, 0, 64, 2)).getLine(line);
      }

    private Config Signs()
      {
        return new Config(this.folder.getRoot() + "/plugins/SignEdit", "Signs");
      }

    @Test
    public void FirstEnableWritesItsFiles()
      {
        assertEquals(2, new File(this.folder.getRoot(), "plugins/SignEdit").list().length);
      }

    @Test
    public void SavedScrollerGoesOnAfterRestart() throws Exception
      {
        Type("/setline 1 scroller Hello there", "stop");
        // Start() makes a second server on the same folder, with a new world where the sign is
        // placed again.
        Start();
        // Four ticks give the second frame, as for a fresh scroller, so scrolling starts again
        // from the beginning of "Hello there" padded to 15 characters.
        assertEquals("ello there     ", Line(1, 4));
      }

    @Test
    public void VersionOrUsage()
      {
        // The third line has an extra word, so it gets the command's usage, which the server sends
        // when onCommand returns false.
        assertEquals("[CONSOLE] SignEdit version 1.0\n[Steve] SignEdit version 1.0\n[CONSOLE] /signedit version\n",
          Type("signedit version", "/signedit ver", "signedit version now"));
      }

    @Test
    public void TextLineIsColoured()
      {
        Type("/setline 0 text &aHello World");
        // No ticks are needed: "&a" becomes "§a" as soon as the line is set.
        assertEquals("\u00a7aHello World", Line(0, 0));
      }

    @Test
    public void ScrollerStepsEveryThreeTicksAndIsSaved()
      {
        Type("/setline 1 scroller Hi", "/setline 1 scroller Welcome to the server");
        assertEquals("Welcome to the ", Line(1, 3));
        assertEquals("elcome to the s", Line(1, 1));
        // Setting the same line twice leaves one saved entry, keyed 0, holding the later text.
        assertEquals("[0]", Signs().GetConfigurationSection("Signs").getKeys(false).toString());
        assertEquals("Welcome to the server", Signs().GetString("Signs.0.Line Text"));
        assertEquals(2, Signs().GetInt("Signs.0.Z"));
      }

    @Test
    public void ScrollerNeedsASignAModeALineAndWords()
      {
        String usage = "[Steve] /setline <line> <text|scroller> <words...>\n";
        // Five lines give four refusals, because "tp 0 64 3" prints nothing. From z 3, looking
        // along +Z, Steve no longer sees the sign at z 2, so the last setline is refused too.
        assertEquals(usage + usage + usage + usage, Type("/setline 1 marquee Hi", "/setline 1 scroller", "/setline 4 scroller Hi", "tp 0 64 3", "/setline 1 scroller Hi"));
        assertEquals(null, Signs().Get("Signs"));
      }

    @Test
    public void RemoveLineStopsAndBlanks()
      {
        Type("/setline 1 scroller Welcome to the server", "/removeline 1");
        assertEquals("", Line(1, 9));
        assertEquals(null, Signs().GetString("Signs.0"));
      }

    @Test
    public void ConsoleCannotEditSigns()
      {
        String refused = "[CONSOLE] Only players can use this command!\n";
        assertEquals(refused + refused, Type("setline 0 text hi", "removeline 0"));
      }

    @Test
    public void OtherPluginsSetLines()
      {
        SignEdit.SetSignLine(new Location(this.server.world, 0, 64, 2), 3, "&bHi");
        // Nothing stands at 0 64 9, and the call must not throw.
        SignEdit.SetSignLine(new Location(this.server.world, 0, 64, 9), 3, "Hi");
        assertEquals("\u00a7bHi", Line(3, 0));
      }
  }
