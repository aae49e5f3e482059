/*
 * Holds the solver's run-time settings in one shared object that any code reaches through
 * getInstance, with public fields read directly after start-up. parseArgs fills those fields from
 * the command-line flags and checks that the required ones are present. printUsage reports the
 * accepted flags and ends the process. The time budget is kept in milliseconds, with three seconds
 * held back from whatever the flags ask for.
 */
package garnebex;

import java.util.HashMap;

public final class Parameters {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this one set of
     * fields.
     */
    private static Parameters instance = new Parameters();
    
    public Boolean debug = false;                    // If enabled, additional error-checking is executed by the solver.

    /**
     * Captured when the singleton is built, which happens at class load rather than when parseArgs
     * runs.
     */
    public final long startTime = System.currentTimeMillis();  // Solver starting time.

    
    public int threads = 8;                         // Number of threads
    
    /**
     * Maps each context to a default budget in seconds: SHORT is 3600 and LONG is 21600.
     */
    enum Context {SHORT, LONG;
    final long getTimeInSeconds(){
        if (this == SHORT){
            return 3600;
        }else{
            return 6*3600;
        }
    }}
    private Context context = Context.SHORT;        // Runtime context

    public String path;                              // Instance path

    public String logPath = null;                      // Path to the log files.
    
    public String outPath = null;                    // If enabled, the solution(s) file will be saved to this folder.

    /**
     * Zero means no limit has been set yet. The -r flag and the final check in parseArgs both
     * depend on that meaning.
     */
    public long timeLimit = 0;                       // Time limit in milliseconds.

    public long randomSeed = 2;                      // Random seed.
    
    public boolean gui = false;                      // Activate the visualization tool after the solutions are obtained.
    
    public static Parameters getInstance(){
        return instance;
    }

    private Parameters(){
        HashMap<String,Double> testParametersA = new HashMap<String, Double>();
    
    }
    
    /**
     * Returns true only when the arguments are complete. Passing quiet suppresses usage output for
     * bad flags or missing required values. Since printUsage exits the process, a false result
     * only reaches the caller in quiet mode.
     */
    public final boolean parseArgs(String[] args, boolean quiet){
        if (args.length <= 0) {
            if (!quiet){
                printUsage();
            }
            return false;
        }
        try{
            // The index starts at -1 and is advanced inside the switch. A flag that takes a value
            // advances it again, so flag and value are consumed as a pair.
            for (int i = -1; i < args.length-1;){                
                switch (args[++i]){
                    case "-t":
                        // Seconds are turned into milliseconds minus a 3-second margin. For
                        // example, -t 3600 gives (3600-3)*1000 = 3,597,000.
                        timeLimit = (Long.parseLong(args[++i])-3)*1000;
                        break;
                    case "-r":
                        context = Context.valueOf(args[++i].trim());
                        // -t always wins over this default. A later -t overwrites it, and an
                        // earlier -t leaves timeLimit non-zero. For example, -r LONG alone gives
                        // 21,597,000.
                        if (timeLimit == 0)
                            timeLimit = (context.getTimeInSeconds()-3)*1000;
                        break;
                    case "-p":
                        this.path = args[++i];
                        // Adds a trailing '/' unless one of '/' or '\' is already there, so that
                        // file names can be appended directly. For example, "data/instancesA"
                        // becomes "data/instancesA/".
                        if (this.path.charAt(this.path.length()-1) != '/' && this.path.charAt(this.path.length()-1) != '\\') {
                            this.path += "/";
                        }
                        break;
                    case "-debug":
                        debug = true;
                        break;
                    case "-gui":
                        this.gui = true;
                        break;
                    case "-log":
                        this.logPath = args[++i];
                        break;
                    case "-out":
                        this.outPath = args[++i];
                        break;
                    case "-rseed":
                        randomSeed = Long.parseLong(args[++i]);
                        break;
                    case "-threads":
                        threads = Integer.parseInt(args[++i]);
                        break;
                    case "-version":
                         System.out.println("vp-06Abr-12h");
                         System.exit(0);
                        break;
                    default:
                        if (!quiet){
                            printUsage();
                        }
                        return false;
                }
            }
            // Without -gui, both -p and a non-zero time limit are required. -gui on its own is a
            // valid command line.
            if (!this.gui && (this.path == null || timeLimit == 0)){
                if (!quiet){
                    printUsage();
                }
                return false;
            }
            return true;
        } catch(Exception ex) {
            // This is reached by a missing flag value, a non-numeric number, an unknown context
            // name or an empty path. It prints usage and exits even in quiet mode.
            printUsage();
        }
        return false;
    }


    /**
     * Always ends the process with status -1, so callers never continue past this call.
     */
    public static void printUsage(){
        System.out.println("Usage: java -jar team11.jar -r <context> -t <time_limit> -p <path> [options]");        
        System.out.println("    -r <context>    : Runtime context (SHORT or LONG). Default: SHORT.");
        System.out.println("    -t <time_limit> : Runtime limit in seconds (wall time).");
        System.out.println("    -p <path>       : Path with the problem file and instances folder.");
        System.out.println("");
        System.out.println("Options:");
        System.out.println("    -debug          : When enabled, additional error-checking is executed by the solver.");
        System.out.println("    -gui            : Activate the visualization tool after the solutions are obtained.");
        System.out.println("                      If this parameter is used alone, the window with the visualization tool will be opened.");
        System.out.println("    -log <path>     : When enabled, saves several files in <path> to report the method(s) execution.");
        System.out.println("    -out <path>     : Additional folder path to save a copy of the solution files.");
        System.out.println("    -rseed <seed>   : Set the random seed.");
        System.out.println("");
        System.out.println("Examples:");
        System.out.println("    java -jar team11.jar -r SHORT -t 3600 -p data/instancesA");
        System.out.println("    java -jar team11.jar -gui");
        System.out.println("");
        System.out.println("");
        System.exit(-1);        
    }
    
}
