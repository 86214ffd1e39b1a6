/*
 * Fills one detail screen from the starting Intent, which can come from either of two sources.
 * When the "data" extra is present, Gson parses the item from that JSON and the kind is read from
 * the "tag" extra. Otherwise each field is read from its own extra, and the kind is taken from
 * HomeFragment.CURRENT_TAG at that moment. The kind then decides what is shown: "service" shows
 * the name, the description and the service image with no date, and any other kind is shown as
 * news with a relative date.
 */
package com.qualerex.alaytamstations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.fragments.homeFragments.HomeFragment;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.utils.DateUtil;
import com.qualerex.alaytamstations.model.home.HomeDatum;

/**
 * Shows one service or one news item, opened from the home tab or from a push message.
 */
public class ShowActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.show_image)
    ImageView mImage;

    @BindView(R.id.show_title)
    TextView mTitle;

    @BindView(R.id.show_date)
    TextView mDate;

    @BindView(R.id.show_body)
    TextView mBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        String tag;
        HomeDatum item;
        String data = intent.getStringExtra("data");
        if (data != null) {
            // From a push message: the item comes as JSON, its kind in "tag".
            tag = intent.getStringExtra("tag");
            item = new Gson().fromJson(data, HomeDatum.class);
        } else {
            // From the home tab: the extras carry the item's fields under its JSON names.
            tag = HomeFragment.CURRENT_TAG;
            item = new HomeDatum();
            item.serviceName = intent.getStringExtra("service_name");
            item.serviceDescription = intent.getStringExtra("service_description");
            item.serviceImageName = intent.getStringExtra("image_name");
            item.newsTitle = intent.getStringExtra("news_title");
            item.newsBody = intent.getStringExtra("news_body");
            item.newsImg = intent.getStringExtra("news_image_name");
            item.newsPublishDate = intent.getStringExtra("news_published_date_time");
            item.newsCurrentDate = intent.getStringExtra("current_date");
        }

        // Only the exact text "service" chooses the service fields; a null or any other tag falls
        // through to the news branch.
        if ("service".equals(tag)) {
            mTitle.setText(item.serviceName);
            mBody.setText(item.serviceDescription);
            mDate.setVisibility(View.GONE);
            if (item.serviceImageName != null) {
                // The image name is appended after the base URL and a service path, so the name
                // "a.png" gives a URL ending in "service?image=a.png&w=1000&h=1000". With no name,
                // the image view is left as the layout set it.
                GeneralHelper.setupImageView(this, mImage,
                        String.format("%sservice?image=%s&w=1000&h=1000", AppConstants.IMAGES_URL, item.serviceImageName));
            }
        } else {
            mTitle.setText(item.newsTitle);
            mBody.setText(item.newsBody);
            // A missing or unreadable publish date becomes 0 millis, and a missing current date
            // makes DateUtil measure from the phone's clock.
            mDate.setText(DateUtil.formatDateTimeToRelative(item.newsCurrentDate,
                    DateUtil.getDateInMillis(item.newsPublishDate)));
            if (item.newsImg != null) {
                GeneralHelper.setupImageView(this, mImage,
                        String.format("%snews?image=%s&w=1000&h=1000", AppConstants.IMAGES_URL, item.newsImg));
            }
        }
    }
}
