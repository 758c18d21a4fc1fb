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
            com.bumptech.glide.Glide.with(imageView.getContext()).clear(imageView);
            com.bumptech.glide.Glide.with(imageView.getContext()).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRawImage(String url, AppCompatImageView imageView) {
        try {
            com.bumptech.glide.Glide.with(imageView.getContext()).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
