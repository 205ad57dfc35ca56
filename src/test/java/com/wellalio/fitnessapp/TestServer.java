package com.wellalio.fitnessapp;

import com.wellalio.fitnessapp.network.IWebServices;
import com.wellalio.fitnessapp.network.ServerConnector;

import gymserver.GymServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The stand-in gym server of the tests: one per JVM (Robolectric keeps one class loader for all
 * test classes, so this static lives across them), started on a free port on first use. Call
 * {@link #get()} before the app first reaches the server, and {@code get().reset()} in a test's
 * set-up to start from the seed again.
 */
public final class TestServer {

    private static GymServer server;

    /** Starts the server once and points the app's ServerConnector at it. */
    public static synchronized GymServer get() {
        if (server == null) {
            try {
                server = new GymServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("fitnessapp.server.url", server.baseUrl());
        }
        // ServerConnector reads the property once; if it was created before, or a test moved it,
        // give it the same interface against this server.
        pointAppAt("");
        return server;
    }

    /**
     * Points the app's requests at this path of the server: "" for its endpoints, any other path
     * for one where the server has nothing and answers each request with 404.
     */
    public static void pointAppAt(String path) {
        ServerConnector.getInstance().setRestInterface(new Retrofit.Builder().baseUrl(server.baseUrl() + path)
                .addConverterFactory(GsonConverterFactory.create()).build().create(IWebServices.class));
    }

    private TestServer() {}
}
