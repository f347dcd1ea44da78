package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Pages of the tutorial screens. Page i shows images[i] with the heading whose code starts with
 * tital[i] above it and the text whose code starts with name_text[i] (the text the speaker reads)
 * below it.
 */
public class MyCustomPagerAdapter extends PagerAdapter {
    Context context;
    int[] images;
    String[] name_text, tital;
    LayoutInflater layoutInflater;

    public MyCustomPagerAdapter(Context context, int[] images, String[] name_text, String[] tital) {
        this.context = context;
        this.images = images;
        this.name_text = name_text;
        this.tital = tital;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.item_tutorial_page, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.page_image);
        TextView page_title = (TextView) itemView.findViewById(R.id.page_title);
        TextView page_text = (TextView) itemView.findViewById(R.id.page_text);
        imageView.setImageResource(images[position]);
        // Like the speaker button, the last matching heading wins.
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            String code = Main_Screen.child_lan.get(lan).getString_name();
            if (code.startsWith(tital[position])) {
                page_title.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            if (code.startsWith(name_text[position])) {
                page_text.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
