/*
 * A static store of channel and banner data shared by the app's screens, plus a few fixed
 * settings. Channels are kept as three parallel lists: channelName, image and channelUrl.
 * getChannelListData joins them by index into ChannelClass objects, so the three lists must be
 * filled together and kept the same length.
 */
package com.example.imac.sporttv;

import com.example.imac.sporttv.model.BannerClass;
import com.example.imac.sporttv.model.ChannelClass;

import java.util.ArrayList;

public class Data {
    public static final int SlideShowBannerSizeWidth=1068;
    public static final int SlideShowBannerSizeHeight=525;
    public static String ChannelDataFileName="ChannelData.txt";
    public static String analyticsIDBlog="UA-00000000-0";
    public static String analyticsIDChannel="UA-00000000-1";
    public final static String ChannelServerUrl="http://channels.example/app/sGL/api.php?latest=150";//channel *!IMPORTANT
    public final static String SERVER_IMAGE_UPFOLDER="http://channels.example/app/sGL/images/";//image url path for slide show * !IMPORTANT

    public static int timerDuration=2;//slide show timer in seconds

    public static int CategoryId=2;
    /**
     * Both category URLs copy ChannelDataFileName once, when the class loads; reassigning
     * ChannelDataFileName later leaves them unchanged.
     */
    public static String Category_1_Url=ChannelDataFileName;
    public static String Category_2_Url=ChannelDataFileName;

    /**
     * Entry i of channelName, image and channelUrl together describe one channel.
     */
    public static ArrayList<String> channelName=new ArrayList<>();
    public static ArrayList<String> image=new ArrayList<>();
    public static ArrayList<String> channelUrl=new ArrayList<>();

    public static ArrayList<BannerClass> bannersSlideShowAdvBlog=new ArrayList<>();//slide show banner blog
    public static ArrayList<BannerClass> bannersSlideShowAdvChannel=new ArrayList<>();//slide show banner channel


    public static ArrayList<Integer> categoryID=new ArrayList<>();
    public static ArrayList<String> categoryData=new ArrayList<>();
    /**
     * Unlike the lists above, this one starts as null and must be assigned before use.
     */
    public static ArrayList<String> categoriesData;

    public static ArrayList<BannerClass> getBannersSlideShowAdvChannel() {
        return bannersSlideShowAdvChannel;
    }
    public static ArrayList<BannerClass> getBannersSlideShowAdvBlog() {
        return bannersSlideShowAdvBlog;
    }




    /**
     * Builds a new list on every call, so callers can reorder their copy without affecting each
     * other. It loops over channelName's size, so image or channelUrl shorter than channelName
     * throws IndexOutOfBoundsException.
     */
    public static ArrayList<ChannelClass> getChannelListData(){
        ArrayList<ChannelClass> listViewData=new ArrayList<>();
    for(int i=0;i < channelName.size(); i++) {
        // The same image string is passed for both of the first two constructor arguments.
        ChannelClass c = new ChannelClass(image.get(i),image.get(i),channelName.get(i), channelUrl.get(i));
        listViewData.add(c);
    }
return listViewData;
    }
}
