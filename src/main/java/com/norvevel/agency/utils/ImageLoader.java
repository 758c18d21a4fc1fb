package com.norvevel.agency.utils;

import android.support.v7.widget.AppCompatImageView;

import com.norvevel.agency.webServices.ImageUrls;

public class ImageLoader {

    /**
     * ids is turned into a full url first, while loadRawImage takes the url as given. Exceptions
     * are printed and never rethrown.
     */
    public static void loadImage(String ids, AppCompatImageView imageView) {
        try {
            String url = ImageUrls.getFullUrl(ids);
            com.bumptech.glide.c_2.b(imageView.getContext()).a(imageView);
            com.bumptech.glide.c_2.b(imageView.getContext()).a(url).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRawImage(String url, AppCompatImageView imageView) {
        try {
            com.bumptech.glide.c_2.b(imageView.getContext()).a(url).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
