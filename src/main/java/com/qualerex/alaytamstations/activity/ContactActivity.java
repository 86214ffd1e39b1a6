/*
 * Shows three social links behind a toolbar whose back arrow acts like the system back key. Each
 * link view, once bound, gets a click listener that passes its page address to openPage, which
 * hands it to whatever app handles web links.
 */
package com.qualerex.alaytamstations.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;

/**
 * Links to the chain's pages on Facebook, Instagram and Twitter.
 */
public class ContactActivity extends AppCompatActivity {

    private static final String FACEBOOK_PAGE = "https://www.facebook.com/fuelco.example";
    private static final String INSTAGRAM_PAGE = "https://www.instagram.com/fuelco.example";
    private static final String TWITTER_PAGE = "https://twitter.com/fuelco_example";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.facebook)
    View facebook;

    @BindView(R.id.insta)
    View insta;

    @BindView(R.id.twitter)
    View twitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout; the listeners below would otherwise be set on null views.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPage(FACEBOOK_PAGE);
            }
        });

        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPage(INSTAGRAM_PAGE);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPage(TWITTER_PAGE);
            }
        });
    }

    private void openPage(String url) {
        // ACTION_VIEW with a parsed URI lets the system pick a browser or the service's own app,
        // and this activity stays on the back stack underneath.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
