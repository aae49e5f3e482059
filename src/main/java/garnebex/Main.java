/*
 * Starts the program: hands the command line to the shared Parameters, whose parseArgs fills the
 * run-time settings and reports usage when they are incomplete.
 */
package garnebex;

public final class Main {

    public static void main(String[] args){
        Parameters.getInstance().parseArgs(args, false);
    }
    
}
