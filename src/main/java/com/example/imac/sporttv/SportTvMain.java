/*
 * A fragment that shows the channel list twice and rotates a banner pager. The horizontal list is
 * in reverse order and the vertical list keeps the stored order. onCreateView inflates the layout
 * and sets rootView and mainContext, then calls init and then advInit, and both look up views
 * through rootView. The banner pager is advanced by a CountDownTimer that restarts itself, and
 * onDestroyView cancels it.
 */
package com.example.imac.sporttv;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.imac.sporttv.adapters.AdvAdapter;
import com.example.imac.sporttv.adapters.ChannelAdapter;
import com.example.imac.sporttv.adapters.VertChannelAdapter;
import com.example.imac.sporttv.interfaces.showVideoListener;
import com.example.imac.sporttv.model.ChannelClass;

import java.util.ArrayList;
import java.util.Collections;

public class SportTvMain extends Fragment{
    RecyclerView recyclerView;
    LinearLayout linearLayoutHorizontal;
    ListView listViewMain;
    RecyclerView recyclerViewVertical;
    int dimensionInDpzero;
    private Context mainContext;
    private ViewPager mPager;
    private CountDownTimer advTimer;
    private AdvAdapter advAdapter;
    private int advTimerDuration;
    private ChannelAdapter horizontalChannelAdapter;
   /**
    * Index of the next banner to show. It carries over between timer cycles and wraps to 0 once it
    * reaches the banner count.
    */
   private int page=0;
    View rootView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.sporttv_fragment, container, false);
        ButterKnife.bind(this,rootView);// bind fragment
        mainContext=rootView.getContext();

        init();
        // advInit reads advTimerDuration, which init sets, so it must run after init.
        advInit();


        return rootView;
    }


    private void init(){
        ArrayList<ChannelClass> listViewData=Data.getChannelListData();
        // Two separate calls give two independent lists, so reversing listViewData below leaves
        // the vertical list in its original order.
        ArrayList<ChannelClass> listViewDataVert=Data.getChannelListData();


    //reverse data
    Collections.reverse(listViewData);
    //vertical list view
        VertChannelAdapter verticalChannelAdapter = new VertChannelAdapter((showVideoListener) getContext(), getContext(), listViewDataVert);
        LinearLayoutManager llm = new LinearLayoutManager(mainContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);

        horizontalChannelAdapter = new ChannelAdapter((showVideoListener) getContext(),getContext(), listViewData,"horizontal");

        recyclerView=(RecyclerView)rootView.findViewById(R.id.horizontalchannelview);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(horizontalChannelAdapter);

        advTimerDuration= Data.timerDuration;


        LinearLayoutManager llmVerticalList = new LinearLayoutManager(mainContext);
        llmVerticalList.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewVertical=(RecyclerView)rootView.findViewById(R.id.MainListVertical1);
        // Nested scrolling is switched off, so this list does not handle nested scroll events
        // itself and scrolling is left to its containing layout.
        recyclerViewVertical.setHasFixedSize(true);
        recyclerViewVertical.setNestedScrollingEnabled(false);
        recyclerViewVertical.setLayoutManager(llmVerticalList);
        recyclerViewVertical.setAdapter(verticalChannelAdapter);

    }

    private void advInit(){
        advAdapter=new AdvAdapter(getContext());
        mPager =(ViewPager)rootView.findViewById(R.id.addView);
        mPager.setAdapter(advAdapter);
        // The timer starts only when there are at least two channel banners; with zero or one
        // there is nothing to rotate.
        if(Data.bannersSlideShowAdvChannel.size()>1){
            // The duration is doubled before use: with timerDuration 2 the timer gets time 4.
            startAdvTimer(advTimerDuration *2);
        }
    }
    void startAdvTimer(int time){
        // Runs for time*2000 ms and ticks every time*1000 ms. With time 4 that is an 8000 ms run
        // that ticks every 4000 ms.
        advTimer=new CountDownTimer(time*2000, time*1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // The wrap is checked before setCurrentItem, so page stays a valid index even if
                // the banner list has shrunk since the last tick.
                if(page>= Data.bannersSlideShowAdvChannel.size()){
                    page=0;
                }
                mPager.setCurrentItem(page);
                page++;
            }
            @Override
            public void onFinish() {
                // Restarting the timer from onFinish makes the rotation run endlessly until it is
                // cancelled.
                advTimer.start();
            }
        };
        advTimer.start();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // advTimer is null when the timer was never started (fewer than two banners). Cancelling
        // it stops the loop from moving mPager after its view is destroyed.
        if(advTimer!=null) advTimer.cancel();
    }

}
