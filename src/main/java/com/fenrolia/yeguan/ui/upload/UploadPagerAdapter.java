package com.fenrolia.yeguan.ui.upload;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenrolia.yeguan.model.SCCarPicsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All three fragments are built up front and createFragment hands back these stored instances.
 * After a recreation the pager restores its own fragments instead, so the typed getters look for
 * those first.
 */
public class UploadPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final FragmentManager fragmentManager;

    public UploadPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                              HashMap<String, Object> carPictureObj,
                              ArrayList<SCCarPicsModel> certPics,
                              ArrayList<String> otherPics) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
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

    /** The fragment the pager shows at that position: its own are tagged "f" + item id. */
    private Fragment shown(int position) {
        Fragment restored = fragmentManager.findFragmentByTag("f" + getItemId(position));
        return restored != null ? restored : fragments.get(position);
    }

    public CarPictureFragment getCarPictureFragment() {
        return (CarPictureFragment) shown(0);
    }

    public DocumentFragment getDocumentFragment() {
        return (DocumentFragment) shown(1);
    }

    public OtherPictureFragment getOtherPictureFragment() {
        return (OtherPictureFragment) shown(2);
    }
}
