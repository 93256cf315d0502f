package com.example.imac.sporttv.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imac.sporttv.R;

//one list item, image and title, shared by the channel and post adapters
public class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    ItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false));
        image = (ImageView) itemView.findViewById(R.id.item_image);
        title = (TextView) itemView.findViewById(R.id.item_title);
    }
}
