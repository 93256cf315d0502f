/*
 * Lists channels in item_layout rows. A tap passes the channel's url unchanged to showVideo, which
 * MainActivity turns into a video view intent.
 */
package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.view.View;

import com.example.imac.sporttv.interfaces.showVideoListener;
import com.example.imac.sporttv.model.ChannelClass;

import java.util.ArrayList;

public class ChannelAdapter extends ItemAdapter<ChannelClass> {
    private final showVideoListener listener;

    public ChannelAdapter(showVideoListener listener, Context context, ArrayList<ChannelClass> channels, String orientation) {
        super(context, channels);
        this.listener = listener;
    }

    @Override
    void bind(View item, ChannelClass channel) {
        show(item, channel.image, channel.name, v -> listener.showVideo(channel.url));
    }
}
