package com.norvevel.agency.utils;

import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.norvevel.agency.webServices.ImageUrls;

public class ImageLoader {

    /**
     * airlineCode is turned into a full url first, while loadRawImage takes the url as given.
     * Exceptions are printed and never rethrown.
     */
    public static void loadImage(String airlineCode, AppCompatImageView imageView) {
        try {
            String url = ImageUrls.getFullUrl(airlineCode);
            Glide.with(imageView.getContext()).clear(imageView);
            Glide.with(imageView.getContext()).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRawImage(String url, AppCompatImageView imageView) {
        try {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
