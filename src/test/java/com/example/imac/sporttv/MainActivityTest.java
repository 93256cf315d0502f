package com.example.imac.sporttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String FEED = "[{'name':'A','image':'http://i/a','url':'http://v/a'},{'banner':'b1.jpg'},"
            + "{'name':'B','image':'http://i/b','url':'http://v/b'},{'banner':'b2.jpg'},{'name':'C','image':'http://i/c','url':'http://v/c'}]";

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    //the channel screen, once the app's own request (unreachable here) has answered, then fed
    static MainActivity channels(String feed) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof SportTvMain);
        activity.OnFeed(new JSONArray(feed), "channels");
        frame();
        return activity;
    }

    //a post page started from its intent, once its related posts' request (unreachable here) has answered
    static post_page post(Intent intent) throws Exception {
        post_page page = (post_page) shown(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        waitFor(() -> page.horizontalCategoryView.getAdapter() != null);
        page.horizontalCategoryView.clearOnScrollListeners();//the empty answer's, as the test feeds the list again
        return page;
    }

    static Intent post(String content) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 1)
                .putExtra("postTitle", "T").putExtra("postContent", content).putExtra("postImage", "http://i/p");
    }

    //WordPress posts Pn, the first without a featured image
    static JSONArray posts(int from, int count) throws Exception {
        JSONArray posts = new JSONArray();
        for (int i = from; i < from + count; i++) {
            posts.put(new org.json.JSONObject("{'title':{'rendered':'P" + i + "'},'content':{'rendered':'<p>C" + i + "</p>'}"
                    + (i == 0 ? "}" : ",'better_featured_image':{'media_details':{'sizes':{'event-post-thumb':{'source_url':'http://i/" + i + "'}}}}}")));
        }
        return posts;
    }

    @Test
    public void channelFeedFillsHorizontalListReversedAndVerticalInOrder() throws Exception {
        View root = shown(channels(FEED)).getView();
        RecyclerView horizontal = root.findViewById(R.id.horizontalchannelview);
        RecyclerView vertical = root.findViewById(R.id.MainListVertical1);
        assertEquals(3, horizontal.getAdapter().getItemCount());
        assertEquals("C", text(horizontal.getChildAt(0), R.id.item_title));
        assertEquals("B", text(horizontal.getChildAt(1), R.id.item_title));
        assertEquals("A", text(vertical.getChildAt(0), R.id.item_title));
        assertEquals("C", text(vertical.getChildAt(2), R.id.item_title));
    }

    @Test
    public void tapOnChannelInEitherListPlaysItsUrl() throws Exception {
        MainActivity activity = channels(FEED);
        View root = shown(activity).getView();
        root.<RecyclerView>findViewById(R.id.horizontalchannelview).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://v/c", started.getDataString());
        assertEquals("video/*", started.getType());
        root.<RecyclerView>findViewById(R.id.MainListVertical1).getChildAt(1).performClick();
        assertEquals("http://v/b", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void slideShowMovesOnAndWrapsWithMoreThanOneBanner() throws Exception {
        ViewPager pager = shown(channels(FEED)).getView().findViewById(R.id.addView);
        assertEquals(2, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void slideShowWithOneBannerStartsNoTimer() throws Exception {
        channels("[{'banner':'b1.jpg'}]");
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void plainPostShowsTextWithoutTagsAndPagesCategory130() throws Exception {
        post_page page = post(post("<p>Hello <b>world</b></p>"));
        assertEquals("T", text(page.getView(), R.id.post_page_title));
        assertEquals("Hello world", text(page.getView(), R.id.post_page_content));
        page.OnFeed(posts(0, 3), "category1");
        frame();
        RecyclerView related = page.horizontalCategoryView;
        assertEquals(3, related.getAdapter().getItemCount());
        related.scrollBy(1000, 0);
        assertTrue(page.category_1_Url.endsWith("page=2&categories=130"));
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        page.OnFeed(posts(3, 2), "addCategory_1");
        assertEquals(5, related.getAdapter().getItemCount());
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void iframePostFitsItsEmbedAndListsCategory131() throws Exception {
        post_page page = post(post("<iframe width=\"560\" height=\"315\" src=\"http://v/e\"></iframe>"));
        WebView web = page.getView().findViewById(R.id.view_web);
        assertEquals("<iframe width=100% height=80% src=\"http://v/e\"></iframe>", shadowOf(web).getLastLoadData().data);
        page.OnFeed(posts(0, 2), "category2");
        assertEquals(2, page.horizontalCategoryView.getAdapter().getItemCount());
    }

    @Test
    public void tapOnRelatedPostOpensItsPageWithDefaultImageWhenItHasNone() throws Exception {
        post_page page = post(post("text"));
        page.OnFeed(posts(0, 2), "category1");
        frame();
        page.horizontalCategoryView.getChildAt(0).performClick();
        frame();
        post_page opened = (post_page) shown((MainActivity) page.getActivity());
        assertEquals("P0", text(opened.getView(), R.id.post_page_title));
        assertEquals("C0", text(opened.getView(), R.id.post_page_content));
        assertEquals("https://www.sports-news.example/wp-includes/defaultnews.jpg", opened.getArguments().getString("postImage"));
    }

    @Test
    public void feedTaskHandsOnTheServedArrayOrAnEmptyOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/array") ? "[1,2]".getBytes() : "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        HashMap<String, JSONArray> feeds = new HashMap<>();
        new FeedTask((result, tag) -> feeds.put(tag, result), "array", url + "/array", RuntimeEnvironment.getApplication());
        new FeedTask((result, tag) -> feeds.put(tag, result), "object", url + "/object", RuntimeEnvironment.getApplication());
        waitFor(() -> feeds.size() == 2);
        server.stop(0);
        assertEquals(2, feeds.get("array").length());
        assertEquals(0, feeds.get("object").length());
    }
}
