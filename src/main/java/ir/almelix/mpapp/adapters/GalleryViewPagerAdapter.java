/*
 * Supplies one pager page per URL, each a full-size ImageView that Glide fills from the URL after
 * AppUtil.prepareUrl. Pages are created in instantiateItem and removed in destroyItem. The view
 * itself serves as the page key, which isViewFromObject checks by identity. All pages share one
 * click callback, which receives no position.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import ir.almelix.mpapp.libraries.AppUtil;

import java.util.List;

/** The gallery's pages, one image per URL; a tap on any page is handed to the click callback. */
public class GalleryViewPagerAdapter extends PagerAdapter {
    public interface ClickCallBack {
        void onClick();
    }

    private final Context context;
    private final List<String> urls;
    private ClickCallBack clickCallBack;

    public GalleryViewPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so reference equality is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The tag holds the URL as given, before prepareUrl changes it.
        image.setTag(urls.get(position));
        image.setOnClickListener(v -> {
            if (clickCallBack != null) {
                clickCallBack.onClick();
            }
        });
        // PagerAdapter expects instantiateItem to add its page to the container. The view is added
        // before the image load starts.
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(AppUtil.prepareUrl(urls.get(position))).into(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The ViewPager calls this for pages outside its offscreen range. Removing the view frees
        // the page.
        container.removeView((View) object);
    }
}
