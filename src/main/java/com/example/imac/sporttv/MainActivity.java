package com.example.imac.sporttv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.example.imac.sporttv.interfaces.OnFeedListener;
import com.example.imac.sporttv.interfaces.ShowPostPageListener;
import com.example.imac.sporttv.interfaces.showVideoListener;
import com.example.imac.sporttv.model.BannerClass;
import com.example.imac.sporttv.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements showVideoListener, ShowPostPageListener, OnFeedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle post = getIntent().getExtras();
        if (post != null && post.containsKey("postContent")) {
            showPost(post, false);
        } else {
            new FeedTask(this, "channels", Data.ChannelServerUrl, this);
        }
    }

    //channel feed: {"name","image","url"} a channel, {"banner"} a slide show banner
    @Override
    public void OnFeed(JSONArray result, String tag) {
        Data.channelName.clear();
        Data.image.clear();
        Data.channelUrl.clear();
        Data.bannersSlideShowAdvChannel.clear();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            if (item.has("banner")) {
                Data.bannersSlideShowAdvChannel.add(new BannerClass(item.optString("banner")));
            } else {
                Data.channelName.add(item.optString("name"));
                Data.image.add(item.optString("image"));
                Data.channelUrl.add(item.optString("url"));
            }
        }
        show(new SportTvMain(), false);
    }

    @Override
    public void showVideo(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
    }

    @Override
    public void showPostPage(Post post) {
        Bundle arguments = new Bundle();
        arguments.putString("postTitle", post.title);
        arguments.putString("postContent", post.content);
        arguments.putString("postImage", post.image);
        showPost(arguments, true);
    }

    private void showPost(Bundle arguments, boolean backStack) {
        post_page page = new post_page();
        page.setArguments(arguments);
        page.listener = this;
        show(page, backStack);
    }

    private void show(Fragment fragment, boolean backStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment);
        if (backStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
