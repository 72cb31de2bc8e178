/*
 * Lets the user pick a car brand, then a series (车系), then a model (车款), and hands the picks back
 * to the calling screen as the result extras brand, series, species and from. Brands load at
 * startup with parent id 0. Picking a brand opens the series drawer and loads that brand's
 * children, and picking a series opens the model drawer and loads its children, all through
 * getRequest, whose shared reply handler is steered by the requestType field. A search screen can
 * feed a brand id, or a series id with its parent brand id, back into the same path. On finishing,
 * the chosen brand moves to the front of a recent-brands list saved in preferences, with a
 * separate list for add-car style entries.
 */
package com.fenrolia.yeguan.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.model.SCCarBrandChildrenModel;
import com.fenrolia.yeguan.model.SCCarBrandResponse;
import com.fenrolia.yeguan.model.SCCarBrandSelectModel;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.util.GetJsonDataUtil;
import com.fenrolia.yeguan.views.SCCustomDrawerLayout;
import com.fenrolia.yeguan.views.brandselectbar.BrandAdapter;
import com.fenrolia.yeguan.views.brandselectbar.ItemBean;
import com.fenrolia.yeguan.views.brandselectbar.decoration.SectionDecoration;
import com.fenrolia.yeguan.views.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.yeguan.views.brandselectbar.second.SCSecondRightSelectViewAdapter;
import com.fenrolia.yeguan.views.brandselectbar.third.SCThirdRightSelectViewAdapter;
import com.fenrolia.yeguan.views.brandselectbar.widget.IndexBar;
import com.fenrolia.yeguan.views.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 选择品牌车系
 */
public class SelectBrandsActivity extends AppCompatActivity implements View.OnClickListener {

    // 品牌
    private RecyclerView firstListView;
    // 车系
    private RecyclerView secondListView;
    // 车款
    private RecyclerView thirdListView;
    // 品牌的adapter
    private BrandAdapter firstAdapter;
    // 车系的adapter
    private SCSecondRightSelectViewAdapter secondAdapter;
    // 车款的adapter
    private SCThirdRightSelectViewAdapter thirdAdapter;
    // 品牌的manager
    private LinearLayoutManager mFirstManager;
    // 车系的manager
    private LinearLayoutManager mSecondManager;
    // 车款的manager
    private LinearLayoutManager mThirdManager;
    // 品牌索引
    private IndexBar mIndexBar;
    // 品牌选择悬浮框
    private TextView mTvSideBarHint;
    // 返回按钮布局
    private RelativeLayout rl_back;
    // 车系布局
    private SCCustomDrawerLayout secondDrawerLayout;
    // 车系加载数据
    private LinearLayout llSecondContent;
    // 车款布局
    private SCCustomDrawerLayout thirdDrawerLayout;
    // 车款加载数据
    private LinearLayout llthirdContent;
    // 搜索View
    private TextView searchTextView;
    private Button btn_search;
    // 请求类型
    private int requestType = FIRST;
    // 品牌
    private List<ItemBean> mBrands = new ArrayList<>();
    // 车系
    private List<ItemBean> mSeconds = new ArrayList<>();
    // 车款
    private List<ItemBean> mThirds = new ArrayList<>();
    // 常用、热门品牌，本地保存和获取
    private SCCarBrandSelectModel carBrandSelectModel;
    // 热门品牌、常用品牌
    private List<SCCarBrandResponse> recommendBrands;
    // 是否是添加车辆
    private boolean isFromAddCar = false;
    /**
     * Filled from the caller's "from" extra and returned unchanged in the result; getStringExtra
     * gives null when the extra is absent, which replaces the empty default.
     */
    private String from = "";
    // 是否是申请置换车
    private boolean isFromSub = false;
    // 是否是意向车
    private boolean isFromIntention = false;
    /** 为true时隐藏 不限选项 */
    private boolean isBrandLimit = false;
    // 品牌
    private ItemBean brand;
    // 车系
    private ItemBean series;
    // 车款
    private ItemBean species;
    /**
     * Header options that finish with series (or model) cleared, meaning any series or any model;
     * setSecondView and setThirdView show them once their list loads, except for add-car entry.
     */
    private TextView tvSeries, tvSpecies;
    /**
     * Shown by every request and dismissed in both its success and failure callbacks.
     */
    private LoadingDialog loadingDialog;

