package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.imac.sporttv.interfaces.showVideoListener;
import com.example.imac.sporttv.model.ChannelClass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<ItemHolder> {
    private final showVideoListener listener;
    private final Context context;
    private final ArrayList<ChannelClass> channels;

    public ChannelAdapter(showVideoListener listener, Context context, ArrayList<ChannelClass> channels, String orientation) {
        this.listener = listener;
        this.context = context;
        this.channels = channels;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final ChannelClass channel = channels.get(position);
        holder.title.setText(channel.name);
        Picasso.with(context).load(channel.image).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.showVideo(channel.url));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
