/*
 * Lists posts in item_layout rows and sends a tapped post to showPostPage. addItem appends a
 * further page of posts to the same list.
 */
package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.view.View;

import com.example.imac.sporttv.interfaces.ShowPostPageListener;
import com.example.imac.sporttv.model.Post;

import java.util.ArrayList;

public class CategoryPostAdapter extends ItemAdapter<Post> {
    private final ShowPostPageListener listener;

    public CategoryPostAdapter(ShowPostPageListener listener, Context context, ArrayList<Post> posts, String type) {
        super(context, posts);
        this.listener = listener;
    }

    public void addItem(ArrayList<Post> posts) {
        // items is the very list passed to the constructor, so the caller's list grows too.
        items.addAll(posts);
        // Every row is rebound, not just the appended ones.
        notifyDataSetChanged();
    }

    @Override
    void bind(View item, Post post) {
        show(item, post.image, post.title, v -> listener.showPostPage(post));
    }
}
