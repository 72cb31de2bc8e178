/*
 * Tests HttpHelper with a recording IHttpProcess in place of the transport, so no GET leaves the
 * process. The first test starts a URL chain on this thread, lets another thread send a complete
 * request, and then finishes its own chain. The recorded URLs must keep their own paths in send
 * order. The second test feeds raw bodies to an HttpArrayCallBack and expects each one to end in
 * onFailured.
 */
package com.fenrolia.yeguan.net.http;

import static org.junit.Assert.assertEquals;

import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Requests built on two threads at once, and an array answer that is not an array.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /** Keeps the URL of each GET instead of sending it. */
    private static class Recorder implements IHttpProcess {
        /**
         * Synchronized because the other thread adds to the list as well; join() already orders
         * the two adds.
         */
        final List<String> urls = Collections.synchronizedList(new ArrayList<>());

        /**
         * Only get records anything, since the tests send nothing else through this transport.
         */
        public void get(String url, Map<String, Object> params, Object tag, Map<String, String> headers, CallBack callBack) {
            urls.add(url);
        }

        public void post(String url, Map<String, Object> params, Object tag, Map<String, String> headers, CallBack callBack) {
        }

        public void post(String url, String json_params, Object tag, Map<String, String> headers, CallBack callBack) {
        }

        public void uploadFile(String url, Map<String, Object> params, Object tag, Map<String, String> headers, CallBack callBack, File... file) {
        }

        public void downloadFile(String url, String savePath, String fileName, Object tag, Map<String, String> headerParams,
                                 DownloadListener listener, ProgressListener progressListener) {
        }
    }

    @Test
    public void requestsBuiltOnTwoThreadsKeepTheirUrls() throws Exception {
        String base = TestApp.server().url();
        Recorder recorder = new Recorder();
        // Installing the recorder replaces the transport. The expected URLs begin with the base
        // that TestApp.server() also wrote to the yeguan.server property.
        HttpHelper.init(recorder, 3);
        // This thread's chain is half built when another thread sends its own request.
        HttpHelper mine = HttpHelper.getInstance().appendUrl("/userprod/user/getUsersByMerchantId");
        // If both threads shared one builder from getInstance, this appendUrl would overwrite the
        // path of mine and both URLs would match.
        Thread other = new Thread(() -> HttpHelper.getInstance().appendUrl("/baseprod/resource/access").get(null));
        other.start();
        other.join();
        mine.get(null);
        // The other thread was joined before mine.get ran, so its URL is recorded first.
        assertEquals(base + "/baseprod/resource/access", recorder.urls.get(0));
        assertEquals(base + "/userprod/user/getUsersByMerchantId", recorder.urls.get(1));
    }

    @Test
    public void anAnswerThatIsNoArrayIsAFailure() {
        // A one-element array lets the anonymous callback count calls, because it can only capture
        // effectively final locals.
        final int[] failures = {0};
        HttpArrayCallBack<String> callBack = new HttpArrayCallBack<String>(SCApplication.getApplication()) {
            @Override
            public void onSuccessed(Object result) {
            }

            @Override
            public void onFailured() {
                failures[0]++;
            }
        };
        // onSuccess takes the raw body text; both this JSON envelope and the HTML error page are
        // expected to be reported as failures.
        callBack.onSuccess("{\"code\":\"0\",\"data\":[\"a\"]}");
        callBack.onSuccess("<html>502 Bad Gateway</html>");
        // idle() runs whatever the callback posted to the main looper before the count is read.
        TestApp.idle();
        assertEquals(2, failures[0]);
    }
}
