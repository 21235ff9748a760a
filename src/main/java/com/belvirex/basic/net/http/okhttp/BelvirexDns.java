/*
 * Resolves host names for OkHttp by running the system resolver on a pool from
 * ThreadPool.Builder.single() and waiting at most TIME_OUT seconds for its answer, so a stalled
 * lookup ends as an UnknownHostException instead of blocking the caller. lookup wraps a
 * DnsCallable in a FutureTask, submits it, then blocks on get. Every failure path is rethrown as
 * UnknownHostException, the only checked exception OkHttp's Dns contract allows. One shared
 * instance is handed out by getInstance.
 */
package com.belvirex.basic.net.http.okhttp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class BelvirexDns implements Dns {
    private static final String TAG = "HttpDns";
    /**
     * Seconds; passed to future.get as the upper bound on how long a lookup may block the calling
     * thread.
     */
    private static final long TIME_OUT = 30L;  //超时30秒
    private static final BelvirexDns sInstance = new BelvirexDns();
    private static final Dns DNS_SYS = Dns.SYSTEM;  //系统自带服务

    public static BelvirexDns getInstance() {
        return sInstance;
    }

    /**
     * Builds a log-only string such as [{"host":h1,"ip":a1},{"host":h2,"ip":a2}]; a null or empty
     * list returns "", and that early return is what makes the deleteCharAt of the trailing comma
     * safe.
     */
    private String toInetAddressString(List<InetAddress> inetAddresses) {
        if (inetAddresses == null || inetAddresses.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (InetAddress inetAddress : inetAddresses) {
            sb.append("{");
            sb.append("\"host\":");
            sb.append(inetAddress.getHostName());
            sb.append(",");
            sb.append("\"ip\":");
            sb.append(inetAddress.getHostAddress());
            sb.append("},");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

/**
lookup
 在单线程池中用系统DNS解析主机名，返回其IP地址列表。
 抛出:
 UnknownHostException - 主机名为空、解析超时或解析失败
 * */
    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        //1、非空判断
        try {
            // Rejects a null or empty name before any thread is started; the exception thrown here
            // is caught by the generic catch below and rethrown with the "failed" message.
            if (TextUtils.isEmpty(hostname)) {
                throw new UnknownHostException("hostname == null    DNS解析失败");
            }
            FutureTask<List<InetAddress>> future = new FutureTask<>(new DnsCallable(hostname));
            //模拟异步线程
            //创建线程池，并且规定线程池的线程就一个(单线程)
            ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(future);
            //3、返回结果 future
            //阻塞,如果不阻塞，不需要等future的结果，就直接执行,通过future等待返回结果
            //最多等待30秒
            List<InetAddress> inetAddressList = future.get(TIME_OUT, TimeUnit.SECONDS);
            LogUtil.i(TAG, hostname + "系统DNS解析成功 " + toInetAddressString(inetAddressList));
            //4、返回ip地址集合
            return inetAddressList;
        } catch (TimeoutException e) {
            // The 30-second wait ran out; the task is not cancelled here.
            throw new UnknownHostException("DNS解析超时" + hostname);
        } catch (Exception e) {
            // Covers InterruptedException, ExecutionException wrapping the resolver's own error,
            // and the empty-name case above; only the host name reaches the new exception, not the
            // cause.
            throw new UnknownHostException("DNS解析失败" + hostname);
        }
    }

    //这个callable线程允许在后台返回一个值甚至抛出一个异常，它在完成计算时返回了结果。call()方法执行的时候结果就计算好了。这个值
    //由Future对象的get方法携带回来。
    public static class DnsCallable implements Callable<List<InetAddress>> {

        private final String mHostName;

        public DnsCallable(String hostName) {

            mHostName = hostName;
        }

        @Override
        public List<InetAddress> call() throws Exception {
            // Repeats the emptiness check so the callable stays valid when used on its own,
            // outside lookup.
            if (TextUtils.isEmpty(mHostName)) {
                throw new UnknownHostException("hostname == null    DNS解析失败");
            }
            // Delegates to OkHttp's built-in Dns.SYSTEM; whatever it throws is wrapped by the
            // FutureTask and surfaces in lookup as an ExecutionException.
            return DNS_SYS.lookup(mHostName);
        }
    }
}
