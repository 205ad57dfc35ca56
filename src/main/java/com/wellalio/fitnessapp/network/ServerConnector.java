package com.wellalio.fitnessapp.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class that prepares Server data connector.
 */
public class ServerConnector {

    /**
     * There is a single shared instance, created on the first getInstance call and reused by every
     * service.
     */
    private static ServerConnector instance = null;
    private IWebServices restInterface;
    private Retrofit adapter;
    private ServerConnector(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Retrofit requires the base URL to end in "/", and the relative paths in IWebServices
        // resolve against it. The system property fitnessapp.server.url points it at another server.
        adapter = new Retrofit.Builder()
                .baseUrl(System.getProperty("fitnessapp.server.url", "https://www.server.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        restInterface = adapter.create(IWebServices.class);

    }

    public static ServerConnector getInstance() {
        if(instance == null){
            instance = new ServerConnector();
        }
        return instance;
    }

    /**
     * Get the rest interface (web service methods)
     * @return IWebServices
     */
    public IWebServices getRestInterface() {
        return restInterface;
    }

    /**
     * Every service fetches the interface here on each request, so a replacement applies to all
     * later calls.
     */
    public void setRestInterface(IWebServices restInterface) {
        this.restInterface = restInterface;
    }

    public Retrofit getAdapter() {
        return adapter;
    }

    /**
     * Replacing the adapter does not rebuild restInterface.
     */
    public void setAdapter(Retrofit adapter) {
        this.adapter = adapter;
    }

}
