/*
 * Picks the first screen from the launching intent. With a postContent extra, a post page is built
 * straight from the extras. Otherwise a channel FeedTask starts and nothing is shown until OnFeed
 * fills Data's static lists and swaps in SportTvMain. Post pages call back into showPostPage,
 * which stacks another page, and channel lists call showVideo. Every screen is a fragment
 * replacing android.R.id.content, so the activity sets no layout of its own.
 */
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
        if (getIntent().hasExtra("postContent")) {
            show(post(getIntent().getExtras())).commitAllowingStateLoss();
        } else {
            // The activity is both listener and context. OnFeed does not check the "channels" tag.
            new FeedTask(this, "channels", Data.ChannelServerUrl, this);
        }
    }

    //{"name","image","url"} a channel, {"banner"} a slide show banner
    @Override
    public void OnFeed(JSONArray result, String tag) {
        // Clearing first makes a second feed replace the lists rather than append to them. The
        // three channel lists stay parallel: index i of each is the same channel.
        Data.channelName.clear();
        Data.image.clear();
        Data.channelUrl.clear();
        Data.bannersSlideShowAdvChannel.clear();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            // Any object with a banner key is a banner and everything else is a channel. For
            // example, a feed of A, banner, B, banner, C gives three channels and two banners.
            if (item.has("banner")) {
                Data.bannersSlideShowAdvChannel.add(new BannerClass(item.optString("banner")));
            } else {
                Data.channelName.add(item.optString("name"));
                Data.image.add(item.optString("image"));
                Data.channelUrl.add(item.optString("url"));
            }
        }
        // The feed can arrive after the state is saved, for example while the activity is in the
        // background, where commit() would throw IllegalStateException.
        show(new SportTvMain()).commitAllowingStateLoss();
    }

    @Override
    public void showVideo(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
    }

    @Override
    public void showPostPage(Post post) {
        // These are the same keys the launching intent carries, so a page built either way
        // receives identical arguments.
        Bundle arguments = new Bundle();
        arguments.putString("postTitle", post.title);
        arguments.putString("postContent", post.content);
        arguments.putString("postImage", post.image);
        // Back returns to the previous screen because this page is added to the back stack.
        show(post(arguments)).addToBackStack(null).commitAllowingStateLoss();
    }

    private post_page post(Bundle arguments) {
        post_page page = new post_page();
        page.setArguments(arguments);
        // The listener is set on the page's field rather than passed in the arguments.
        page.listener = this;
        return page;
    }

    private FragmentTransaction show(Fragment fragment) {
        return getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment);
    }
}
