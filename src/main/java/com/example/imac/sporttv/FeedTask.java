/*
 * Each instance is a one-shot background fetch. The constructor stores the listener, tag and URL,
 * binds a Handler to the context's main looper and starts the thread itself. run reads the whole
 * response body and parses it. It then posts the array, together with the caller's unchanged tag,
 * back through that handler, so listeners may touch views directly.
 */
package com.example.imac.sporttv;

import android.content.Context;
import android.os.Handler;

import com.example.imac.sporttv.interfaces.OnFeedListener;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;

//GETs a JSON array off the main thread for listener.OnFeed on it; empty when the request fails
public class FeedTask extends Thread {
    private final OnFeedListener listener;
    private final String tag;
    private final String url;
    private final Handler mainHandler;

    public FeedTask(OnFeedListener listener, String tag, String url, Context context) {
        this.listener = listener;
        this.tag = tag;
        this.url = url;
        // The handler is built on the constructing thread before start(), so run always finds it
        // set.
        mainHandler = new Handler(context.getMainLooper());
        // Starting here means callers only construct the task; calling start() again would throw
        // IllegalThreadStateException.
        start();
    }

    @Override
    public void run() {
        JSONArray result;
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the entire body. An empty body throws
            // NoSuchElementException, which is caught below, like a non-array body or a network
            // error.
            result = new JSONArray(in.useDelimiter("\\A").next());
        } catch (Exception e) {
            result = new JSONArray();
        }
        // The result is copied to an effectively final local so the lambda can capture it.
        JSONArray feed = result;
        mainHandler.post(() -> listener.OnFeed(feed, tag));
    }
}
