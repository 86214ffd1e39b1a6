/*
 * Pages banner images in a ViewPager. For each page it inflates a header layout, binds the
 * adapter's own thumb field to that page's image view, loads the banner at 500 by 300 from the
 * images server and adds the page to the container. The page view itself is the key object, so
 * destroyItem and isViewFromObject work on it directly.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.model.banner.BannerDatum;

import java.util.List;

import timber.log.Timber;

public class HomeViewPager extends PagerAdapter {

    private final Context mContext;
    private final LayoutInflater layoutInflater;
    private final List<BannerDatum> list;
    /**
     * Points at the image view of the most recently created page, since each instantiateItem call
     * rebinds it; it is used only within that call.
     */
    @BindView(R.id.thumb)
    ImageView thumb;

    public HomeViewPager(Context context, List<BannerDatum> list) {
        this.mContext = context;
        this.list = list;
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = layoutInflater.inflate(R.layout.item_header_layout, container, false);
        // Binding must come before the image load, so thumb refers to this page's view and not an
        // earlier one.
        ButterKnife.bind(this, view);

        BannerDatum bannerDatum = list.get(position);

        String bannerImage = String.format("%sbanner?image=%s&w=500&h=300",
                AppConstants.IMAGES_URL, bannerDatum.getImagePath());
        Timber.d("Image path %s", bannerImage);

        GeneralHelper.setupImageView(mContext, thumb,
                bannerImage);

        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
