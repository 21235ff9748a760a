package com.belvirex.flutterboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.belvirex.basic.event.FlutterBoostInitEvent;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Flutter导航路由
 */
public class NativeRouter {

    //打开Flutter首页
    public static final String FLUTTER_HOME_PAGE = "home";
    //首页动态重构Demo
    public static final String FLUTTER_FIRST_REBUILD_DEMO_PAGE = "firstRebuildDemo";
    //打开AI消息
    public static final String FLUTTER_AI_MESSAGE_PAGE = "ai_message";
    //打开云视频录制
    public static final String FLUTTER_AI_CLOUD_PAGE = "ai_cloud";

    /**
     * Removers of all registered listeners are chained, so unRegisterEventListener
     * removes every listener registered so far.
     */
    private static ListenerRemover remover;

    /**
     * 打开一个Flutter页面
     *
     * @param url
     * @param urlParams
     */
    public static void openFlutterPage(String url, Map<String, Object> urlParams) {
        // The init event is posted before FlutterBoost.instance() is used, in both open paths.
        EventBus.getDefault().post(new FlutterBoostInitEvent());
        FlutterBoostRouteOptions flutterBoostRouteOptions = new FlutterBoostRouteOptions.Builder()
                .pageName(url)
                .arguments(urlParams == null ? new HashMap<>() : urlParams)
                .build();
        FlutterBoost.instance().open(flutterBoostRouteOptions);
    }

    /**
     * 打开一个Flutter页面
     *
     * @param url
     */
    public static void openFlutterPage(String url) {
        openFlutterPage(url, null);
    }

    /**
     * 关闭一个Flutter页面
     * @param url
     */
    public static void closeFlutterPage(String url) {
        FlutterBoost.instance().close(url);
    }

    /**
     * 监听Flutter端发送的消息
     * @param eventName
     * @param eventListener
     */
    public static void registerEventListener(String eventName,EventListener eventListener) {
        // Chains the new remover onto any earlier one so both listeners can be removed.
        final ListenerRemover previous = remover;
        final ListenerRemover added = FlutterBoost.instance().addEventListener(eventName,eventListener);
        remover = previous == null ? added : new ListenerRemover() {
            @Override
            public void remove() {
                previous.remove();
                added.remove();
            }
        };
    }

    /**
     * 取消Flutter端发送消息的监听
     */
    public static void unRegisterEventListener() {
        if(remover != null) {
            // Cleared, so the chain holds no removed listener and starts anew.
            remover.remove();
            remover = null;
        }
    }

    /**
     * Dart端监听原生消息(Flutter端接收原生消息)
     * @param eventName
     * @param maps
     */
    public static void sendEventToFlutter(String eventName,Map<String,Object> maps) {
        FlutterBoost.instance().sendEventToFlutter(eventName,maps);
    }

    /**
     * 打开带返回值的Flutter页面
     * @param context
     * @param url
     * @param requestCode
     */
    public static void openFlutterPageForResult(Context context, String url,int requestCode) {
        openFlutterPageForResult(context,url,null,requestCode);
    }

    /**
     * 打开带返回值的Flutter页面
     * @param context       上下文
     * @param url
     * @param urlParams
     * @param requestCode
     */
    public static void openFlutterPageForResult(Context context, String url, Map<String, Object> urlParams,int requestCode) {
        EventBus.getDefault().post(new FlutterBoostInitEvent());
        // Uses the cached engine with an opaque background. The engine outlives this activity.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url(url)
                .urlParams(urlParams == null ? new HashMap<>() : urlParams)
                .build(context);
        // Only an Activity context can start for a result. Any other context silently does
        // nothing.
        if(context instanceof Activity) ((Activity)context).startActivityForResult(intent,requestCode);
    }

}
