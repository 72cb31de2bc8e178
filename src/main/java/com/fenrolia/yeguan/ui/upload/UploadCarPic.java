/*
 * Hosts a three-tab upload screen for vehicle photos, documents and other photos over a
 * ViewPager2, and returns the combined result to React Native. onCreate reads the intent extras,
 * sorts the incoming picture models into one list per tab by title, and hands them to
 * UploadPagerAdapter together with the video paths. The TabLayoutMediator builds the custom tab
 * views and the selection listener restyles them. On confirm, pictures are gathered from all three
 * fragments and sent as a JSON string in a "selectCarPicResult" device event, and then the
 * activity closes.
 */
package com.fenrolia.yeguan.ui.upload;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.model.SCCarPicsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadCarPic extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private UploadPagerAdapter pagerAdapter;
    private Button btnConfirm;
    private ImageButton btnBack;
    /**
     * Tab to open first, taken from the "selectTab" extra; defaults to 0.
     */
    private int selectTab = 0;
    private ArrayList<String> carPicsList = new ArrayList<>();
    /**
     * Document entries are kept as full models, whereas the vehicle and other lists keep only
     * picture URLs.
     */
    private ArrayList<SCCarPicsModel> certPicsList = new ArrayList<>();
    private ArrayList<String> otherPicsList = new ArrayList<>();
    /**
     * Remote video path and thumbnail from the intent; they stay null when the extras are absent
     * and are passed on to the vehicle tab.
     */
    private String videoPath;
    private String videoThumbPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content lay out behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_upload_car_pic);

        // initViews must run first because it fills the lists and video fields that setupViewPager
        // passes into the adapter.
        initViews();
        setupViewPager();
        setupListeners();

    }

    private void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnBack = findViewById(R.id.btn_back);
        selectTab = getIntent().getIntExtra("selectTab", 0);
        // Expected to be a serializable list of SCCarPicsModel under the "carPics" key;
        // initCarPics iterates it.
        List<SCCarPicsModel> scCarPicsModelList = (List<SCCarPicsModel>) getIntent().getSerializableExtra("carPics");
        String videoPath = getIntent().getStringExtra("videoPath");
        String videoThumbnailPath = getIntent().getStringExtra("videoThumbnailPath");
        Log.e("dev-video-param", String.valueOf(videoPath));
        Log.e("dev-videopic-param", String.valueOf(videoThumbnailPath));
        if (null != videoPath) {
            this.videoPath = videoPath;
        }
        if (null != videoThumbnailPath) {
            this.videoThumbPath = videoThumbnailPath;
        }
        this.initCarPics(scCarPicsModelList);
    }

    private void initCarPics(List<SCCarPicsModel> scCarPicsModelList) {
        if (scCarPicsModelList.isEmpty()) {
            return;
        }
        // Entries are routed by title, and any title other than CAR_PIC, CERT_PIC or OTHER_PIC is
        // dropped.
        for (SCCarPicsModel scCarPicsModel : scCarPicsModelList) {
            if ("CAR_PIC".equals(scCarPicsModel.getTitle())) {
                carPicsList.add(scCarPicsModel.getPicUrl());
            } else if ("CERT_PIC".equals(scCarPicsModel.getTitle())) {
                certPicsList.add(scCarPicsModel);
            } else if ("OTHER_PIC".equals(scCarPicsModel.getTitle())) {
                otherPicsList.add(scCarPicsModel.getPicUrl());
            }
        }

    }

    private void setupViewPager() {
        // The vehicle tab takes a map instead of a list, carrying its pictures plus the video path
        // and thumbnail.
        HashMap<String, Object> carPictureFragmentData = new HashMap<>();
        carPictureFragmentData.put("picList", this.carPicsList);
        carPictureFragmentData.put("videoRemotePath", this.videoPath);
        carPictureFragmentData.put("videoThumbPath", this.videoThumbPath);
        pagerAdapter = new UploadPagerAdapter(this, carPictureFragmentData, certPicsList, otherPicsList);
        viewPager.setAdapter(pagerAdapter);

        // Selected tabs get a bold dark title and a visible underline, and unselected tabs get
        // grey normal text and a hidden line. On selection the listener also moves the pager to
        // that tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 获取当前选中的Tab视图
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tvTitle = tabView.findViewById(R.id.tv_title);
                    TextView tvLine = tabView.findViewById(R.id.tv_line);

                    // 修改样式为粗体且黑色
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTitle.setTextColor(Color.parseColor("#333333"));
                    tvLine.setVisibility(View.VISIBLE);
                }

                UploadCarPic.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 获取未选中的Tab视图
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tvTitle = tabView.findViewById(R.id.tv_title);
                    TextView tvLine = tabView.findViewById(R.id.tv_line);

                    // 恢复默认样式
                    tvTitle.setTextColor(Color.parseColor("#999999"));
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 可选：重新选中时的处理
            }
        });

        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // 填充自定义Tab布局
                View customTabView = LayoutInflater.from(UploadCarPic.this)
                        .inflate(R.layout.custom_tab, null);
                // Titles exist for positions 0 to 2, matching the adapter's three fragments.
                TextView tvTitle = customTabView.findViewById(R.id.tv_title);

                // 设置Tab标题
                if (position == 0) {
                    tvTitle.setText("车辆图片");
                } else if (position == 1) {
                    tvTitle.setText("证件资料");
                } else if (position == 2) {
                    tvTitle.setText("其他照片");
                }

                tab.setCustomView(customTabView);
            }
        }).attach();

        // A limit of 3 covers all three pages, so each fragment stays created while another page
        // is shown, and the pictures picked there are still there when confirm reads them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(selectTab);
    }


    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());

        // Collects vehicle, document and other pictures into one list, in that order.
        btnConfirm.setOnClickListener((v) -> {
            List<SCCarPicsModel> carPics = new ArrayList<>();
            carPics.addAll(this.pagerAdapter.getCarPictureFragment().getCarPictures());
            carPics.addAll(this.pagerAdapter.getDocumentFragment().getCertPics());
            carPics.addAll(this.pagerAdapter.getOtherPictureFragment().getOtherPics());
            ReactContext reactContext = SCApplication.getApplication().getReactNativeHost()
                    .getReactInstanceManager().getCurrentReactContext();
            // Without an active React context the click does nothing and the screen stays open.
            if (reactContext == null) {
                return;
            }
            WritableMap params = Arguments.createMap();
            Map<String, Object> carPicObj = new HashMap<>();
            carPicObj.put("carPics", carPics);
            String videoPath = this.pagerAdapter.getCarPictureFragment().getVideoPath();
            String videoThumbPath = this.pagerAdapter.getCarPictureFragment().getVideoThumbPath();
            // Video fields are added only when the vehicle tab reports a video path, and the
            // thumbnail is sent along with it.
            if (null != videoPath) {
                carPicObj.put("videoPath", videoPath);
                carPicObj.put("videoThumbPath", videoThumbPath);
            }
            Log.e("dev-confirm-param0", String.valueOf(videoPath));
            Log.e("dev-confirm-param1", String.valueOf(videoThumbPath));
            // The whole map is serialized with fastjson and sent as one string, so the JavaScript
            // listener has to parse it.
            params.putString("selectCarPicResult", JSON.toJSONString(carPicObj));
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("selectCarPicResult", params);
            this.finish();
        });
    }
}
