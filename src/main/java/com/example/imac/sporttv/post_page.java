/*
 * Shows one blog post passed in through fragment arguments, and below it a horizontal strip of
 * posts from one category. Content containing "iframe" goes to a WebView layout, with JavaScript
 * on and quoted width and height attributes stretched. Other content has its tags stripped and
 * goes into a TextView. Either branch starts a FeedTask whose tag picks an OnFeed branch: the
 * first page builds the adapter and a scroll listener, and later pages are appended through the
 * "add" tags. progressBar's visibility doubles as a flag that a page request is in flight. The
 * public listener field is handed to the adapters as it is, and nothing here assigns it.
 */
package com.example.imac.sporttv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.imac.sporttv.adapters.CategoryPostAdapter;
import com.example.imac.sporttv.interfaces.OnFeedListener;
import com.example.imac.sporttv.interfaces.ShowPostPageListener;
import com.example.imac.sporttv.model.Post;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class post_page extends Fragment implements OnFeedListener {
    Context context;
    private Bundle arguments;
    private WebView webView;
    private TextView postTitle;
    private TextView content;
    private String postTitleText;
    private String contentText;
    private ImageView postImage;
    private String postImageUrl;
    private int postId;
    ProgressBar progressBar;
    LinearLayoutManager linearLmanager;
    ScrollView scrollView;
    public ShowPostPageListener listener;
    View activity;
    RecyclerView horizontalCategoryView;
    CategoryPostAdapter horizontalCategoryViewAdapter;
    String category_1_Url;

    /**
     * Page counter shared by both category feeds. It starts at 1 and is raised before each extra
     * page request.
     */
    int category_1_Page=1;
    private AdView mAdView;
    private AdView mBottomAdView;
    private AdView mCenterAdView;
    String category_2_Url;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context=getContext();
        View view;

        arguments=getArguments();
        // A null arguments bundle fails here, and a missing postContent fails at the contains
        // check below.
        postId=arguments.getInt("id");
        contentText=arguments.getString("postContent");
        postTitleText=arguments.getString("postTitle");
        postImageUrl=arguments.getString("postImage");
        // Both URLs are built with category_1_Page, which is still 1 here. They differ only in the
        // categories value.
        category_1_Url="https://www.sports-news.example/wp-json/wp/v2/posts?page="+category_1_Page+"&categories=130";
        category_2_Url="https://www.sports-news.example/wp-json/wp/v2/posts?page="+category_1_Page+"&categories=131";
        linearLmanager=new LinearLayoutManager(context);
        linearLmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Any occurrence of the substring "iframe" in the content, in a tag or in text, selects
        // the WebView layout.
        if (contentText.contains("iframe")){
            //iframe
            view = inflater.inflate(R.layout.post_page_webview_layout,container,false);

            scrollView=(ScrollView)view.findViewById(R.id.scrollPostPageWeb);
            horizontalCategoryView=(RecyclerView)view.findViewById(R.id.categoryWebPostView);

            // The bar starts hidden. The scroll listeners only request another page while it is
            // GONE.
            progressBar=(ProgressBar)view.findViewById(R.id.progressBarBlogPostWeb);progressBar.setVisibility(View.GONE);

           // The "category2" tag makes OnFeed build the strip from the category 131 feed for this
           // layout.
           new FeedTask(this,"category2",category_2_Url,getContext());


            postImage = (ImageView) view.findViewById(R.id.post_page_image_web);
            postTitle = (TextView) view.findViewById(R.id.post_page_title_web);
            webView=(WebView)view.findViewById(R.id.view_web);

            postTitle.setText(postTitleText);
            Picasso.with(context).load(postImageUrl).resize(1000,500).into(postImage);
            //stretch embedded content width and height
            contentText=stretchEmbeddedContent(contentText);
            webView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView wView, String url)
                {
                    // Returning false lets the WebView load clicked links itself instead of
                    // handing them to another app.
                    return false;
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            // The HTML string is loaded directly as UTF-8 text/html with no base URL.
            webView.loadDataWithBaseURL(null, contentText, "text/html", "utf-8", null);
            //add google adds
            mAdView = (AdView) view.findViewById(R.id.adViewWebPostPage);
            mCenterAdView = (AdView) view.findViewById(R.id.adViewWebCenterPost);
            mBottomAdView = (AdView) view.findViewById(R.id.adViewWebBottomPost);

        }else{
//normal
            view = inflater.inflate(R.layout.post_page_layout,container,false);

            scrollView=(ScrollView)view.findViewById(R.id.scrollPostPage);
            horizontalCategoryView=(RecyclerView)view.findViewById(R.id.categoryPostView);
            progressBar=(ProgressBar)view.findViewById(R.id.progressBarBlogPost);progressBar.setVisibility(View.GONE);


           // The "category1" tag makes OnFeed build the strip from the category 130 feed.
           new FeedTask(this,"category1",category_1_Url,getContext());

            mAdView = (AdView) view.findViewById(R.id.adViewPostPage);
            mCenterAdView = (AdView) view.findViewById(R.id.adViewCenterPost);
            mBottomAdView = (AdView) view.findViewById(R.id.adViewBottomPost);


            postImage = (ImageView) view.findViewById(R.id.post_page_image);
            postTitle = (TextView) view.findViewById(R.id.post_page_title);
            content=(TextView)view.findViewById(R.id.post_page_content);

            //Remove html tags
            contentText=contentText.replaceAll("\\<.*?>","");

            postTitle.setText(postTitleText);
            content.setText(contentText);
            Picasso.with(getContext()).load(postImageUrl).resize(1000,500).into(postImage);

        }

        //loading ads
        AdRequest adRequestC = new AdRequest.Builder().build();
        mCenterAdView.loadAd(adRequestC);
        AdRequest adRequestB = new AdRequest.Builder().build();
        mBottomAdView.loadAd(adRequestB);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }
    protected void openInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }
    /**
     * Replaces every double-quoted width and height attribute in the whole HTML, not only those on
     * iframes. For example, width="560" height="315" becomes width=100% height=80%. Single-quoted
     * or unquoted values are left as they are.
     */
    String stretchEmbeddedContent(String html){
        String width="width=\"([^\"]+)\"";
        String height="height=\"([^\"]+)\"";
        html=html.replaceAll(width,"width=100%");

        html=html.replaceAll(height,"height=80%");

        return html;
    }
    @Override
    public void OnFeed(JSONArray result, String tag) {
        // The tag given to FeedTask selects the branch. The two first-page cases build a fresh
        // adapter, and the "add" cases append to the existing one.
        switch (tag) {
            case "category1":
                // A new adapter replaces any previous one, and horizontalCategoryViewAdapter then
                // points at it for later appends.
                horizontalCategoryViewAdapter = new CategoryPostAdapter(listener, context, parseJson(result), "");
                horizontalCategoryView.setLayoutManager(linearLmanager);
                horizontalCategoryView.setAdapter(horizontalCategoryViewAdapter);
                horizontalCategoryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // The bar being GONE means no request is pending. The second test holds
                        // when the last item is fully visible: with 10 items, position 9 fully on
                        // screen triggers a load.
                        if (progressBar.getVisibility() == View.GONE && horizontalCategoryViewAdapter.getItemCount() - 1 == linearLmanager.findLastCompletelyVisibleItemPosition()) {
                            // The counter is raised before the URL is built, so the first extra
                            // request asks for page 2.
                            category_1_Page = category_1_Page + 1;
                            category_1_Url = "https://www.sports-news.example/wp-json/wp/v2/posts?page=" + category_1_Page + "&categories=130";
                            setRecycleAdapter("addCategory_1", category_1_Url);
                            // Showing the bar blocks further requests until the addCategory_1
                            // branch hides it again.
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case "addCategory_1":
                // The parsed page is appended to the current adapter.
                horizontalCategoryViewAdapter.addItem(parseJson(result));
                progressBar.setVisibility(View.GONE);
                break;
            case "category2":
                horizontalCategoryViewAdapter = new CategoryPostAdapter(listener, context, parseJson(result), "");
                horizontalCategoryView.setLayoutManager(linearLmanager);
                horizontalCategoryView.setAdapter(horizontalCategoryViewAdapter);
                horizontalCategoryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (progressBar.getVisibility() == View.GONE && horizontalCategoryViewAdapter.getItemCount() - 1 == linearLmanager.findLastCompletelyVisibleItemPosition()) {
                            // Category 131 paging uses the same category_1_Page counter as
                            // category 130.
                            category_1_Page = category_1_Page + 1;
                            category_2_Url = "https://www.sports-news.example/wp-json/wp/v2/posts?page=" + category_1_Page + "&categories=131";
                            setRecycleAdapter("addCategory_2", category_2_Url);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case "addCategory_2":
                horizontalCategoryViewAdapter.addItem(parseJson(result));
                // Hiding the bar lets the scroll listener request the next page.
                progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
    private void setRecycleAdapter(String tag, String url){
        new FeedTask(this,tag,url,getContext());

    }
    /**
     * Turns each array element into a Post made of the rendered title, an image URL and the
     * rendered content. The title and content objects are read without null checks, so every
     * element must contain them. An empty array gives an empty list.
     */
    private ArrayList<Post> parseJson(JSONArray result){

        ArrayList<Post> posts=new ArrayList<>();

        for (int i=0; i<result.length(); i++) {

            JSONObject jsonObject = result.optJSONObject(i);
            JSONObject titleObject = jsonObject.optJSONObject("title");
            JSONObject contentObject=jsonObject.optJSONObject("content");

            // This default image is kept unless the full better_featured_image, media_details,
            // sizes, event-post-thumb chain is present.
            String imageUrl="https://www.sports-news.example/wp-includes/defaultnews.jpg";//default image url
            JSONObject featuredImage=jsonObject.optJSONObject("better_featured_image");
            if(featuredImage!=null && featuredImage.optJSONObject("media_details")!=null
                    && featuredImage.optJSONObject("media_details").optJSONObject("sizes")!=null){
                if(featuredImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb")!=null) {

                    // optString returns an empty string when source_url is absent, so the URL can
                    // be empty even when the thumbnail object exists.
                    imageUrl = featuredImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb").optString("source_url");
                }
            }

            Post post=new Post(titleObject.optString("rendered"),imageUrl,contentObject.optString("rendered"));
            posts.add(post);
        }
        return posts;
    }
    private class CustomWebViewClient extends WebViewClient {

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
