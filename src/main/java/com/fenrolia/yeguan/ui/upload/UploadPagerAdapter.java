package com.fenrolia.yeguan.ui.upload;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenrolia.yeguan.model.SCCarPicsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All three fragments are built up front. createFragment hands back these stored instances, so the
 * typed getters reach the same fragments the pager shows.
 */
public class UploadPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public UploadPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                              HashMap<String, Object> carPictureObj,
                              ArrayList<SCCarPicsModel> certPics,
                              ArrayList<String> otherPics) {
        super(fragmentActivity);
        // 初始化所有 Fragment
        fragments.add(CarPictureFragment.newInstance(carPictureObj));
        fragments.add(DocumentFragment.newInstance(certPics));
        fragments.add(OtherPictureFragment.newInstance(otherPics));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


    public List<Fragment> getFragments() {
        return fragments;
    }

    public CarPictureFragment getCarPictureFragment() {
        return (CarPictureFragment) fragments.get(0);
    }

    public DocumentFragment getDocumentFragment() {
        return (DocumentFragment) fragments.get(1);
    }

    public OtherPictureFragment getOtherPictureFragment() {
        return (OtherPictureFragment) fragments.get(2);
    }
}
