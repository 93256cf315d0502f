/*
 * Receives a fetched array with its request's tag; FeedTask delivers it on the main thread.
 */
package com.example.imac.sporttv.interfaces;

import org.json.JSONArray;

public interface OnFeedListener {
    void OnFeed(JSONArray result, String tag);
}
