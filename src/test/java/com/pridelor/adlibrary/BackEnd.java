package com.pridelor.adlibrary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The back-end stand-in of stubs/, started as the README starts it, with the ad library pointed
 * at it. Given -Dqn.server, the tests use that running back end instead.
 */
public class BackEnd {

    private static final String GIVEN_SERVER = System.getProperty(AdNet.SERVER_PROPERTY);

    private final List<String> lines = new ArrayList<>();

    private Process process;

    public static BackEnd start() throws IOException {
        return start("stubs/backend/data");
    }

    public static BackEnd start(String folder) throws IOException {
        BackEnd backEnd = new BackEnd();
        if (GIVEN_SERVER != null) {
            System.setProperty(AdNet.SERVER_PROPERTY, GIVEN_SERVER);
            return backEnd;
        }
        String java = System.getProperty("java.home") + "/bin/java";
        backEnd.process = new ProcessBuilder(java, "stubs/backend/QnBackend.java", "0", folder)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(backEnd.process.getInputStream()));
        String first = out.readLine();
        if (first == null || !first.startsWith("listening on ")) {
            fail("back end did not start: " + first);
        }
        System.setProperty(AdNet.SERVER_PROPERTY, "http://127.0.0.1:" + first.substring(13));
        new Thread(() -> {
            try {
                out.lines().forEach(backEnd::add);
            } catch (UncheckedIOException stopped) {
                // The back end was stopped.
            }
        }).start();
        return backEnd;
    }

    /** Points the ad library at a port where nothing listens. */
    public static void down() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(AdNet.SERVER_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    private synchronized void add(String line) {
        lines.add(line);
    }

    private synchronized boolean hasReport(String... parts) {
        return lines.stream().anyMatch(line -> line.startsWith("report ")
                && Arrays.stream(parts).allMatch(part -> line.contains("\"" + part + "\"")));
    }

    /** Waits for a report that holds each of the values. */
    public void awaitReport(String... parts) {
        idleUntil(() -> hasReport(parts));
    }

    public void stop() {
        if (process != null) {
            process.destroy();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
