/*
 * Html.fromHtml asks getDrawable for each picture and gets an empty placeholder at once. Glide
 * loads the bitmap later, fills the placeholder and sizes it, then the TextView re-sets its own
 * text so the line layout makes room.
 */
package com.evtara.MatchUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image getter for post HTML: each picture loads from its URL and the TextView redraws its text
 * when the picture arrives. Pictures wider than the TextView are scaled down to its width.
 */
public class UtilsIManage implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public UtilsIManage(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        // Zero bounds make the placeholder take no room until the bitmap arrives.
        holder.setBounds(0, 0, 0, 0);
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A width of 0 means the view is not laid out yet, so the picture keeps its own
                // size; multiplying first keeps integer precision, and 1200x800 into a 600-pixel
                // view gives 600x400.
                if (textView.getWidth() > 0 && width > textView.getWidth()) {
                    height = height * textView.getWidth() / width;
                    width = textView.getWidth();
                }
                holder.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                holder.setLevel(1);
                holder.setBounds(0, 0, width, height);
                // The span keeps the same holder, but its new bounds only count after the text is
                // laid out again.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }
}
