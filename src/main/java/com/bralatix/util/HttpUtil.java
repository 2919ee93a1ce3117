/*
 * Wraps OkHttpUtils for form GETs and POSTs, token-signed posts and file uploads, and adds a plain
 * URLConnection download plus network and interface checks. The client's connect timeout is set
 * once, to 8 seconds, when the class loads. Requests sent with a Context as tag can later be
 * cancelled together through cancelRequests.
 */
package com.bralatix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import com.bralatix.JavaBean.OkhttpRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 访问网络工具类<br>
 * 基于OkHttpUtils封装而成，提供了常用的Get、Post方法
 */
public final class HttpUtil {

    static {
        // Applies to every request made through the shared OkHttpUtils client.
        OkHttpUtils.getInstance().getOkHttpClient().setConnectTimeout(8000L, TimeUnit.MILLISECONDS);
    }

    /**
     * 发起post请求，并设置tag
     */
    public static void postWithTag(Context context, String url,
                                   HashMap<String, String> params, Callback callback) throws Exception {

        // An empty map gets one fixed placeholder entry, so the form is never sent without fields;
        // this changes the caller's map.
        if (params.size() == 0) {
            params.put("data111", "data111");
        }

        // Tagging with the context lets cancelRequests drop this call later.
        OkHttpUtils.post().tag(context).url(url).params(params).build().execute(callback);

    }

    /**
     * 发起post请求不设置tag
     */
    public static void postForm(String url, HashMap<String, String> params,
                                Callback callback) throws Exception {

        if (params.size() == 0) {
            params.put("data111", "data111");
        }

        OkHttpUtils.post().url(url).params(params).build().execute(callback);

    }

    /**
     * 发起post请求,附带token加密
     */
    public static void postWithToken(String url, HashMap<String, String> params,
                                     Callback callback) throws Exception {
        // Overwrites any token already in the caller's map; the token is the encoding of the
        // stored token with the current timestamp appended.
        params.put("token", TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp()));
        OkHttpUtils.post().url(url).params(params).build().execute(callback);

    }

    /**
     * 发起post请求,附带token加密,封装JsonData
     */
    public static void postJsonData(String url, OkhttpRequest OkhttpRequest,
                                    Callback callback) throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp()));
        // The data field is added only when the request holds at least one pair; with duplicate
        // keys the later value wins, since JSONObject.put replaces.
        if (OkhttpRequest != null && OkhttpRequest.getDataBeen() != null && OkhttpRequest.getDataBeen().size() != 0) {
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < OkhttpRequest.getDataBeen().size(); i++) {
                OkhttpRequest.DataBean dataBean = OkhttpRequest.getDataBeen().get(i);
                jsonObject.put(dataBean.getKey(), dataBean.getValue());
            }
            params.put("data", jsonObject.toString());
        }
        OkHttpUtils.post().url(url).params(params).build().execute(callback);
    }

    /**
     * 上传单个文件
     */
    public static void uploadFile(String url, HashMap<String, String> params,
                                  String fileTypeName, File file, Callback callback) throws Exception {
        OkHttpUtils.post().url(url).addFile(fileTypeName, file.getName(), file).params(params).build()
                .execute(callback);

    }

    /**
     * 上传多个文件
     */

    public static void uploadFiles(String url, HashMap<String, String> params,
                                   String[] fileTypeNames, File[] files, Callback callback) throws Exception {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // files must have at least as many entries as fileTypeNames; name i is paired with file i.
        for (int i = 0; i < fileTypeNames.length; i++) {
            builder.addFile(fileTypeNames[i], files[i].getName(), files[i]);
        }
        builder.params(params).build().execute(callback);
    }


    /**
     * 发起post请求，并设置tag
     */
    public static void postWithContext(Context context, String url,
                                       HashMap<String, String> params, Callback callback) throws Exception {
        if (params.size() == 0) {
            params.put("data111", "data111");
        }
        OkHttpUtils.post().tag(context).url(url).params(params).build().execute(callback);
    }

    /**
     * 发起Get请求
     */
    public static void getForm(String url, HashMap<String, String> params, Callback callback) throws Exception {
        // The same placeholder rule applies here, where the params become the query string.
        if (params.size() == 0) {
            params.put("data111", "data111");
        }
        OkHttpUtils.get().url(url).params(params).build().execute(callback);
    }

    /**
     * 下载File文件
     */
    public static String downloadFile(String fileUrl, String saveDir) throws Exception {
        // Blocks the calling thread, so it must not run on the main thread.
        URL url = new URL(fileUrl);
        URLConnection conn = url.openConnection();
        conn.connect();
        InputStream inputStream = conn.getInputStream();
        String fileName = System.currentTimeMillis() + ".bin";
        FileOutputStream outputStream = new FileOutputStream(saveDir);
        byte[] buffer = new byte[1024];
        int len = 0;

        // Copies in 1024-byte chunks until read reports no more bytes; the bytes are written to
        // the path saveDir itself, which is also the return value.
        while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();

        return saveDir;
    }

    /**
     * 取消当前activity下的所有请求
     */
    public static void cancelRequests(Context context) {
        // Matches the Context passed as tag by postWithTag and postWithContext; untagged requests
        // are not affected.
        OkHttpUtils.getInstance().cancelTag(context);
    }

    /**
     * 检查VPN服务是否开启(查询网络接口名称)
     */
    public static boolean isVpnUsed2() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                // Interfaces that are down or carry no addresses are skipped before the name is
                // checked.
                for (NetworkInterface intf : Collections.list(niList)) {
                    // 过滤掉接口没有用IP的情况 && 判断接口是否Up状态
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    // 判断接口名
                    new StringBuilder().append("isVpnUsed() NetworkInterface Name: ").append(intf.getName()).toString();
                    if ("".equals(intf.getName()) || "".equals(intf.getName())) {
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while listing interfaces is printed, and the method returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network; otherwise reports
        // whether that network is available.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
