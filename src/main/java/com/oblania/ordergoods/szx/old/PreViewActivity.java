/*
 * Displays a swipeable full-screen gallery of image URLs, starting at a given index, with a
 * "current/total" page label. Both action overloads pack the list and index into the launch bundle
 * that onCreate reads, and the inner adapter builds one zoomable page per URL. Tapping a picture
 * closes the screen, and a long press saves the visible part of the picture to a file and to the
 * gallery.
 */
package com.oblania.ordergoods.szx.old;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.view.photoview.PhotoView;
import com.oblania.ordergoods.view.photoview.PhotoViewAttacher;
import com.smart.library.manager.AppManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.view.PhotoViewPager;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.ui.manager.ToastManager;

import java.io.File;
import java.util.ArrayList;

public class PreViewActivity extends BaseActivity {
    private PhotoViewPager pager;
    private int position;
    private ArrayList<String> imageList = null;
    private String posi;
    private TextView tvNwPage;

    /**
     * Opens the gallery at position, an index into imgList.
     */
    public static void action(ArrayList<String> imgList, int position, Context mContext) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("imageList", imgList);
        IntentUtil.mStartActivityWithBundle(mContext, PreViewActivity.class, bundle);
    }

    /**
     * Single-image form: wraps the URL in a one-element list at index 0.
     */
    public static void action(String imgUrl, Context mContext) {
        Bundle bundle = new Bundle();
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(imgUrl);
        bundle.putInt("position", 0);
        bundle.putStringArrayList("imageList", imgList);
        IntentUtil.mStartActivityWithBundle(mContext, PreViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_pager);
        // Both extras are read from the bundle that action builds, so this screen expects to be
        // started through action.
        imageList = getIntent().getExtras().getStringArrayList(
                "imageList");
        position = getIntent().getExtras().getInt("position");
        tvNwPage = (TextView) findViewById(R.id.tv_now_page);
        pager = (PhotoViewPager) findViewById(R.id.pager);

        pager.setAdapter(new ImagePagerAdapter(imageList));
        pager.setCurrentItem(position);
        // The label is one-based; for example, position 0 of 5 images shows "1/5".
        posi=(position+1)+"/"+imageList.size();
        tvNwPage.setText(posi);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps position in step with the page shown and updates the label to match.
                PreViewActivity.this.position = position;
                String po = (position + 1) + "/" + imageList.size();
                tvNwPage.setText(po);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }


    /**
     * Back finishes the screen through AppManager and applies the exit animation, then passes the
     * key on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishActivity(this);

            overridePendingTransition(0, R.anim.ac_exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pages come straight from the URL list; no page state is saved or restored.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<String> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(ArrayList<String> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            final View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

            final PhotoView imageView = (PhotoView) imageLayout
                    .findViewById(R.id.iv_item_pager_image);
            // Loads from the activity's imageList, the same list passed to the constructor; a
            // default image shows while loading and when loading fails.
            Glide.with(PreViewActivity.this).load(imageList.get(position))
                    .error(R.mipmap.img_goods_default_1)
                    .placeholder(R.mipmap.img_goods_default_1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            view.addView(imageLayout, 0);

            // A tap anywhere on the picture closes the preview with the exit animation.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    PreViewActivity.this.finish();
                    overridePendingTransition(0, R.anim.ac_exit);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    // The timestamped name keeps saves made in different milliseconds from
                    // overwriting each other.
                    String fileName = String.format("goods_%s.jpg", System.currentTimeMillis());

                    File file = new File(FileUtils.getFileDir() + fileName);
                    // Only the currently visible region is saved; it is written to the app file
                    // directory and then added to the gallery by its path.
                    Bitmap bitmap = imageView.getVisibleRectangleBitmap();
                    BitmapUtils.writeToSdcard(bitmap, FileUtils.getFileDir(), fileName);

                    if (BitmapUtils.saveImageToGallery(PreViewActivity.this, file.getAbsolutePath())) {
                        ToastManager.show("已保存！");
                    } else {
                        ToastManager.show("保存失败！");
                    }
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing the view with
            // the object is enough.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }


}
