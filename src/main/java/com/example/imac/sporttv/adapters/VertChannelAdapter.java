/*
 * A ChannelAdapter with its orientation argument fixed to "vertical"; rows, binding and taps are
 * all ChannelAdapter's.
 */
package com.example.imac.sporttv.adapters;

import android.content.Context;

import com.example.imac.sporttv.interfaces.showVideoListener;
import com.example.imac.sporttv.model.ChannelClass;

import java.util.ArrayList;

public class VertChannelAdapter extends ChannelAdapter {
    public VertChannelAdapter(showVideoListener listener, Context context, ArrayList<ChannelClass> channels) {
        super(listener, context, channels, "vertical");
    }
}