    /**
     * Values for requestType, which tells the shared getRequest reply handler whether to rebuild
     * the brand, series or model list.
     */
    private static final int FIRST = 1;
    private static final int SECOND = 2;
    private static final int THIRD = 3;

    private static final int REQUEST_CODE_FOR_CAR_CHOOSE  = 1009;//选择品牌车型
    /**
     * Series id from a search result, selected once that brand's series list arrives; 0 means none
     * pending, and toSearch and selectSeries both reset it to 0.
     */
    private  Long autoSelectSeriesId = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏显示黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_select_brands);
        loadingDialog = new LoadingDialog(this, "加载中");
        // getData must run before initViews, because initViews reads isFromAddCar for visibility
        // and the series adapter, and the brand reply it triggers uses recommendBrands.
        getData();
        initViews();
    }

    // 获取数据
    private void getData() {
        if (getIntent() != null) {
            isFromAddCar = getIntent().getBooleanExtra("isFromAddCar", false); // 添加车辆标志
            // Null when the caller sent no "from" extra.
            from = getIntent().getStringExtra("from");
            isBrandLimit = getIntent().getBooleanExtra("isBrandLimit", false);
        }

        // 热门品牌、常用品牌
        carBrandSelectModel = SCApplication.getApplication().getPreferenceConfig().getConfig(SCCarBrandSelectModel.class);
        // Add-car style entries and plain selection keep separate recent lists (addTypes versus
        // selectTypes), matching where finishOkActivity writes them back; when nothing is saved,
        // the bundled brand.json asset is parsed instead.
        if (isFromAddCar || isFromSub || isFromIntention) {
            if (carBrandSelectModel != null && carBrandSelectModel.getAddTypes() != null) {
                recommendBrands = carBrandSelectModel.getAddTypes();
            } else {
                recommendBrands = parseData(new GetJsonDataUtil().getJson(SelectBrandsActivity.this, "brand.json"));
            }
        } else {
            if (carBrandSelectModel != null && carBrandSelectModel.getSelectTypes() != null) {
                recommendBrands = carBrandSelectModel.getSelectTypes();
            } else {
                recommendBrands = parseData(new GetJsonDataUtil().getJson(SelectBrandsActivity.this, "brand.json"));
            }
        }

    }

    // 解析品牌数据
    public static ArrayList<SCCarBrandResponse> parseData(String result) {
        // Each array element is turned back into text and mapped by Gson. Any exception, such as a
        // null or malformed string or a non-object element, is printed and ends the loop, so the
        // result holds the entries parsed so far and is never null.
        ArrayList<SCCarBrandResponse> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                SCCarBrandResponse entity = gson.fromJson(data.optJSONObject(i).toString(), SCCarBrandResponse.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    // 初始化界面控件
    private void initViews() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without calling setResult, so the caller receives no selection.
                finish();
            }
        });

        //2 车系
        secondDrawerLayout = findViewById(R.id.secondDrawerLayout);
        llSecondContent = findViewById(R.id.llSecondContent);
        // The series drawer is unlocked only while open, so a swipe can close it; once closed it
        // is locked again, so only code can open it.
        secondDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) { }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                secondDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                secondDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        //3 车款
        thirdDrawerLayout = findViewById(R.id.thirdDrawerLayout);
        llthirdContent = findViewById(R.id.llthirdContent);
        // While the model drawer is open, the series drawer is locked against gestures and opened
        // in code so it stays beneath; closing the model drawer unlocks the series drawer again.
        thirdDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) { }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                thirdDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                secondDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                secondDrawerLayout.openDrawer(llSecondContent);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                thirdDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                secondDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        // 车系
        tvSeries = findViewById(R.id.tvSeries);
        tvSeries.setOnClickListener(this);
        // 车款
        tvSpecies = findViewById(R.id.tvSpecies);
        tvSpecies.setOnClickListener(this);
        // 添加车辆，不显示车系车款
        if (isFromAddCar) {
            tvSeries.setVisibility(View.GONE);
            tvSpecies.setVisibility(View.GONE);
        }

        //1 品牌
        mFirstManager = new LinearLayoutManager(this);
        firstListView = findViewById(R.id.rv);
        firstListView.setLayoutManager(mFirstManager);

        //2 车系
        mSecondManager = new LinearLayoutManager(this);
        secondListView = findViewById(R.id.rvSecond);
        secondListView.setLayoutManager(mSecondManager);
        // 初始化车系适配器
        secondAdapter = new SCSecondRightSelectViewAdapter(this, mSeconds, isFromAddCar);
        secondListView.setAdapter(secondAdapter);

        // Add-car entry marks one series, opens the model drawer and loads its models. Intention
        // entry records the series, clears any model and stays open. Every other entry returns at
        // once with this series and no model.
        secondAdapter.setCallbackListener(new SCSecondRightSelectViewAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                Log.e("caiyc-itemClick","itemClick:"+position);
                // 添加车辆
                if (isFromAddCar) {
                    for (int i = 0; i < mSeconds.size(); i++) {
                        mSeconds.get(i).setSelect(false);
                    }
                    mSeconds.get(position).setSelect(true);
                    Log.e("caiyc-itemClick1","itemClick:"+position);
                    secondAdapter.notifyDataSetChanged();
                    if (!thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                        thirdDrawerLayout.openDrawer(llthirdContent);
                    }
                    // THIRD: the reply fills the 车款 list.
                    requestType = THIRD;
                    getRequest(mSeconds.get(position).getId());
                    series = mSeconds.get(position);

                    Log.e("caiyc-itemClick2","itemClick:"+position);
                } else if (isFromIntention) {
                    series = mSeconds.get(position);
                    species = null;
                } else {
                    series = mSeconds.get(position);
                    species = null;
                    finishOkActivity();
                }
            }

            @Override
            public void open(int position) {
                for (int i = 0; i < mSeconds.size(); i++) {
                    mSeconds.get(i).setSelect(false);
                }
                mSeconds.get(position).setSelect(true);
                secondAdapter.notifyDataSetChanged();

                if (!thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                    thirdDrawerLayout.openDrawer(llthirdContent);
                }
                requestType = THIRD;
                getRequest(mSeconds.get(position).getId());
                series = mSeconds.get(position);
            }
        });
        // Each series row's headLetter holds its group name (set in the SECOND branch of the
        // reply), and that list is what this decoration receives.
        secondListView.addItemDecoration(new SectionDecoration(this, mSeconds));

        //3 车款
        mThirdManager = new LinearLayoutManager(this);
        thirdListView = findViewById(R.id.rvThird);
        thirdListView.setLayoutManager(mThirdManager);
        thirdAdapter = new SCThirdRightSelectViewAdapter(this, mThirds);
        thirdListView.setAdapter(thirdAdapter);

        // Intention-only entry records the model and keeps the screen open; every other entry
        // returns immediately with the model set.
        thirdAdapter.setCallbackListener(new SCThirdRightSelectViewAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                if (isFromIntention && !isFromAddCar) {
                    species = mThirds.get(position);
                } else {
                    species = mThirds.get(position);
                    finishOkActivity();
                }
            }
        });
        thirdListView.addItemDecoration(new SectionDecoration(this, mThirds));

        //关闭手势滑动
        secondDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        thirdDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Series drawer width is three quarters of the screen and model drawer width is half. For
        // a 1080-pixel width that is (1080/4)*3 = 810 and 540; the division happens first, so a
        // 1081 width also gives 810.
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams arg = llSecondContent.getLayoutParams();
        arg.width = (width / 4) * 3;
        arg.height = height;
        llSecondContent.setLayoutParams(arg);
        ViewGroup.LayoutParams arg1 = llthirdContent.getLayoutParams();
        arg1.width = width / 2;
        arg1.height = height;
        llthirdContent.setLayoutParams(arg1);
        searchTextView = findViewById(R.id.search_et_input);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到搜索页面
                toSearch();
            }
        });
        // Initial load: requestType still holds its FIRST default, so the reply for parent id 0
        // builds the brand list.
        getRequest(0l);
    }

    public void toSearch(){
        // Drops any pending auto-select, so an older search result cannot pick a series in the
        // next brand's list.
        autoSelectSeriesId = 0l;
        if (secondDrawerLayout.isDrawerOpen(llSecondContent)) {
            secondDrawerLayout.closeDrawers();
            // The model drawer is closed only when the series drawer is also open.
            if (thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                thirdDrawerLayout.closeDrawers();
            }
        }
        startActivityForResult(new Intent(this, SearchBrandActivity.class), 1001);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Level "1" means the id is a brand. Otherwise the id is a series and pid its brand. For
        // level "2", id "57" and pid "3", autoSelectSeriesId becomes 57, selectBrand(3) requests
        // the series, and the series reply later calls selectSeries(57).
        if(requestCode == 1001 && resultCode == RESULT_OK){
            Bundle bundle = data.getBundleExtra("returnKey");
            String level = bundle.getString("level");
            String typeId = bundle.getString("id");
            String pid = bundle.getString("pid");
            String name = bundle.getString("name");
            if(level.equals("1")){
                selectBrand(Long.valueOf(typeId));
            }else {
                //二级
                autoSelectSeriesId = Long.valueOf(typeId);
                selectBrand(Long.valueOf(pid));
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any series: returns the current brand with series and model null.
            case R.id.tvSeries:
                series = null;
                species = null;
                finishOkActivity();
                break;
            // Any model: returns the brand and series with model null.
            case R.id.tvSpecies:
                species = null;
                finishOkActivity();
                break;
            default:
                break;
        }
    }
    public void  searchRequest(String keyword){
        // Keyword query on its own endpoint; the loading dialog stays up until it answers or
        // fails.
        loadingDialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", keyword);
        HttpHelper.getInstance().appendUrl("/baseprod/cartype/getGroupByKeyword").addGetParam(map).get(new HttpCallBack<SCCarBrandResponse>(this) {
            @Override
            public void onSuccessed(SCCarBrandResponse data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                List<SCCarBrandResponse> list = data.getData();
                if (list != null && list.size() > 0) {
                    Log.e("caiyc-search", "搜索结果:" + JSON.toJSONString(list));
                }
            }

            @Override
            public void onFailured(String code, String errorInfo) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    // 品牌车系车款请求
    private void getRequest(Long id) {
        // One endpoint serves all three levels, keyed by parent id: 0 for brands, a brand id for
        // its series, a series id for its models.
        loadingDialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        HttpHelper.getInstance().appendUrl("/baseprod/cartype/getGroupByParent").addGetParam(map).get(new HttpCallBack<SCCarBrandResponse>(this) {
            @Override
            public void onSuccessed(SCCarBrandResponse data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The reply is routed by requestType as it stands when the reply arrives, so every
                // caller sets requestType immediately before calling getRequest.
                if (requestType == FIRST) {
                    // Each response item becomes a brand row. A recommend row carrying
                    // recommendBrands is then put at index 0, and unless brands are limited,
                    // add-car or sub, an any row (id -1, headLetter "*") goes in front of it. The
                    // list ends as [any, recommend, brands...] or [recommend, brands...].
                    List<SCCarBrandResponse> list = data.getData();
                    // Cleared rather than replaced, because the adapter, title decoration and
                    // index bar all hold this list.
                    mBrands.clear();
                    for (int i = 0; i < list.size(); i++) {
                        ItemBean bubble = new ItemBean();
                        bubble.setName(list.get(i).getName());
                        bubble.setId(list.get(i).getId());
                        bubble.setHeadLetter(list.get(i).getHeadLetter());
                        bubble.setLogo(list.get(i).getLogo());
                        mBrands.add(bubble);
                    }
                    ItemBean bubble1 = new ItemBean();
                    bubble1.setRecommendBrands(recommendBrands);
                    mBrands.add(0, bubble1);
                    if (!isBrandLimit && !isFromAddCar && !isFromSub) {
                        ItemBean bubble2 = new ItemBean();
                        bubble2.setName("不限");
                        bubble2.setId(-1l);
                        bubble2.setHeadLetter("*");
                        mBrands.add(0, bubble2);
                    }
                    setFirstView();
                } else if (requestType == SECOND) {
                    // Groups are flattened: each child becomes a row whose headLetter is its
                    // group's name. Groups A with two children and B with one give three rows with
                    // headLetters A, A, B.
                    List<SCCarBrandResponse> secondlist = data.getData();
                    mSeconds.clear();
                    for (int i = 0; i < secondlist.size(); i++) {
                        for (int j = 0; j < secondlist.get(i).getChildren().size(); j++) {
                            ItemBean bubble = new ItemBean();
                            bubble.setName(secondlist.get(i).getChildren().get(j).getName());
                            bubble.setId(secondlist.get(i).getChildren().get(j).getId());
                            bubble.setHeadLetter(secondlist.get(i).getName());
                            mSeconds.add(bubble);
                        }
                    }
                    setSecondView();
                    // A series id from search is selected 800 ms after the list is refreshed and
                    // the series drawer opened.
                    if(!autoSelectSeriesId.equals(0l)){
                        Log.e("caiyc-SeriesId","autoSelectSeriesId:"+autoSelectSeriesId);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                selectSeries(autoSelectSeriesId);
                            }
                        }, 800);
                    }

                } else if (requestType == THIRD) {
                    List<SCCarBrandResponse> thirdlist = data.getData();
                    // Models are flattened the same way, each row tagged with its group's name.
                    mThirds.clear();
                    for (int i = 0; i < thirdlist.size(); i++) {
                        for (int j = 0; j < thirdlist.get(i).getChildren().size(); j++) {
                            ItemBean bubble = new ItemBean();
                            bubble.setName(thirdlist.get(i).getChildren().get(j).getName());
                            bubble.setId(thirdlist.get(i).getChildren().get(j).getId());
                            bubble.setHeadLetter(thirdlist.get(i).getName());
                            mThirds.add(bubble);
                        }
                    }
                    setThirdView();
                }
            }

            @Override
            public void onFailured(String code, String errorInfo) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * Only the row whose id matches is marked selected. If none matches, nothing is requested.
     * firstAdapter exists only after the brand reply has run setFirstView, so the brand list must
     * already be loaded. The series drawer is opened later by setSecondView when the reply
     * arrives.
     */
    public void selectBrand(Long brandId){
        ItemBean bubble = null;
        for (int i = 0; i < mBrands.size(); i++) {
            if (brandId.equals(mBrands.get(i).getId())) {
                mBrands.get(i).setSelect(true);
                bubble = mBrands.get(i);
            } else {
                mBrands.get(i).setSelect(false);
            }
        }
        firstAdapter.notifyDataSetChanged();
        if (bubble != null) {
            requestType = SECOND;
            brand = bubble;
            getRequest(bubble.getId());
        }

    }
    public void selectSeries(Long selectId){
        Log.e("caiyc-SeriesId","selectSeriesId:"+selectId);
        // Cleared first so later series replies do not repeat the selection.
        autoSelectSeriesId = 0l;
        for (int i = 0; i < mSeconds.size(); i++) {
            // Each row with a matching id opens the model drawer, sets requestType to THIRD and
            // requests its models; every other row is unmarked.
            if (selectId.equals(mSeconds.get(i).getId())) {
                mSeconds.get(i).setSelect(true);
                if (!thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                    thirdDrawerLayout.openDrawer(llthirdContent);
                }
                requestType = THIRD;
                getRequest(mSeconds.get(i).getId());
                series = mSeconds.get(i);
            } else {
                mSeconds.get(i).setSelect(false);
            }
        }
    }

    // 品牌布局
    private void setFirstView() {
        boolean isRecommend;
        // Add-car style entries tell BrandAdapter to show the recommend layout.
        if (isFromAddCar || isFromSub || isFromIntention) {
            isRecommend = true;
        } else {
            isRecommend = false;
        }
        firstAdapter = new BrandAdapter(this, mBrands, isRecommend);
        firstListView.setAdapter(firstAdapter);

        firstAdapter.setCallbackListener(new BrandAdapter.CallbackListener() {

            @Override
            public void itemClick(int position) {
                // The any row (id -1) finishes with brand, series and model all null.
                if (mBrands.get(position).getId() == -1) {
                    brand = null;
                    series = null;
                    species = null;
                    finishOkActivity();
                } else {
                    for (int i = 0; i < mBrands.size(); i++) {
                        mBrands.get(i).setSelect(false);
                    }
                    mBrands.get(position).setSelect(true);
                    firstAdapter.notifyDataSetChanged();

                    // With the series drawer already open, only the model drawer is closed, since
                    // its models belonged to the previous brand; otherwise the series drawer is
                    // opened.
                    if (secondDrawerLayout.isDrawerOpen(llSecondContent)) {
                        if (thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                            thirdDrawerLayout.closeDrawers();
                        }
                    } else {
                        secondDrawerLayout.openDrawer(llSecondContent);
                    }
                    requestType = SECOND;
                    getRequest(mBrands.get(position).getId());
                    brand = mBrands.get(position);
                }
            }

            @Override
            public void itemRecommendClick(int position) {
                // A recent-brand tap uses recommendBrands directly and leaves the brand rows'
                // selection marks unchanged. brand is built from the recent entry's id, name and
                // logo.
                if (secondDrawerLayout.isDrawerOpen(llSecondContent)) {
                    if (thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                        thirdDrawerLayout.closeDrawers();
                    }
                } else {
                    secondDrawerLayout.openDrawer(llSecondContent);
                }
                requestType = SECOND;
                getRequest(recommendBrands.get(position).getId());
                brand = new ItemBean();
                brand.setId(recommendBrands.get(position).getId());
                brand.setName(recommendBrands.get(position).getName());
                brand.setLogo(recommendBrands.get(position).getLogo());
            }
        });
        firstListView.addItemDecoration(new TitleItemDecoration(this, mBrands));
        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        mIndexBar = findViewById(R.id.indexBar);
        // The index bar scrolls mFirstManager over mBrands and shows the pressed letter in the
        // hint view.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mFirstManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mBrands);//设置数据
    }

    private void setSecondView() {
        // Shows the any-series option, refreshes rows and makes sure the series drawer is open
        // with no model drawer over it.
        if (!isFromAddCar) {
            tvSeries.setVisibility(View.VISIBLE);
        }
        secondAdapter.notifyDataSetChanged();

        if (secondDrawerLayout.isDrawerOpen(llSecondContent)) {
            if (thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                thirdDrawerLayout.closeDrawers();
            }
        } else {
            secondDrawerLayout.openDrawer(llSecondContent);
        }
    }

    private void setThirdView() {
        // The model drawer was already opened by the click that sent this request, so only the
        // list and the any-model option are refreshed.
        if (!isFromAddCar) {
            tvSpecies.setVisibility(View.VISIBLE);
        }
        thirdAdapter.notifyDataSetChanged();
    }

    // 返回数据
    private void finishOkActivity() {
        // A fresh entry carrying only id, logo and name is moved or added to the front. Picking C
        // from [A,B,C,D,E] gives [C,A,B,D,E]. Picking new F gives six entries, and dropping index
        // 5 leaves [F,A,B,C,D].
        if (brand != null) {
            SCCarBrandResponse recentBrand = new SCCarBrandResponse();
            recentBrand.setId(brand.getId());
            recentBrand.setLogo(brand.getLogo());
            recentBrand.setName(brand.getName());
            boolean isAdd = true;
            for (int i = 0; i < recommendBrands.size(); i++) {
                if (recommendBrands.get(i).getId().equals(brand.getId())) {
                    recommendBrands.remove(i);
                    recommendBrands.add(0, recentBrand);
                    isAdd = false;
                    break;
                }
            }

            if (isAdd) {
                recommendBrands.add(0, recentBrand);
                if (recommendBrands.size() > 5) {
                    recommendBrands.remove(5);
                }
            }

            if (carBrandSelectModel == null) {
                carBrandSelectModel = new SCCarBrandSelectModel();
            }
            // Saved under the same entry kind that getData reads back, so each kind keeps its own
            // recent order.
            if (isFromSub || isFromAddCar || isFromIntention) {
                carBrandSelectModel.setAddTypes(recommendBrands);

            } else {
                carBrandSelectModel.setSelectTypes(recommendBrands);
            }
            SCApplication.getApplication().getPreferenceConfig().setConfig(carBrandSelectModel);
        }

        // Any of brand, series and species may be null here, meaning "any" at that level.
        Intent intent = new Intent();
        intent.putExtra("brand", brand);
        intent.putExtra("series", series);
        intent.putExtra("species", species);
        intent.putExtra("from", from);
        setResult(RESULT_OK, intent);
        finish();
    }

}
