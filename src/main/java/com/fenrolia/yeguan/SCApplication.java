/*
 * Application entry point that sets up the React Native host with the app's own package added,
 * native library loading, the HTTP helper and, once a stored consent flag is set, crash handling
 * and third-party SDKs. It also holds process-wide state reached through the static
 * getApplication: the current user and merchant models, a lazily loaded preference config, and an
 * OSS client built on demand from temporary credentials. getApplication returns null until
 * onCreate has run.
 */
package com.fenrolia.yeguan;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.fenrolia.ReactNativeFlipper;
import com.fenrolia.yeguan.model.SCMerchantDetailModel;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.net.http.OkhttpRequest;
import com.fenrolia.yeguan.rn.AndroidPackage;
import com.fenrolia.yeguan.ui.login.OneLoginUtils;
import com.fenrolia.yeguan.util.CrashHandler;
import com.fenrolia.yeguan.util.SPUtils;
import com.fenrolia.yeguan.util.config.DataConfig;
import com.fenrolia.yeguan.util.config.PreferenceConfig;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;

import java.util.List;

public class SCApplication extends Application implements ReactApplication {
  /**
   * Empty by default; initWWX returns early while it is empty, so it must be set before initSDKS
   * runs for the WeWork API to be registered.
   */
  public static String weworkSchema = "";
  public static String weworkCorpId = "";
  public static String weworkAgentId = "";
  /**
   * Stays null unless initWWX ran with a non-empty schema.
   */
  public IWWAPI iwwapi;
  private OSS ossClient;
  private SCUserInfoResponse userinfoModel;
  private SCMerchantDetailModel companyInfo;
  private DataConfig mCurrentConfig;
  public static SCApplication scApplication;

  public static SCApplication getApplication() {
    return scApplication;
  }

  /**
   * getPackages appends the AndroidPackage after the autolinked packages, so native modules from
   * both lists are registered when the React instance is created.
   */
  private final ReactNativeHost mReactNativeHost =
    new DefaultReactNativeHost(this) {
      @Override
      protected List<ReactPackage> getPackages() {
        // 获取到react原有的Package
        List<ReactPackage> packages = new PackageList(this).getPackages();
        // 获取自定义Package
        AndroidPackage androidPackage = new AndroidPackage();
        // 合并两个Package
        packages.add(androidPackage);
        // 返回最终的Package进行加载
        return packages;
      }

      @Override
      protected String getJSMainModuleName() {
        return "index";
      }

      @Override
      public boolean getUseDeveloperSupport() {
        return false;
      }

      @Override
      protected Boolean isHermesEnabled() {
        return true;
      }

      @Override
      protected boolean isNewArchEnabled() {
        return false;
      }
    };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned first so anything started below can already reach the instance through
    // getApplication.
    scApplication = this;
    SoLoader.init(this, false);
    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    SPUtils.getInt(this, "API_TYPE", 2);
    HttpHelper.init(new OkhttpRequest(), 3);
    // The flag defaults to false, so when it is unset neither the crash handler nor the SDKs are
    // set up here.
    if (SPUtils.getBoolean(this, "IS_AGREE", false)) {
      CrashHandler.getInstance().init(getApplicationContext());
      initSDKS();
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed in attachBaseContext so classes in secondary dex files can be loaded before
    // onCreate runs.
    MultiDex.install(this);
  }

  public void initSDKS() {
    initGeeTest();
    initWWX();
  }

  // 极验
  private void initGeeTest() {
    OneLoginUtils.init(this);
  }

  // 初始化企业微信Api
  public void initWWX() {
    if (TextUtils.isEmpty(weworkSchema)) return;
    iwwapi = WWAPIFactory.createWWAPI(this);
    iwwapi.registerApp(weworkSchema);
  }

  /**
   * Each call builds a new client and replaces the stored one. The endpoint comes from the system
   * property yeguan.server, falling back to the default shown.
   */
  public OSS getOssClient(String accessKey, String secret, String token) {
    OSSStsTokenCredentialProvider ossStsTokenCredentialProvider =
      new OSSStsTokenCredentialProvider(accessKey, secret, token);
    ClientConfiguration configuration = new ClientConfiguration();
    configuration.setConnectionTimeout(15 * 1000); // 连接超时15秒
    configuration.setSocketTimeout(15 * 1000); // socket超时15秒
    configuration.setMaxConcurrentRequest(5); // 最大并发请求数5个
    configuration.setMaxErrorRetry(2); // 失败后最大重试次数2次
    ossClient =
      new OSSClient(
        getApplicationContext(),
        System.getProperty("yeguan.server", "https://oss-cn-hangzhou.aliyuncs.com"),
        ossStsTokenCredentialProvider,
        configuration);
    return ossClient;
  }

  public SCUserInfoResponse getUserinfoModel() {
    return userinfoModel;
  }

  public void setUserinfoModel(SCUserInfoResponse userinfoModel) {
    this.userinfoModel = userinfoModel;
  }

  public SCMerchantDetailModel getCompanyInfo() {
    return companyInfo;
  }

  public void setCompanyInfoModel(SCMerchantDetailModel companyInfo) {
    this.companyInfo = companyInfo;
  }

  /**
   * Created on first call and loaded only if not already loaded; later calls return the same
   * instance.
   */
  public DataConfig getPreferenceConfig() {
    if (mCurrentConfig == null) {
      mCurrentConfig = PreferenceConfig.getPreferenceConfig(this);
      if (!mCurrentConfig.isLoadConfig()) mCurrentConfig.loadConfig();
    }
    return mCurrentConfig;
  }
}
