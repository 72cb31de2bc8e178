/*
 * Shows a working copy of the given paths in a ViewPager, one ImageView per page, with an
 * "n/total" title. updateTitle keeps that title current after each page change, deletion and
 * reorder. Deleting removes the current path, and making the main picture moves it to index 0. The
 * back key, the back button and deleting the last picture all go through onBackPressed, which sets
 * the remaining list as "preview_result" with RESULT_OK.
 */
package com.fenrolia.yeguan.views.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.databinding.ScPhotoActImagePreviewBinding;
import com.fenrolia.yeguan.util.GlideUtil;
import com.fenrolia.yeguan.util.ToastShowUtils;

import java.util.ArrayList;

/**
 * Pages through the pictures; the current one can be deleted or made the main (first) picture.
 * Back returns what is left as the extra "preview_result".
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    /**
     * Extra keys written by PhotoPreviewIntent.
     */
    public static final String EXTRA_PHOTOS = "photo_paths";
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_SHOW_MAIN_PIC = "show_main_pic";

    private ScPhotoActImagePreviewBinding binding;
    private final ArrayList<String> paths = new ArrayList<>();
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScPhotoActImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A copy: the caller's list stays as it was until the result arrives.
        if (getIntent().getStringArrayListExtra(EXTRA_PHOTOS) != null) {
            paths.addAll(getIntent().getStringArrayListExtra(EXTRA_PHOTOS));
        }
        boolean showMainPic = getIntent().getBooleanExtra(EXTRA_SHOW_MAIN_PIC, false);
        binding.tvMakeMainPic.setVisibility(showMainPic ? View.VISIBLE : View.GONE);

        // Pages are plain ImageViews built on demand; the view itself is the page key, as
        // isViewFromObject checks.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPreviewActivity.this);
                GlideUtil.loadImg(PhotoPreviewActivity.this, paths.get(position), imageView, R.mipmap.default_error);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // Pages are rebuilt after a deletion.
            @Override
            public int getItemPosition(@NonNull Object object) {
                // Also holds after a move to the front. notifyDataSetChanged then drops every page
                // and rebuilds it, so each page reloads the path now at its index.
                return POSITION_NONE;
            }
        };
        binding.vpPhotos.setAdapter(adapter);
        binding.vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // Set without animation before the first title, so item 2 of 5 starts as "3/5".
        binding.vpPhotos.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0), false);
        updateTitle();

        View.OnClickListener delete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        };
        binding.tvDelete.setOnClickListener(delete);
        binding.ivDelete.setOnClickListener(delete);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.tvMakeMainPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the current path and re-inserts it at the front while the others keep
                // their order; for [a, b, c] on c this gives [c, a, b].
                paths.add(0, paths.remove(binding.vpPhotos.getCurrentItem()));
                adapter.notifyDataSetChanged();
                // Jumps to the new first page so the moved picture stays in view.
                binding.vpPhotos.setCurrentItem(0, false);
                updateTitle();
                ToastShowUtils.showSuccessToast("已设为主图");
            }
        });
    }

    private void deleteCurrent() {
        // The pager keeps its index, so it then shows the next picture, or the new last one when
        // the last was removed; [a, b, c] on c becomes [a, b] showing b as "2/2".
        paths.remove(binding.vpPhotos.getCurrentItem());
        // Deleting the only picture returns at once with an empty list.
        if (paths.isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        binding.tvTitle.setText((binding.vpPhotos.getCurrentItem() + 1) + "/" + paths.size());
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The list is the activity's own copy, so the caller sees changes only through this
        // result.
        data.putStringArrayListExtra("preview_result", paths);
        setResult(RESULT_OK, data);
        // super runs last so the result is set before the activity finishes.
        super.onBackPressed();
    }
}
