/*
 * Parses through the shared Parameters as Main does. The instance outlives each call, so reset
 * sets back the public fields before each parse.
 */
package garnebex;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/**
 * The parse helper resets the shared instance, requires parseArgs to succeed in non-quiet mode,
 * and returns the instance so its public fields can be checked.
 */
public class ParametersTest {

    /**
     * Every field a parse can set is put back, so a value left by an earlier test cannot pass an
     * assertion.
     */
    private static Parameters reset(){
        Parameters p = Parameters.getInstance();
        p.path = null;
        p.timeLimit = 0;
        p.gui = false;
        p.debug = false;
        p.logPath = null;
        p.outPath = null;
        p.randomSeed = 2;
        p.threads = 8;
        return p;
    }

    private static Parameters parse(String... args){
        Parameters p = reset();
        assertTrue(p.parseArgs(args, false));
        return p;
    }

    @Test
    public void fullRunLineFillsEveryField(){
        Parameters p = parse("-r", "SHORT", "-t", "3600", "-p", "data/instancesA", "-debug", "-log", "logs",
                "-out", "out", "-rseed", "7", "-threads", "4");
        // 3600 seconds is 3600000 ms, and the expected value is 3000 ms less than that.
        assertEquals(3597000, p.timeLimit);
        // A separator is appended to the path given with -p.
        assertEquals("data/instancesA/", p.path);
        assertTrue(p.debug);
        assertEquals("logs", p.logPath);
        assertEquals("out", p.outPath);
        assertEquals(7, p.randomSeed);
        assertEquals(4, p.threads);
    }

    @Test
    public void timeLimitTakesTheContextDefaultUnlessTIsGiven(){
        // LONG without -t expects 21597000, which is 21600 s less 3 s. With -t 60 placed either
        // before or after -r, the result is 57000, so -t wins whatever the order.
        assertEquals(21597000, parse("-r", "LONG", "-p", "d").timeLimit);
        assertEquals(57000, parse("-t", "60", "-r", "LONG", "-p", "d").timeLimit);
        assertEquals(57000, parse("-r", "LONG", "-t", "60", "-p", "d").timeLimit);
    }

    @Test
    public void pathGetsOneTrailingSeparator(){
        // A trailing slash or backslash is kept as given, and only a bare name gets a slash added.
        assertEquals("d/", parse("-t", "60", "-p", "d/").path);
        assertEquals("d\\", parse("-t", "60", "-p", "d\\").path);
        assertEquals("d/", parse("-t", "60", "-p", "d").path);
    }

    @Test
    public void quietModeReturnsWithoutPrinting(){
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Standard output is captured to prove that quiet mode reports failure through the return
        // value alone.
        System.setOut(new PrintStream(buffer));
        try{
            assertFalse(reset().parseArgs(new String[0], true));
            assertFalse(reset().parseArgs(new String[]{"-x"}, true));
            assertFalse(reset().parseArgs(new String[]{"-t", "60"}, true));
            // A valid line still returns true when quiet.
            assertTrue(reset().parseArgs(new String[]{"-t", "60", "-p", "d"}, true));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving System.out redirected for
            // later tests.
            System.setOut(out);
        }
        assertEquals("", buffer.toString());
    }
}
