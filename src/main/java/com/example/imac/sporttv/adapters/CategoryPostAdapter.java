package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.imac.sporttv.interfaces.ShowPostPageListener;
import com.example.imac.sporttv.model.Post;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryPostAdapter extends RecyclerView.Adapter<ItemHolder> {
    private final ShowPostPageListener listener;
    private final Context context;
    private final ArrayList<Post> posts;

    public CategoryPostAdapter(ShowPostPageListener listener, Context context, ArrayList<Post> posts, String type) {
        this.listener = listener;
        this.context = context;
        this.posts = posts;
    }

    public void addItem(ArrayList<Post> more) {
        posts.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final Post post = posts.get(position);
        holder.title.setText(post.title);
        Picasso.with(context).load(post.image).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.showPostPage(post));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
