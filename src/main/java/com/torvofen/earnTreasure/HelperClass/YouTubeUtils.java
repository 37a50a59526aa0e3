package com.torvofen.earnTreasure.HelperClass;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Video ids and thumbnail URLs from YouTube links.
 */
public class YouTubeUtils {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]+)");

    /**
     * The id in a watch?v=, youtu.be/ or embed/ link, or null when the link has none.
     */
    public static String getYoutubeVideoIdFromUrl(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String getYoutubeThumbnailUrlFromVideoUrl(String url) {
        return "https://img.youtube.com/vi/" + getYoutubeVideoIdFromUrl(url) + "/0.jpg";
    }
}
