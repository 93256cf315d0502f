/*
 * Unlike MainActivityTest, this lets the app's own requests answer and prints what they produced.
 * An empty screen property shows the channel screen and prints both lists and the banner page
 * count. Any other value opens a post page for the first item of stubs/posts.json, prints it with
 * its related posts, then scrolls to the end and prints the list again after the next page loads.
 */
package com.example.imac.sporttv;

import static com.example.imac.sporttv.MainActivityTest.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.nio.file.*;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

//stubs/start's run of the app, printing what it shows; the normal test run leaves it out
@RunWith(RobolectricTestRunner.class)
public class ScreenRunner {
    @Test
    public void show() throws Exception {
        if (System.getProperty("screen").isEmpty()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // This waits for the app's own channel answer instead of feeding one.
            waitFor(() -> shown(activity) instanceof SportTvMain);
            View root = shown(activity).getView();
            System.out.println("Horizontal: " + titles(root, R.id.horizontalchannelview) + "\nVertical: " + titles(root, R.id.MainListVertical1)
                    + "\nBanner pages: " + root.<ViewPager>findViewById(R.id.addView).getAdapter().getCount());
            return;
        }
        // The file is read as a JSON array, one item per line, and only its first post is used.
        JSONObject post = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/posts.json")))).getJSONObject(0);
        // No postImage extra is given, so the page gets none.
        post_page page = (post_page) shown(Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("postTitle", post.getJSONObject("title").getString("rendered"))
                .putExtra("postContent", post.getJSONObject("content").getString("rendered"))).setup().get());
        waitFor(() -> page.horizontalCategoryView.getAdapter() != null);
        // Lets the related-post list lay out before its titles are read.
        frame();
        View root = page.getView();
        System.out.println(text(root, R.id.post_page_title) + "\n" + text(root, R.id.post_page_content) + "\nRelated: " + titles(root, R.id.categoryPostView));
        // Scrolling far past the end makes the list request its next page. Waiting for the
        // progress bar to hide means that answer has arrived.
        page.horizontalCategoryView.scrollBy(100000, 0);
        waitFor(() -> page.progressBar.getVisibility() == View.GONE);
        System.out.println("Scrolled to the end: " + titles(root, R.id.categoryPostView));
    }
}
