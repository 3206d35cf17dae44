/*
 * Supplies the pages of a ViewPager from a list of gallery entries; each page is an inflated
 * preview layout with a large image and a download icon. instantiateItem builds a fresh page for a
 * position, adds it to the container, and returns the View itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes it. The same URL rule
 * (length above five, with "front/" stripped) decides both what is shown and what the download
 * icon fetches.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.models.GalleryModel;
import com.zennorel.strawberryschool.utils.DownloadFile;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter
{
    private Context mContext;
    private List<GalleryModel> list;
    /**
     * Reassigned on every instantiateItem call, so it carries no state from one page to the next.
     */
    private LayoutInflater inflater;
    public ImageViewPagerAdapter(Context mContext, List<GalleryModel> list)
    {
        this.mContext=mContext;
        this.list=list;
    }
    @Override
    public int getCount()
    {
        return list.size();
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position)
    {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view=inflater.inflate(R.layout.row_image_preview,null);
            final ImageView imageView=view.findViewById(R.id.rowViewPreview);
            ImageView imgDownload=view.findViewById(R.id.imgPreviewDownload);

            // A photo URL of six characters or more counts as present; shorter values, such as an
            // empty string or "null" (four characters), fall back to the launcher icon.
            if (list.get(position).getPhotoUrl().length()>5)
            {
                String url=list.get(position).getPhotoUrl();
                // Every occurrence of "front/" is removed before loading, so "a/front/b.jpg"
                // becomes "a/b.jpg".
                url=url.replace("front/","");
                Picasso.get().load(url).into(imageView);
            }
            else
            {
                Picasso.get().load(R.mipmap.ic_launcher).into(imageView);
            }
            // position is final, so the listener always refers to the entry this page was built
            // for. It reads the list again at click time.
            imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).getPhotoUrl().length()>5)
                    {
                        // The image is loaded a second time into a DownloadFile target named after
                        // the photo name plus ".jpg". The displayed ImageView is passed along with
                        // it.
                        Picasso.get().load(list.get(position).getPhotoUrl().replace("front/","")).into(new DownloadFile(list.get(position).getPhotoName()+".jpg",imageView));
                    }
                    // Shown on every click, once the load has been requested.
                    Toast.makeText(mContext,"Imaged downloaded", Toast.LENGTH_SHORT).show();
                }
            });
            // The page is attached here because ViewPager expects instantiateItem to add the page
            // to the container itself.
            container.addView(view);
            return view;
    }
    @Override
    public void destroyItem(ViewGroup container,  int position,  Object object)
    {
        // object is the View returned by instantiateItem, so removing it detaches exactly that
        // page.
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        {
            // Identity comparison is enough because instantiateItem returns the page View itself
            // as its key.
            return view == object;
        }
    }
}
