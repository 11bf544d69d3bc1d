package com.oblevel.queqhospitalsolution.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the queue server stand-in (stubs/queue-server) once for the test JVM and stops it at its end. */
public final class QueueServer {
    private static Process process;

    public static synchronized void start() throws Exception {
        if (accepting()) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/queue-server/server.py", "target/queue-server")
                .redirectOutput(new File("target/queue-server/server.log")).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !accepting(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean accepting() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the main looper, letting other threads post to it, until the condition holds (10 s at most);
     * the looper's clock moves on with the time waited.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }
}
