/*
 * Runs garnebex.Main as a child java process on the built classes, for what ends the process.
 */
package garnebex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * Each test calls run, which keeps the child's merged output in the output field and returns its
 * exit code, so assertions on output always see the most recent run. A line that is accepted must
 * end with code 0 and print nothing. A line that is rejected must end with 255 and print usage
 * text. The version flag must print only its tag.
 */
public class MainTest {

    private String output;

    private int run(String... args) throws Exception {
        // The first four slots hold the launcher, the classpath option, the classpath and the main
        // class, and the test's arguments follow from index 4.
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        // This path is relative, so the tests need the working directory at the project root and
        // the classes already compiled there.
        command[2] = "target/classes";
        command[3] = "garnebex.Main";
        System.arraycopy(args, 0, command, 4, args.length);
        // Merging stderr into stdout captures usage text whichever stream it is written to.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read fully before waitFor, so the child cannot stall on a full pipe.
        output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return process.waitFor();
    }

    @Test
    public void acceptedLinesExitQuietly() throws Exception {
        assertEquals(0, run("-r", "SHORT", "-t", "3600", "-p", "data/instancesA", "-debug", "-log", "logs",
                "-out", "out", "-rseed", "7", "-threads", "4"));
        assertEquals("", output);
        assertEquals(0, run("-gui"));
        assertEquals("", output);
    }

    @Test
    public void versionPrintsAndExits() throws Exception {
        assertEquals(0, run("-version"));
        assertEquals("vp-06Abr-12h", output.trim());
    }

    @Test
    public void badLinesPrintUsageAndExit255() throws Exception {
        // The lines cover no arguments, an unknown flag, a missing -p, a missing -t, a missing
        // value for -p, a non-numeric time, the context MEDIUM and an empty path.
        String[][] lines = {{}, {"-x"}, {"-t", "60"}, {"-p", "d"}, {"-t", "60", "-p"}, {"-t", "abc", "-p", "d"},
                {"-r", "MEDIUM", "-p", "d"}, {"-t", "60", "-p", ""}};
        for (String[] line : lines){
            // The joined line is the assertion message, so a failure names the line that caused
            // it.
            assertEquals(String.join(" ", line), 255, run(line));
            assertTrue(output, output.startsWith("Usage: java -jar team11.jar"));
        }
    }
}
