/*
 * Builds HttpRequest objects for the activity endpoints. Each static method creates an HttpRequest
 * and tags it with the endpoint constant via setIdentify. It then packs its arguments into a
 * HashMap, turns that map into one JSON string with Gson, and hands the Observable from the
 * matching ActivityApi method to setObservable. The session token is read from the shared
 * RetrofitUtil while the request is built, not when it is later subscribed, so a request built
 * before a token change carries the old token. The only state is the two static fields.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;
import com.bralatix.JavaBean.Activity.Activity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ActivityApiManager {

    /**
     * Static fields initialise in textual order, so mRetrofitUtil must stay above mActivityApi;
     * swapping them would call getRetrofitApi on null while the class loads.
     */
    private static RetrofitUtil mRetrofitUtil = RetrofitUtil.getInstance();
    private static ActivityApi mActivityApi = mRetrofitUtil.getRetrofitApi(ActivityApi.class);

    /**
     * Each constant serves twice: as the relative path in an ActivityApi annotation, which
     * requires a compile-time constant, and as the tag passed to setIdentify.
     */
    public static final String GET_TASK_LIST = "getTaskList";
    public static final String GET_MY_TASK_LIST = "getMyTaskList";
    public static final String GET_TASK_DATAIL = "getTaskDetail";
    public static final String JOIN_TASK = "joinTask";
    public static final String FINISH_TASK = "finishTask";
    public static final String ADD_TASK_LIKE = "addTaskLike";
    public static final String DELETE_TASK_LIKE = "deleteTaskLike";
    public static final String ADD_TASK_COMMENT = "addTaskComment";
    public static final String DELETE_TASK_COMMENT = "deleteTaskComment";
    /**
     * The path sent here is uploadTaskMedia, not the constant's own name; compare identify values
     * against this constant rather than a literal.
     */
    public static final String UPLOAD_COVER = "uploadTaskMedia";
    public static final String GET_CAR_CATEGORY_LIST = "getCarCategoryList";
    public static final String ADD_TASK = "addTask";
    public static final String EDIT_TASK = "editTask";
    public static final String DELETE_TASK = "deleteTask";
    public static final String QUIT_TASK = "quitTask";

    /**
     * Selectors for the getMyActivityList(type, ...) overload; any other value sends neither
     * finishStatus nor myPublishTask.
     */
    public static final int TYPE_JOIN = 1;//我参加的活动
    public static final int TYPE_PUBLISH = 2;//我发布的活动

    //获取活动广场列表
    public static HttpRequest getActivityList(double longitude, double latitude, String keyword, int noDescription, int pageIndex, int pageSize){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_TASK_LIST);
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // A null or empty keyword leaves the key out entirely rather than sending an empty search.
        if(keyword != null && !keyword.isEmpty()) map.put("keyword", keyword);
        map.put("noDescription", noDescription);//是否没有介绍信息(0-不是，1-是)
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // Gson writes the boxed numbers as JSON numbers, and HashMap fixes no key order. For
        // example, longitude 116.4, latitude 39.9, noDescription 0, pageIndex 1 and pageSize 20
        // yield those five keys in any order, plus keyword when one is given.
        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.getTaskList(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //获取我的活动列表
    public static HttpRequest getMyActivityList(int pageIndex, int pageSize, String keyword){
        // Keyword-search variant: sends only paging and an optional keyword, with no finishStatus,
        // myPublishTask or noDescription.
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_MY_TASK_LIST);
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        if (keyword != null && !keyword.isEmpty()) map.put("keyword", keyword);

        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.getMyTaskList(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //获取我的活动列表
    public static HttpRequest getMyActivityList(int type, int noDescription, int pageIndex, int pageSize){
        // Filter variant: paging and noDescription are always put, while type decides the
        // ownership keys below.
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_MY_TASK_LIST);
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        //活动状态(-1-所有)
        //是否我发布活动(1-是，0-不是)
        if(type == TYPE_JOIN){//我参加的活动
            map.put("finishStatus", -1);
            map.put("myPublishTask", 0);
        } else if(type == TYPE_PUBLISH){//我发布的活动
            map.put("finishStatus", -1);
            map.put("myPublishTask", 1);
        }
        map.put("noDescription", noDescription);//是否没有介绍信息(0-不是，1-是)
        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.getMyTaskList(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //获取任务详情
    public static HttpRequest getActivityDetail(String taskId){
        // Detail lookup sends a one-key object, e.g. taskId "42" becomes the data string
        // {"taskId":"42"}.
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_TASK_DATAIL);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.getTaskDetail(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //报名活动
    public static HttpRequest joinActivity(String taskId, String country, String province, String city, String area, String name, String phone, String extra){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(JOIN_TASK);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        // Location parts are added only when non-null, so any subset of country, province, city
        // and area can be sent; name, phone and extra are put unconditionally.
        if (country != null) map.put("country", country);
        if (province != null) map.put("province", province);
        if (city != null) map.put("city", city);
        if (area != null) map.put("area", area);
        map.put("name", name);
        map.put("phone", phone);
        // The extra argument travels under the key carName.
        map.put("carName", extra);
        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.joinTask(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //结束活动
    public static HttpRequest finishActivity(String taskId, double longitude, double latitude){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(FINISH_TASK);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // mapType is always put as the fixed value 3 next to the caller's coordinates.
        map.put("mapType", 3);
        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.finishTask(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //添加点赞
    public static HttpRequest addActivityLike(String taskId) {
        // Like and unlike build the same one-key payload and differ only in identify value and
        // ActivityApi method, so the tag is what tells their results apart.
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(ADD_TASK_LIKE);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        String json = new Gson().toJson(map);

        httpRequest.setObservable(mActivityApi.addTaskLike(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //取消点赞
    public static HttpRequest deleteActivityLike(String taskId) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(DELETE_TASK_LIKE);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        String json = new Gson().toJson(map);

        httpRequest.setObservable(mActivityApi.deleteTaskLike(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //添加评论
    public static HttpRequest addActivityComment(String taskId, String content, String replyToUserId) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(ADD_TASK_COMMENT);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("commentContent", content);
        // replyToUserId is included only when non-null, so a plain comment carries just taskId and
        // commentContent.
        if (replyToUserId != null) map.put("replyToUserId", replyToUserId);
        String json = new Gson().toJson(map);

        httpRequest.setObservable(mActivityApi.addTaskComment(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //删除评论
    public static HttpRequest deleteActivityComment(String taskCommentId) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(DELETE_TASK_COMMENT);
        Map<String, Object> map = new HashMap<>();
        // Deletion is keyed by the comment's own id, not by taskId.
        map.put("taskCommentId", taskCommentId);
        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.deleteTaskComment(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //获取车型列表
    public static HttpRequest getCarTypeList(){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_CAR_CATEGORY_LIST);
        // This endpoint has no data parameter; only the token is sent.
        httpRequest.setObservable(mActivityApi.getCarCategoryList(mRetrofitUtil.getToken()));
        return httpRequest;
    }

    //上传封面
    public static HttpRequest uploadCover(File file){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(UPLOAD_COVER);
        // OkHttp reads the file's bytes when the body is written, so the file must still exist
        // when the Observable is subscribed, not just when this method runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named media and uses the file's own name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("media", file.getName(), requestFile);
        Map<String, Object> map = new HashMap<>();
        // isThum 1 travels in the query data string beside the multipart body.
        map.put("isThum", 1);
        String json = new Gson().toJson(map);

        httpRequest.setObservable(mActivityApi.uploadCover(body, mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //发布活动
    public static HttpRequest addActivity(Activity activity){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(ADD_TASK);

        // Copies the Activity's fields one by one; editActivity builds the same keys plus taskId,
        // so a field added here must be added there too.
        Map<String, Object> map = new HashMap<>();
        map.put("taskName", activity.getTaskName());
        map.put("address", activity.getAddress());
        map.put("longitude", activity.getLongitude());
        map.put("latitude", activity.getLatitude());
        map.put("startTime", activity.getStartTime());
        map.put("endTime", activity.getEndTime());
        map.put("country", activity.getCountry());
        map.put("province", activity.getProvince());
        map.put("city", activity.getCity());
        map.put("area", activity.getArea());
        map.put("limitNumber", activity.getLimitNumber());
        map.put("cost", activity.getCost());
        map.put("cover", activity.getCover());
        map.put("coverThum", activity.getCoverThum());
        // routeId is the only conditional key; every other key is put into the map even when its
        // getter returns null.
        if (activity.getRouteId() != null) map.put("routeId", activity.getRouteId());
        String json = new Gson().toJson(map);

        // addTask posts data as a form field, so this payload travels in the request body rather
        // than the URL.
        httpRequest.setObservable(mActivityApi.addTask(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //删除活动
    public static HttpRequest deleteActivity(String taskId){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(DELETE_TASK);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        String json = new Gson().toJson(map);
        httpRequest.setObservable(mActivityApi.deleteTask(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //编辑活动
    public static HttpRequest editActivity(Activity activity){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(EDIT_TASK);

        Map<String, Object> map = new HashMap<>();
        // taskId is the one key absent from addActivity's map.
        map.put("taskId", activity.getTaskId());
        map.put("taskName", activity.getTaskName());
        map.put("address", activity.getAddress());
        map.put("longitude", activity.getLongitude());
        map.put("latitude", activity.getLatitude());
        map.put("startTime", activity.getStartTime());
        map.put("endTime", activity.getEndTime());
        map.put("country", activity.getCountry());
        map.put("province", activity.getProvince());
        map.put("city", activity.getCity());
        map.put("area", activity.getArea());
        map.put("limitNumber", activity.getLimitNumber());
        map.put("cost", activity.getCost());
        map.put("cover", activity.getCover());
        map.put("coverThum", activity.getCoverThum());
        if (activity.getRouteId() != null) map.put("routeId", activity.getRouteId());
        String json = new Gson().toJson(map);

        httpRequest.setObservable(mActivityApi.editTask(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }

    //退出活动
    public static HttpRequest quitActivity(String taskId) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(QUIT_TASK);
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        String json = new Gson().toJson(map);

        httpRequest.setObservable(mActivityApi.quitTask(mRetrofitUtil.getToken(), json));
        return httpRequest;
    }
}
