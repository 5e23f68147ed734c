package app.log;

public class Logger {
    public static void log(String msg) {
        // The fixed prefix lets these lines be filtered in the output.
        System.out.println("chat.android " + msg);
    }
}
