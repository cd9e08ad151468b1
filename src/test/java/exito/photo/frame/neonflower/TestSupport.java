/*
 * Helpers for tests that wait on asynchronous network work. idleUntil polls a condition while
 * repeatedly running the main looper's queued work. startStub launches a separate JVM on a
 * single-file HTTP server source and returns only once port 8765 on loopback accepts a connection.
 */
package exito.photo.frame.neonflower;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

final class TestSupport {

    // Lets Volley's answers reach the main looper until done or out of time.
    static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // The loop ends when done is true or the deadline passes. done is checked first, so if it
        // is already true the method returns without idling.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Process startStub(String folder) throws Exception {
        // Runs the same JDK as the tests; `java File.java` compiles and runs a single source file.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process stub = new ProcessBuilder(java, "stubs/AdsService.java", folder).inheritIO().start();
        // Up to 400 tries, 50 ms apart (about 20 s plus connect time). The first connection that
        // succeeds shows the server is listening, and try-with-resources closes the probe socket.
        for (int i = 0; i < 400; i++) {
            try (Socket socket = new Socket("127.0.0.1", 8765)) {
                return stub;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        // Reached only when none of the 400 connection attempts succeeded.
        throw new IllegalStateException("The ads service stand-in did not start");
    }
}
