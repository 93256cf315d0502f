/*
 * Base adapter for every item_layout list. It holds the caller's list by reference and inflates
 * one row per view holder. onBindViewHolder hands the row and its item to the subclass's bind,
 * which calls show with that item's image URL, title and tap action.
 */
package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imac.sporttv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

//each item's image and title in item_layout
abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    final ArrayList<T> items;

    ItemAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Subclasses must call show here; it is the only place a row's image, title and tap are set.
     */
    abstract void bind(View item, T value);

    void show(View item, String image, String title, View.OnClickListener tap) {
        // Picasso cancels any earlier load into a recycled ImageView, so a late image from a
        // previous item never lands here.
        Picasso.with(context).load(image).into((ImageView) item.findViewById(R.id.item_image));
        ((TextView) item.findViewById(R.id.item_title)).setText(title);
        // The tap is reset on every bind so a recycled row never keeps the previous item's action.
        item.setOnClickListener(tap);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass exists because ViewHolder is abstract. Passing false lets
        // RecyclerView attach the row itself while still taking the parent's layout params.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
