/*
 * Robolectric tests that drive MainActivity and its screens. The app's own requests cannot reach
 * their servers here, so FeedTask answers with an empty array; the helpers wait for that answer,
 * then feed JSON straight into OnFeed and advance the main looper. Every FeedTask answer is posted
 * to the paused main looper, so nothing arrives until the test idles it. The last test runs
 * FeedTask against a local HttpServer to cover both the parsed and the empty result.
 */
package com.example.imac.sporttv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.imac.sporttv.interfaces.OnFeedListener;
import com.example.imac.sporttv.model.Post;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This uses org.json's lenient syntax with unquoted keys and values. Three channels, A, B and
     * C, are interleaved with two banners, so OnFeed yields three channels and two banners.
     */
    static final String FEED = "[{name:A,image:'http://i',url:'v/a'},{banner:1},{name:B,image:'http://i',url:'v/b'},{banner:2},"
            + "{name:C,image:'http://i',url:'v/c'}]";

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms gives about five seconds. Each round runs queued main-looper
        // tasks, which is where FeedTask's posted answers get delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test fails if the condition is still false once the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    static void frame() {
        // Advances the fake clock 100 ms, running layout passes and any task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static List<String> titles(View root, int list) {
        RecyclerView.Adapter adapter = root.<RecyclerView>findViewById(list).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each index, so titles come from the
            // adapter's data and not from the rows that happen to be laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(root.findViewById(list), 0);
            adapter.bindViewHolder(holder, i);
            titles.add(text(holder.itemView, R.id.item_title));
        }
        return titles;
    }

    static Fragment shown(MainActivity activity) {
        // This is the fragment MainActivity's show last placed in the content frame.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    //the channel screen, once the app's own request (unreachable here) has answered, then fed
    static MainActivity channels(String feed) throws Exception {
        // With no postContent extra, onCreate starts the channel FeedTask.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits for the empty answer before feeding. Arriving later, that answer's OnFeed
        // would clear the lists this feed fills.
        waitFor(() -> shown(activity) instanceof SportTvMain);
        activity.OnFeed(new JSONArray(feed), "channels");
        frame();
        return activity;
    }

    //a post page started from its intent, once its related posts' request (unreachable here) has answered
    static post_page post(String content) throws Exception {
        post_page page = (post_page) shown(Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("postTitle", "T").putExtra("postContent", content).putExtra("postImage", "http://i")).setup().get());
        waitFor(() -> page.horizontalCategoryView.getAdapter() != null);
        page.horizontalCategoryView.clearOnScrollListeners();//the empty answer's, as the test feeds the list again
        return page;
    }

    static JSONArray posts(int from, int to) throws Exception {
        JSONArray posts = new JSONArray();
        for (int i = from; i < to; i++) {
            // Each post has WordPress's rendered title and content but no image, so posts(0, 3)
            // gives P0, P1 and P2.
            posts.put(new JSONObject("{title:{rendered:P" + i + "},content:{rendered:'<p>C" + i + "</p>'}}"));
        }
        return posts;
    }

    @Test
    public void channelFeedFillsBothListsAndATapPlaysTheChannel() throws Exception {
        MainActivity activity = channels(FEED);
        View root = shown(activity).getView();
        // The horizontal list is expected in reverse feed order and the vertical list in feed
        // order.
        assertEquals(List.of("C", "B", "A"), titles(root, R.id.horizontalchannelview));
        assertEquals(List.of("A", "B", "C"), titles(root, R.id.MainListVertical1));
        // The first horizontal child is channel C, so its tap must start a view intent for v/c.
        root.<RecyclerView>findViewById(R.id.horizontalchannelview).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("v/c", started.getDataString());
        assertEquals("video/*", started.getType());
    }

    @Test
    public void slideShowMovesOnAndWrapsWithMoreThanOneBannerOnly() throws Exception {
        channels("[{banner:1}]");
        // With a single banner, nothing at all is scheduled on the main looper, so no slide-show
        // timer runs.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        MainActivity activity = channels(FEED);
        ViewPager pager = shown(activity).getView().findViewById(R.id.addView);
        // FEED carries two banners.
        assertEquals(2, pager.getAdapter().getCount());
        // Every four seconds the pager moves on, from 0 to 1 and then wrapping from 1 back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, pager.getCurrentItem());
        // After leaving the channel screen, another four seconds must not move the pager.
        activity.showPostPage(new Post("T", "i", "c"));//away: the slide show stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void plainPostShowsTextWithoutTagsAndPagesCategory130() throws Exception {
        post_page page = post("<p>Hello <b>world</b></p>");
        assertEquals("T", text(page.getView(), R.id.post_page_title));
        assertEquals("Hello world", text(page.getView(), R.id.post_page_content));
        // Three posts arrive as the first category's answer, enough to scroll.
        page.OnFeed(posts(0, 3), "category1");
        frame();
        // Reaching the end must request page 2 of category 130 and show the progress bar.
        page.horizontalCategoryView.scrollBy(1000, 0);
        assertTrue(page.category_1_Url.endsWith("page=2&categories=130"));
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        page.horizontalCategoryView.scrollBy(-9, 0);
        // Reaching the end again while page 2 loads must not move the URL on to page 3.
        page.horizontalCategoryView.scrollBy(9, 0);//at the end again while page 2 loads
        assertTrue(page.category_1_Url.endsWith("page=2&categories=130"));
        // The addCategory_1 answer is appended to the three posts already shown, and the progress
        // bar is hidden.
        page.OnFeed(posts(3, 4), "addCategory_1");
        assertEquals(List.of("P0", "P1", "P2", "P3"), titles(page.getView(), R.id.categoryPostView));
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void iframePostFitsItsEmbedAndATapOnACategory131PostOpensIt() throws Exception {
        post_page page = post("<iframe width=\"560\" height=\"315\" src=\"v\"></iframe>");
        WebView web = page.getView().findViewById(R.id.view_web);
        // The embed's fixed width and height are replaced before it is loaded into the WebView.
        assertEquals("<iframe width=100% height=80% src=\"v\"></iframe>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // The category2 answer fills the web-post list, which the test names as category 131.
        page.OnFeed(posts(1, 3), "category2");
        frame();
        assertEquals(List.of("P1", "P2"), titles(page.getView(), R.id.categoryWebPostView));
        // Tapping the first row opens P1 as a new post page; with no image in the post, the
        // default image is expected.
        page.horizontalCategoryView.getChildAt(0).performClick();
        frame();
        post_page opened = (post_page) shown((MainActivity) page.getActivity());
        assertEquals("P1", text(opened.getView(), R.id.post_page_title));
        assertEquals("C1", text(opened.getView(), R.id.post_page_content));
        assertEquals("https://www.sports-news.example/wp-includes/defaultnews.jpg", opened.getArguments().getString("postImage"));
    }

    @Test
    public void feedTaskHandsOnTheServedArrayOrAnEmptyOne() throws Exception {
        // Port 0 lets the system pick any free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Any path other than /array gets an object, which fails to parse as an array, so its
            // listener receives an empty one.
            byte[] body = exchange.getRequestURI().getPath().equals("/array") ? "[1,2]".getBytes() : "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, JSONArray> feeds = new HashMap<>();
        OnFeedListener listener = (result, tag) -> feeds.put(tag, result);
        new FeedTask(listener, "array", url + "/array", RuntimeEnvironment.getApplication());
        new FeedTask(listener, "object", url + "/object", RuntimeEnvironment.getApplication());
        // Both answers are posted to the main looper, and waitFor idles it until both have
        // arrived.
        waitFor(() -> feeds.size() == 2);
        server.stop(0);
        assertEquals(2, feeds.get("array").length());
        assertEquals(0, feeds.get("object").length());
    }
}
